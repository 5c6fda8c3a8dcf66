/*
 * Drives the login screen: it looks up the username and password fields, a submit button, a
 * register link and a show-password checkbox, and sends credentials to LoginPrenenter, which
 * answers through showLoginResult. On start, credentials saved by an earlier successful login are
 * filled in and submitted at once, so a returning user is logged in without pressing anything. Two
 * flags, one per field, are kept by text watchers and decide through activeButton whether the
 * submit button is clickable and which background it shows. A successful result stores the token,
 * user ID and both field texts in preferences and replaces this screen with MainActivity.
 */
package com.torlaza.power.messenger.mvp.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.User;
import com.torlaza.power.messenger.mvp.register.RegisterActivity;
import com.torlaza.power.messenger.util.PrefsUtils;

public class LoginActivity extends BaseActivity<LoginPrenenter> implements LoginContract.View,
        View.OnClickListener {
    TextView tvRegister;
    EditText etUsername;
    EditText etPassword;
    TextView btnSubmit;
    CheckBox showHidePassword;
    /**
     * Set by the username watcher when the field is non-empty, or by initEvent when saved
     * credentials pass its length check; read only by activeButton.
     */
    private boolean isUsernameCompeted;
    /**
     * True while the password field holds at least 8 characters; see activeButton.
     */
    private boolean isPasswordCompeted;


    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }


    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPrenenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void onRetry() {

    }


    @Override
    public void bindView(View view, Bundle bundle) {
        // initView must run first because initEvent reads and wires the views it looks up.
        initView();
        initEvent();
    }

    private void initView() {
        tvRegister = findViewById(R.id.login_reegister);
        etUsername = findViewById(R.id.login_username);
        etPassword = findViewById(R.id.login_password);
        btnSubmit = findViewById(R.id.login_submit);
        showHidePassword = findViewById(R.id.checkbox_password);
    }

    private void initEvent() {
        // Both values are written only by showLoginResult after a successful login; a missing key
        // gives null, which TextUtils.isEmpty treats as empty, so auto-login is skipped.
        String user = PrefsUtils.getCfg(this, "user", null);
        String pass = PrefsUtils.getCfg(this, "password", null);
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
            etUsername.setText(user);
            etPassword.setText(pass);
            // The watchers are added further down, so these setText calls do not update the flags
            // and they are set by hand here; the button is only lit if the username is over 5
            // characters and the password at least 8, e.g. a 5-character username leaves it
            // inactive.
            if (etPassword.length() >= 8 && etUsername.length() > 5) {
                isUsernameCompeted = true;
                isPasswordCompeted = true;
                activeButton();
            }

            // The auto-login request is sent whether or not the length check above passed.
            showLoadingDialog();
            mPresenter.login(user, pass);
        }
        tvRegister.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        showHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text counts, so a single character completes the username; the
                // length() > 0 part adds nothing beyond isEmpty.
                if (!TextUtils.isEmpty(charSequence.toString()) && charSequence.toString().length() > 0) {
                    isUsernameCompeted = true;
                } else {
                    isUsernameCompeted = false;
                }
                activeButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // length() > 7 means at least 8 characters: typing the eighth enables the button,
                // deleting back to 7 disables it again.
                if (!TextUtils.isEmpty(charSequence.toString()) && charSequence.toString().length() > 7) {
                    isPasswordCompeted = true;
                } else {
                    isPasswordCompeted = false;
                }
                activeButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Called after every change to either flag; the button is clickable and shows the active
     * background only while both flags are true.
     */
    private void activeButton() {
        if (isUsernameCompeted && isPasswordCompeted) {
            btnSubmit.setClickable(true);
            btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_login_actived_bg));
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_login_normal_bg));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_reegister:
                startActivity(new Intent(this, RegisterActivity.class));
                // The login screen is finished so going back from registration does not return
                // here.
                finish();
                break;
            case R.id.login_submit:
                // Field texts are sent as typed, without trimming.
                String user = etUsername.getText().toString();
                String pass = etPassword.getText().toString();
                showLoadingDialog();
                mPresenter.login(user, pass);
                break;
            default:
                break;
        }

    }

    @Override
    public void showLoginResult(User user) {
        // Only a non-null result hides the loading dialog or shows any message.
        if (user != null) {
            hideLoadingDialog();
            // Success needs both the top-level code and the login result inside data to be "0";
            // any other combination only shows the server's errmsg and keeps the user on this
            // screen.
            if (user.getCode().equals("0") && user.getData().getLoginResults().equals("0")) {
                PrefsUtils.saveCfg(this, "token", user.getData().getToken());
                Toast.makeText(this, user.getErrmsg(), Toast.LENGTH_SHORT).show();
                Log.e("abc", user.getData().getUserID());
                PrefsUtils.saveCfg(this, "userID", user.getData().getUserID());
                // The field texts, not the values passed to login, are saved; these are what
                // initEvent reads on the next start for auto-login.
                PrefsUtils.saveCfg(this, "user", etUsername.getText().toString());
                PrefsUtils.saveCfg(this, "password", etPassword.getText().toString());
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                Toast.makeText(this, user.getErrmsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
