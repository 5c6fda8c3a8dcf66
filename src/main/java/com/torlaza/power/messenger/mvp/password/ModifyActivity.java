/*
 * Lets a signed-in user change their password. The submit button checks the three fields in order
 * and, once every check passes, shows a loading dialog and passes the stored token and the old and
 * new passwords to ModifyPrenenter. The presenter answers through showModifyPaddwordResult: a code
 * of "0" opens a dialog whose button clears the saved config and restarts at the login screen in a
 * fresh task, and any other code toasts the server's message. The base-view callbacks have empty
 * bodies.
 */
package com.torlaza.power.messenger.mvp.password;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.ChangePassword;
import com.torlaza.power.messenger.mvp.login.LoginActivity;
import com.torlaza.power.messenger.util.PrefsUtils;

public class ModifyActivity extends BaseActivity<ModifyPrenenter> implements ModifyContract.View {

    @BindView(R.id.old_password_et)
    EditText etOldPassword;
    @BindView(R.id.new_password_et)
    EditText etNewPassword;
    @BindView(R.id.new_password2_et)
    EditText etNewPassword2;
    @BindView(R.id.btn_modify_submit)
    Button btnSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initPresenter() {

        // The activity itself is the view and the Context that the presenter keeps for its
        // observer.
        mPresenter = new ModifyPrenenter(this);

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read on every click, so edits made after a rejected attempt are
                // picked up.
                String oldPassword = etOldPassword.getText().toString();
                String newPassword = etNewPassword.getText().toString();
                String newPassword2 = etNewPassword2.getText().toString();
                // The checks run top to bottom and only the first one that fails is toasted, so
                // nothing is sent until every check passes.
                if (TextUtils.isEmpty(oldPassword)) {
                    Toast.makeText(ModifyActivity.this, "请输入当前密码", Toast.LENGTH_SHORT).show();
                }  else if(TextUtils.isEmpty(newPassword)){
                    Toast.makeText(ModifyActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                }  else  if(newPassword.length()<8){
                    Toast.makeText(ModifyActivity.this, "密码长度不能小于8位", Toast.LENGTH_SHORT).show();

                }  else if(TextUtils.isEmpty(newPassword2)){
                    Toast.makeText(ModifyActivity.this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                } else if(!newPassword.equals(newPassword2)){
                    Toast.makeText(ModifyActivity.this, "两次新密码不一致", Toast.LENGTH_SHORT).show();
                } else if(newPassword.length()<8 || newPassword.length()>16 ){
                    Toast.makeText(ModifyActivity.this, "新密码位数有误", Toast.LENGTH_SHORT).show();
                } else if(newPassword2.length()<8|| newPassword2.length()>16){
                    Toast.makeText(ModifyActivity.this, "再次输入的新密码位数有误", Toast.LENGTH_SHORT).show();
                } else{
                    showLoadingDialog();
                    // The token is read from preferences under the key "token" at click time
                    // rather than cached in a field.
                    mPresenter.modifyPassword(PrefsUtils.getCfg(ModifyActivity.this,"token",""),oldPassword,newPassword);
                }

            }
        });

        // The toolbar's navigation icon closes this screen without sending anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

    }


    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_modify;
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
    public void showModifyPaddwordResult(ChangePassword changePassword) {
        // A null reply is dropped silently, with no toast or dialog.
        if (changePassword != null){
            // The server signals success with the code string "0".
            if (changePassword.getCode().equals("0")){
                AlertDialog.Builder builder=new AlertDialog.Builder(ModifyActivity.this);
                builder.setTitle("下线通知");
                builder.setMessage("您的密码已修改成功，请重新登陆");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert=builder.create();
                        alert.dismiss();
                        // The saved config is cleared before the login screen starts.
                        PrefsUtils.clearCfg(ModifyActivity.this);
                        Intent intent = new Intent(ModifyActivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, so Back cannot return to screens from the old session.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }).show();

            } else{
                // For any code other than "0", the server's errmsg is shown as it is.
                Toast.makeText(this, changePassword.getErrmsg(), Toast.LENGTH_SHORT).show();
            }


        }
    }
}
