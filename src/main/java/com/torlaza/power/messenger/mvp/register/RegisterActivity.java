/*
 * Runs phone-number registration in three steps: send an SMS code, check the code, then register
 * with the presenter. Clicks on the send-code button start SendCodeTask and a 60-second countdown
 * kept in mTimeCount and driven by handler messages with what 1000. Clicks on submit check the
 * form locally and then run VerifyCodeTask. That task passes the SOAP reply to handler with what
 * 100, and only a JSON "ret" of "0" leads to mPresenter.register. The presenter then calls
 * showRegisterResult, which saves the token and user ID and moves on to UserInfoActivity.
 */
package com.torlaza.power.messenger.mvp.register;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import butterknife.BindView;

import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.User;
import com.torlaza.power.messenger.mvp.login.LoginActivity;
import com.torlaza.power.messenger.mvp.personal.UserInfoActivity;
import com.torlaza.power.messenger.util.PhoneFormatCheckUtils;
import com.torlaza.power.messenger.util.PrefsUtils;
import com.torlaza.power.messenger.util.UtilTool;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Serves as the RegisterContract.View for RegisterPrenenter and as the single click listener for
 * the login link, the submit button and the send-code button.
 */
public class RegisterActivity extends BaseActivity<RegisterPrenenter> implements RegisterContract.View, View.OnClickListener {

    @BindView(R.id.register_login)
    TextView tvLogin;

    @BindView(R.id.register_username)
    EditText etUsername;

    @BindView(R.id.register_password)
    EditText etPassword;

    @BindView(R.id.register_password2)
    EditText etPassword2;

    @BindView(R.id.register_submit)
    TextView btnRegister;

    @BindView(R.id.checkbox_password)
    CheckBox showHidePassword;

    @BindView(R.id.checkbox_password2)
    CheckBox showHidePassword2;

    @BindView(R.id.register_code_et)
    EditText etCode;

    @BindView(R.id.tv_send_code)
    TextView tvSend;

    /**
     * These flags track whether each of the three text fields is non-empty, and activeButton needs
     * all three to style submit as enabled; the code field is not tracked here and is checked only
     * on click.
     */
    private boolean isUsernameCompeted;
    private boolean isPasswordCompeted;
    private boolean isPassword2Competed;


    // Seconds left before the code can be sent again; -1 when no countdown is running
    private int mTimeCount = -1;

    @Override
    protected void initPresenter() {
        mPresenter = new RegisterPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {

    }

    /**
     * Called by the presenter once the register request succeeds at the network level; a null user
     * only hides the dialog, with no toast and no navigation.
     */
    @Override
    public void showRegisterResult(User user) {
        hideLoadingDialog();
        if (user != null) {
            // A server code of "0" means the account was created; any other code shows the
            // server's errmsg, and the user stays on this screen.
            if (user.getCode().equals("0")) {
                Toast.makeText(this, "注册成功,请完善基本信息", Toast.LENGTH_SHORT).show();
                // The token and userID are saved before the next screen starts and this one
                // finishes, so UserInfoActivity can read them from prefs.
                PrefsUtils.saveCfg(this,"token",user.getData().getToken());
                PrefsUtils.saveCfg(this,"userID",user.getData().getUserID());
                Intent intent = new Intent(this,UserInfoActivity.class);
                intent.putExtra("phone",user.getData().getPhone());
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, "" + user.getErrmsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Listeners are attached here, after the bound views exist; attaching them earlier would
        // dereference null fields.
        initEvent();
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

    /**
     * Wires up the clicks, the password visibility toggles and the text watchers that keep the
     * submit button's state in step with the three fields.
     */
    private void initEvent() {
        tvLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        showHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (b) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        showHidePassword2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The flag is true only when the field has at least one character, and every edit
                // re-runs activeButton.
                if (TextUtils.isEmpty(editable.toString()) || editable.toString().length() <= 0) {
                    isUsernameCompeted = false;
                } else {
                    isUsernameCompeted = true;
                }
                activeButton();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString()) || editable.toString().length() <= 0) {
                    isPasswordCompeted = false;
                } else {
                    isPasswordCompeted = true;
                }
                activeButton();
            }
        });
        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString()) || editable.toString().length() <= 0) {
                    isPassword2Competed = false;
                } else {
                    isPassword2Competed = true;
                }
                activeButton();
            }
        });

    }

    /**
     * Both enables and restyles submit, so the look and the clickability always change together on
     * each text edit.
     */
    private void activeButton() {
        if (isUsernameCompeted && isPasswordCompeted && isPassword2Competed) {
            btnRegister.setClickable(true);
            btnRegister.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_login_actived_bg));
        } else {
            btnRegister.setClickable(false);
            btnRegister.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_login_normal_bg));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_login:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;

            // Checks run in order: code present, then phone, then each password's length, then
            // that they match; the first failure shows a toast and stops.
            case R.id.register_submit:
                String username = etUsername.getText().toString();
                String password1 = etPassword.getText().toString();
                String password2 = etPassword2.getText().toString();
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)){
                    Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else {
                    // A valid phone must be exactly 11 characters and also pass
                    // PhoneFormatCheckUtils; otherwise the method returns at once.
                    if (username.length() == 11 && PhoneFormatCheckUtils.isPhoneLegal(username)){

                    }else {
                        Toast.makeText(this,"手机号有误",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Lengths from 8 to 16 inclusive pass, so 7 or 17 characters is rejected.
                    if (password1.length()<8||password1.length()>16){
                        Toast.makeText(this,"密码位数有误",Toast.LENGTH_SHORT).show();
                    }else {
                        if (password2.length() < 8 || password2.length() > 16){
                            Toast.makeText(this,"密码位数有误",Toast.LENGTH_SHORT).show();
                        }else {
                            if (!password1.equals(password2)){
                                Toast.makeText(this,"两次密码不一致",Toast.LENGTH_SHORT).show();
                            }else {
                                // Only the code is checked here; registration itself waits for
                                // handler's what 100 branch.
                                new VerifyCodeTask().execute(username,code);
                            }

                        }
                    }
                }
                break;
            case R.id.tv_send_code:
                String phoneNum = etUsername.getText().toString();
                if (TextUtils.isEmpty(phoneNum)){
                    Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                }else {
                    if (phoneNum.length() == 11 && PhoneFormatCheckUtils.isPhoneLegal(phoneNum)){
                        // While a countdown runs (mTimeCount 0 or more), extra taps do nothing, so
                        // there is one request per 60-second window.
                        if (mTimeCount >= 0) return;
                        // The countdown starts before the reply is known; SendCodeTask sets it
                        // back to -1 on failure.
                        mTimeCount = 60;
                        new SendCodeTask().execute(phoneNum);
                        Log.e("abc",phoneNum);
                        // The first tick is handled right away and shows "60" before any delay.
                        handler.sendEmptyMessage(1000);
                    }else {
                        Toast.makeText(this,"手机号有误",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Sends the SMS code off the main thread and shows the loading dialog from start to finish.
     */
    class SendCodeTask extends AsyncTask<String,Integer,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Any exception, not only the ones sendPhoneVerifyCode catches, becomes an empty
            // string, which onPostExecute treats as a failure.
            try {
                return sendPhoneVerifyCode(strings[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            hideLoadingDialog();
            Log.e("abc","send code   :" + s);
            // Success needs the reply to contain the exact marker substring; an empty or different
            // reply counts as failure.
            if (!TextUtils.isEmpty(s) && s.contains("result=0&description=发送短信成功")){
                Toast.makeText(RegisterActivity.this,"短信发送成功，注意查收",Toast.LENGTH_SHORT).show();
            }else {
                // Not sent: the countdown ends so the code can be asked for again
                mTimeCount = -1;
                Toast.makeText(RegisterActivity.this,"短信发送失败，请稍后重试",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks the phone and code off the main thread; strings[0] is the phone and strings[1] the
     * code, in the order onClick passes them.
     */
    class VerifyCodeTask extends AsyncTask<String,Integer,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                return checkPhoneVerifyCode(strings[0],strings[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            hideLoadingDialog();
            // The raw reply, possibly empty, goes to handler as what 100, where it is parsed and
            // the flow goes on.
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.obj = s;
            handler.sendMessage(msg);
        }
    }

    /**
     * Calls the SendIdentifyCodeMsg SOAP operation and returns the first property of the response
     * body as text, or an empty string when there is no response or on an IO or XML parse error.
     */
    private String sendPhoneVerifyCode(String phone){
        SoapObject request = new SoapObject("http://tempuri.org/", "SendIdentifyCodeMsg");
        request.addProperty("phone",phone);

        // Authentication SOAP header expected by the service
        Element[] headers = new Element[1];
        headers[0] = new Element().createElement("http://tempuri.org/","Authentication");

        Element header1 = new Element().createElement("http://tempuri.org/","UserID");
        header1.addChild(Node.TEXT,"YOUR_USER_ID");
        headers[0].addChild(Node.ELEMENT,header1);

        Element header2 = new Element().createElement("http://tempuri.org/","PassWord");
        header2.addChild(Node.TEXT,"YOUR_PASSWORD");
        headers[0].addChild(Node.ELEMENT,header2);

        // The same timestamp string goes into both TimeStamp and the Token hash, so the two agree.
        String timeStamp = "" + System.currentTimeMillis();
        Element header3 = new Element().createElement("http://tempuri.org/","TimeStamp");
        header3.addChild(Node.TEXT,timeStamp);
        headers[0].addChild(Node.ELEMENT,header3);

        Element header4 = new Element().createElement("http://tempuri.org/","Token");
        // The Token is the MD5 of fixed text around the timestamp, so it differs on each call.
        header4.addChild(Node.TEXT, UtilTool.MD5Encode("YOUR_TOKEN_PREFIX" + timeStamp + "YOUR_TOKEN_SUFFIX"));
        headers[0].addChild(Node.ELEMENT,header4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.headerOut = headers;
        envelope.bodyOut = request;
        // dotNet tells ksoap2 to serialise in the way .NET web services expect, including
        // namespaced parameters.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The second argument is a 30000 ms timeout for the HTTP call.
        HttpTransportSE httpTransportSE = new HttpTransportSE("https://www.service.example/COMMONSERVICE/COMMONSERVICES.ASMX?op=SendIdentifyCodeMsg",30000);
        try{
            httpTransportSE.call("http://tempuri.org/SendIdentifyCodeMsg",envelope);
            String result = "";
            // A null response leaves result empty; otherwise the first property of bodyIn is
            // returned as a string.
            Object response = envelope.getResponse();
            if (response != null) {
                SoapObject object = (SoapObject) envelope.bodyIn;
                result = object.getProperty(0).toString();
            }
            return result;
        }catch (IOException e){
            e.printStackTrace();
        }catch (XmlPullParserException e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Calls ValidateIdentifyCode with the phone and the code (sent as "number"), with the same
     * header and the same way of extracting the result as sendPhoneVerifyCode.
     */
    private String checkPhoneVerifyCode(String phone,String code){
        SoapObject request = new SoapObject("http://tempuri.org/","ValidateIdentifyCode");
        request.addProperty("phone",phone);
        request.addProperty("number",code);

        // Authentication SOAP header expected by the service
        Element[] headers = new Element[1];
        headers[0] = new Element().createElement("http://tempuri.org/","Authentication");
        Element header1 = new Element().createElement("http://tempuri.org/","UserID");
        header1.addChild(Node.TEXT,"YOUR_USER_ID");
        headers[0].addChild(Node.ELEMENT,header1);

        Element header2 = new Element().createElement("http://tempuri.org/","PassWord");
        header2.addChild(Node.TEXT,"YOUR_PASSWORD");
        headers[0].addChild(Node.ELEMENT,header2);

        String timeStamp = "" + System.currentTimeMillis();
        Element header3 = new Element().createElement("http://tempuri.org/","TimeStamp");
        header3.addChild(Node.TEXT,timeStamp);
        headers[0].addChild(Node.ELEMENT,header3);

        Element header4 = new Element().createElement("http://tempuri.org/","Token");
        header4.addChild(Node.TEXT, UtilTool.MD5Encode("YOUR_TOKEN_PREFIX" + timeStamp + "YOUR_TOKEN_SUFFIX"));
        headers[0].addChild(Node.ELEMENT,header4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.headerOut = headers;
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransportSE = new HttpTransportSE("https://www.service.example/COMMONSERVICE/COMMONSERVICES.ASMX?op=ValidateIdentifyCode",30000);
        try{
            httpTransportSE.call("http://tempuri.org/ValidateIdentifyCode",envelope);
            String result = "";
            Object response = envelope.getResponse();
            if (response != null) {
                SoapObject object = (SoapObject) envelope.bodyIn;
                result = object.getProperty(0).toString();
            }
            return result;
        }catch (IOException e){
            e.printStackTrace();
        }catch (XmlPullParserException e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Runs on the main thread. It handles what 100 (the code check result) and what 1000 (one
     * countdown tick).
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100){
                String result = (String) msg.obj;
                if (result != null){
                    try {
                        // An empty reply, which the tasks return on any failure, makes JSONObject
                        // throw and leads to the network-failure toast.
                        JSONObject object = new JSONObject(result);
                        String ret = object.optString("ret");
                        if (!TextUtils.isEmpty(ret) && ret.equals("0")){
                            // The username and password are read again here, so registration uses
                            // the field values at the time the reply arrives.
                            String username = etUsername.getText().toString();
                            String password1 = etPassword.getText().toString();
                            showLoadingDialog();
                            mPresenter.register(username,password1);
                        }else {
                            Toast.makeText(RegisterActivity.this,"验证码错误",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RegisterActivity.this,"网络请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                }
            }else if (msg.what == 1000){
                // Each tick shows the current count, decrements it and schedules the next tick in
                // 1000 ms: 60, 59, … 0, then -1 restores the button, about 61 seconds in all.
                if(mTimeCount >= 0){
                    tvSend.setBackground(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.btn_login_normal_bg));
                    tvSend.setText(mTimeCount + " 秒重新发送");
                    mTimeCount--;
                    handler.sendEmptyMessageDelayed(1000,1000);
                }else {
                    // Reached when the count runs out or a failed send sets mTimeCount to -1; no
                    // further tick is scheduled, so the loop stops.
                    tvSend.setBackground(ContextCompat.getDrawable(RegisterActivity.this, R.drawable.btn_login_actived_bg));
                    tvSend.setText("获取验证码");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null){
            // Clearing pending messages stops countdown ticks from touching views after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
