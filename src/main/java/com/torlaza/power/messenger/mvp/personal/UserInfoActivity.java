/*
 * Form for editing the user's profile, prefilled from extras sent by PersonalActivity. Nation
 * comes from a fixed list in a dialog and the birthday from a year-month-day picker, both opened
 * after hiding the soft keyboard. Submit checks the fields and calls the presenter's update with
 * the stored token, the chosen sex code and the "phone" extra. A result with code "0" opens
 * MainActivity and finishes this screen; the police-related view callbacks do nothing here.
 */
package com.torlaza.power.messenger.mvp.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.BindPolice;
import com.torlaza.power.messenger.bean.Police;
import com.torlaza.power.messenger.bean.UserInfo;
import com.torlaza.power.messenger.util.IDCardUtil;
import com.torlaza.power.messenger.util.PrefsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View,View.OnClickListener {
    @BindView(R.id.user_info_address) EditText etAddress;
    @BindView(R.id.user_info_birth) TextView tvBirth;
    @BindView(R.id.user_info_birth_fl) FrameLayout birthFL;
    @BindView(R.id.user_info_idcard) EditText etIDCard;
    @BindView(R.id.user_info_name)
    EditText etName;
    @BindView(R.id.radioButton_man) RadioButton rbMan;
    @BindView(R.id.radioButton_woman) RadioButton rbWoman;
    @BindView(R.id.user_info_national) TextView tvNational;
    @BindView(R.id.user_info_national_fl) FrameLayout nationalFL;
    @BindView(R.id.user_info_submit) Button btnSubmit;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Taken from the "phone" extra and not editable on this screen; it is passed through unchanged
     * to update.
     */
    private String phone;
    @Override
    protected void initPresenter() {
        mPresenter =  new UserInfoPresenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Intent intent =getIntent();
        String sex = intent.getStringExtra("sex");
        // Prefill depends only on the sex extra: PersonalActivity sends it only when sex holds a
        // real value, so a record without sex opens an empty form even if its name or address
        // exist. A missing name, nation, birth, ID or address extra is null, which leaves that
        // view empty.
        if (!TextUtils.isEmpty(sex)&&!sex.equalsIgnoreCase("null")){
            String name = intent.getStringExtra("name");
            etName.setText(name);
            // Uses the same "0"/"1" coding as PersonalActivity and as the value sent on submit.
            if (sex.equals("0")){
                rbMan.setChecked(true);
            }else if (sex.equals("1")){
                rbWoman.setChecked(true);
            }
            String national = intent.getStringExtra("nation");
            tvNational.setText(national);
            String birth = intent.getStringExtra("birth");
            tvBirth.setText(birth);
            String idCard = intent.getStringExtra("idNumber");
            etIDCard.setText(idCard);
            String address = intent.getStringExtra("address");
            etAddress.setText(address);
        }

        birthFL.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        nationalFL.setOnClickListener(this);
        phone = getIntent().getStringExtra("phone");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Hides the soft keyboard for the focused view; it does nothing when nothing has focus or the
     * focused view has no window token.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()&&getCurrentFocus()!=null){
            if (getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showUpdateUserInfoResult(UserInfo userInfo) {
        // Any other code, or a null result, keeps the user on the form.
        if (userInfo!=null&&userInfo.getCode().equals("0")){
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the three views registered as this listener in bindView.
        switch (view.getId()) {
            case R.id.user_info_birth_fl:

                hideKeyBoard();
                initDate();
                break;

            case R.id.user_info_national_fl:
                hideKeyBoard();
                showNationalDialog();
                break;
            case R.id.user_info_submit:

                String name = etName.getText().toString();
                String national = tvNational.getText().toString();
                String idCard = etIDCard.getText().toString().trim();
                String address = etAddress.getText().toString();
                String birth = tvBirth.getText().toString();
                boolean isIDCard = false;
                //身份证号中的大写X先转为小写x再校验
                try {
                    if (!TextUtils.isEmpty(idCard)&&idCard.contains("X")){
                        idCard = idCard.replace("X","x");
                    }
                    // Validation runs before the other checks; if it throws ParseException, the
                    // catch below only prints the trace, so nothing is sent and no message is
                    // shown.
                    isIDCard = IDCardUtil.IDCardValidate(idCard);
                    if (TextUtils.isEmpty(name)){
                        Toast.makeText(this,"请输入姓名",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Nation and birthday are compared with these prompt texts and count as not
                    // yet chosen while they still show them.
                    if (national.equals("请选择民族")){
                        Toast.makeText(this,"请选择民族",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(address)){
                        Toast.makeText(this,"请输入地址",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (birth.equals("请选择生日")){
                        Toast.makeText(this,"请选择生日",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // An empty ID number is accepted; only a non-empty one that fails validation
                    // stops the submit.
                    if (!TextUtils.isEmpty(idCard)&&!isIDCard) {
                            Toast.makeText(this, "身份证号有误", Toast.LENGTH_SHORT).show();
                            return;
                    }
                    // If neither radio button is checked, no request is sent and no message is
                    // shown.
                    if (rbMan.isChecked()){
                        mPresenter.update(PrefsUtils.getCfg(this,"token",""),name,birth,national,address,idCard,"0",phone);
                    }else if (rbWoman.isChecked()){
                        mPresenter.update(PrefsUtils.getCfg(this,"token",""),name,birth,national,address,idCard,"1",phone);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default: break;
        }

    }

    //时间选择器
    private void initDate() {
        // Only year, month and day are shown in the picker, per the boolean array passed to
        // setType.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The epoch milliseconds go through a decimal string and are parsed back inside
                // stampToDateTime.
                String s = stampToDateTime(date.getTime() + "");
                tvBirth.setText(s);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    /**
     * Parses the string as epoch milliseconds and formats it as yyyy/MM/dd in the device's default
     * time zone; for example, "0" gives "1970/01/01" when that zone is UTC. Text that is not a
     * number throws NumberFormatException.
     */
    public static String stampToDateTime(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    //选择民族对话框
    private void showNationalDialog(){
        final String[] national = {"汉族","蒙古族","回族","藏族","维吾尔族","苗族","彝族","壮族","布依族","朝鲜族",
                "满族","侗族","瑶族","白族","土家族","哈萨克族","傣族","黎族","傈僳族","佤族","畲族","高山族","拉祜族","水族",
                "东乡族","纳西族","景颇族","柯尔克孜族","土族","达斡尔族","仫佬族","羌族","布朗族","撒拉族","毛南族","仡佬族","锡伯族",
                "阿昌族","普米族","塔吉克族","怒族","乌兹别克族","俄罗斯族","鄂温克族","崩龙族","保安族","裕固族","京族",
                "塔塔尔族","独龙族","鄂伦春族","赫哲族","门巴族","珞巴族","基诺族","其他"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(national, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row, so it indexes the same array passed to
                // setItems.
                tvNational.setText(national[which]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void showPoliceList(Police police) {

    }
    @Override
    public void showBindResult(BindPolice bindPolice) {}
}
