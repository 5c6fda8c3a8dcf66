/*
 * Shows one user's profile from the UserInfo.DataBean passed as the serializable "data" extra, and
 * lets the user bind a single police officer. bindView fills the text views, wires the toolbar,
 * the edit button and the bind area, and asks the presenter for the police list. When
 * showPoliceList delivers a successful list, its entries go into mOptionsItems and the picker is
 * built over them. Picking an entry stores its name in currentPolice and, after a confirm dialog,
 * sends a bind request with the stored token. showBindResult then puts that name in place of the
 * prompt text, which also disables the bind area.
 */
package com.torlaza.power.messenger.mvp.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.BindPolice;
import com.torlaza.power.messenger.bean.Police;
import com.torlaza.power.messenger.bean.UserInfo;
import com.torlaza.power.messenger.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View {
    @BindView(R.id.personal_name)  TextView tvName;
    @BindView(R.id.personal_sex) TextView tvSex;
    @BindView(R.id.personal_national) TextView  tvNational;
    @BindView(R.id.personal_birthday) TextView tvBirthday;
    @BindView(R.id.personal_idcard) TextView tvIDCard;
    @BindView(R.id.personal_address) TextView  tvAddress;
    @BindView(R.id.personal_police) TextView tvPolice;
    @BindView(R.id.personal_date) TextView tvDate;
    @BindView(R.id.personal_phone) TextView tvPhone;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.complete_info_submit) Button btnCompleteUserInfo;
    @BindView(R.id.bind_police_fl) FrameLayout bindPoliceFL;

    /**
     * Stays null until the first successful police list arrives, which is why the bind area checks
     * it before showing.
     */
    private OptionsPickerView<Police.DataBean> pvCustomOptions;
    /**
     * Set as soon as an entry is picked, before the confirm dialog, so a cancelled pick leaves it
     * holding that name until the next pick overwrites it; showBindResult shows whatever it holds
     * on success.
     */
    private String currentPolice;

    @Override
    protected void initPresenter() {
        mPresenter = new UserInfoPresenter(this);
    }

    /**
     * Backing list for the picker: the index the picker reports is used directly against this
     * list, both for the name and later for the ID, so entries must not be reordered or removed
     * once the picker is built.
     */
    List<Police.DataBean> mOptionsItems = new ArrayList<>();

    /**
     * Builds a dialog-style picker with a custom layout over mOptionsItems; showPoliceList calls
     * it each time it adds entries, so every call replaces the previous picker with a new one.
     */
    private void initPoliceWheel() {
        //条件选择器


        //pvCustomOptions自定义控件
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mOptionsItems.get(options1).getRealName();
                currentPolice = tx;
                final AlertDialog.Builder builder = new AlertDialog.Builder(PersonalActivity.this);
                builder.setMessage("您当前只能绑定一个警员，请确认是否绑定警员（"+tx+")?");
                builder.create();
                builder.setPositiveButton("确认",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ID is looked up again by the same index when the user confirms; an
                        // empty ID shows a toast and sends nothing.
                        String id = mOptionsItems.get(options1).getID();
                        if (!TextUtils.isEmpty(id)) {
                            mPresenter.bindPolice(PrefsUtils.getCfg(PersonalActivity.this, "token", ""), id);
                        } else {
                            Toast.makeText(PersonalActivity.this, "警员ID为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel controls: finish
                        // calls returnData, which fires onOptionsSelect with the current wheel
                        // position, then closes the picker; cancel only closes it.
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(true)
                .build();

        pvCustomOptions.setPicker(mOptionsItems);
    }

    /**
     * Writes the value, or the fallback text when the value is null, empty or the literal text
     * null in any letter case (for example "NULL").
     */
    private void initData(String realName, TextView tvName) {
        if (!TextUtils.isEmpty(realName)&&!realName.equalsIgnoreCase("null")){
            tvName.setText(realName);
        }else {
            tvName.setText("无");
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_personal;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The police list is requested before the extra is read, so the picker can become
        // available even when no profile data was passed.
        mPresenter.getPoliceList(PrefsUtils.getCfg(this,"token",""));
        final UserInfo.DataBean dataBean = (UserInfo.DataBean) getIntent().getSerializableExtra("data");
        if (dataBean!=null) {
            String realName = dataBean.getRealName();
            initData(realName,tvName);
            // Only "0" and "1" map to the two labels; any other non-empty value leaves the text
            // view as the layout set it.
            if (TextUtils.isEmpty(dataBean.getSex()) || dataBean.getSex().equalsIgnoreCase("null")) {
                tvSex.setText("无");
            } else {
                if (!TextUtils.isEmpty(dataBean.getSex())) {
                    if (dataBean.getSex().equals("0")) {
                        tvSex.setText("男");
                    } else if (dataBean.getSex().equals("1")) {
                        tvSex.setText("女");
                    }
                }
            }
            initData(dataBean.getNation(),tvNational);
            initData(dataBean.getDateOfBirth(), tvBirthday);
            initData(dataBean.getIDNumber(),tvIDCard);
            initData(dataBean.getAddress(),tvAddress);
            initData(dataBean.getPhone(),tvPhone);
            initData(dataBean.getWuJianTime(),tvDate);
            String wuJianPolice = dataBean.getWuJianPolice();
            // This prompt text doubles as the state marker: the bind area compares against the
            // exact same string before opening the picker.
            if (TextUtils.isEmpty(wuJianPolice)||wuJianPolice.equalsIgnoreCase("null")){
                tvPolice.setText("点此绑定警员");
            }else {
                tvPolice.setText(dataBean.getWuJianPolice());
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnCompleteUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalActivity.this,UserInfoActivity.class);
                // Without the "data" extra there is nothing to prefill: the form opens empty.
                if (dataBean == null) {
                    startActivity(intent);
                    return;
                }
                // The phone is always forwarded, even when empty or "null"; every other field is
                // forwarded only when it holds a real value, so UserInfoActivity gets null for the
                // skipped keys.
                intent.putExtra("phone", dataBean.getPhone());
                String name = dataBean.getRealName();
                String sex = dataBean.getSex();
                String national = dataBean.getNation();
                String birthday = dataBean.getDateOfBirth();
                String idCard = dataBean.getIDNumber();
                String address = dataBean.getAddress();
                if (!TextUtils.isEmpty(name)&&!name.equalsIgnoreCase("null")){
                    intent.putExtra("name",name);
                }
                if (!TextUtils.isEmpty(sex)&&!sex.equalsIgnoreCase("null")){
                    intent.putExtra("sex",sex);
                }
                if (!TextUtils.isEmpty(national)&&!national.equalsIgnoreCase("null")){
                    intent.putExtra("nation",national);
                }
                if (!TextUtils.isEmpty(birthday)&&!birthday.equalsIgnoreCase("null")){
                    intent.putExtra("birth",birthday);
                }
                if (!TextUtils.isEmpty(idCard)&&!idCard.equalsIgnoreCase("null")){
                    intent.putExtra("idNumber",idCard);
                }
                if (!TextUtils.isEmpty(address)&&!address.equalsIgnoreCase("null")){
                    intent.putExtra("address",address);
                }
                startActivity(intent);
            }
        });
        bindPoliceFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 警员列表尚未加载时选择器还不存在
                if (tvPolice.getText().toString().equals("点此绑定警员") && pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
            }
        });
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showUpdateUserInfoResult(UserInfo userInfo) {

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
    public void showPoliceList(Police police) {
        // A response counts only when it is non-null, its code is "0" and its data list is
        // non-null.
        if (police!=null&&police.getCode().equals("0")&&police.getData()!=null){
            List<Police.DataBean> list = police.getData();
            // Membership is judged by DataBean.equals: if every received entry is already present,
            // nothing is added and the picker is not rebuilt; otherwise the whole list is appended
            // and the picker rebuilt.
            if (!mOptionsItems.containsAll(list)){
                mOptionsItems.addAll(list);
                initPoliceWheel();
            }
        }
    }

    @Override
    public void showBindResult(BindPolice bindPolice) {
        if (bindPolice!=null){
            String code = bindPolice.getCode();
            // Only code "0" is success; on any other code nothing changes and the prompt stays, so
            // the user can try again.
            if (!TextUtils.isEmpty(code)&&code.equals("0")){
                Toast.makeText(this,"绑定成功",Toast.LENGTH_SHORT).show();
                if (!TextUtils.isEmpty(currentPolice)){
                    tvPolice.setText(currentPolice);
                }
            }

        }
    }
}
