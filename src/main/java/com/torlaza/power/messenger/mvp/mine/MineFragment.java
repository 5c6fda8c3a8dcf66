/*
 * Shows the user's mine page: a name line, a points line, and tiles that open other screens or a
 * share chooser. On bind and in onSupportVisible it asks the presenter for user info with the
 * token stored in preferences. The presenter's callback, showUserInfo, fills in the name and
 * caches the data bean and phone. The click handler later passes those cached values to the
 * personal and account screens. The points line is built as a styled string with an icon and a
 * coloured number, either from the global current-points value when the page becomes visible or
 * from a points response via showPointsResult.
 */
package com.torlaza.power.messenger.mvp.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseFragment;
import com.torlaza.power.messenger.bean.Points;
import com.torlaza.power.messenger.bean.UserInfo;
import com.torlaza.power.messenger.mvp.account.AccountInfoActivity;
import com.torlaza.power.messenger.mvp.personal.PersonalActivity;
import com.torlaza.power.messenger.mvp.points.PointsActivity;
import com.torlaza.power.messenger.mvp.report.ReportActivity;
import com.torlaza.power.messenger.mvp.safe.SafeActivity;
import com.torlaza.power.messenger.mvp.task.TaskActivity;
import com.torlaza.power.messenger.mvp.tel.UsefulTelActivity;
import com.torlaza.power.messenger.util.GlobalUtil;
import com.torlaza.power.messenger.util.PrefsUtils;

/**
 * 我的中心
 */
public class MineFragment extends BaseFragment<MinePrenenter> implements MineContract.View, View.OnClickListener {

    @BindView(R.id.mine_info)
    ConstraintLayout constraintLayoutInfo;

    @BindView(R.id.mine_points)
    ConstraintLayout constraintLayoutPoints;

    @BindView(R.id.mine_account_info)
    FrameLayout accountInfoFL;

    @BindView(R.id.mine_report)
    FrameLayout reportFL;

    @BindView(R.id.mine_task)
    FrameLayout taskFL;

    @BindView(R.id.mine_tel)
    FrameLayout telFL;

    @BindView(R.id.mine_safe)
    FrameLayout safeFL;

    @BindView(R.id.mine_share_app)
    FrameLayout shareAppFL;

    @BindView(R.id.mine_name)
    TextView tvName;

    @BindView(R.id.mine_points_desc)
    TextView tvPointDesc;

    /**
     * Phone from the last successful user-info response; it starts empty, so the account screen
     * opens without a phone extra until one arrives.
     */
    private String phone = "";

    /**
     * Data bean cached by showUserInfo; it stays null until a successful response carries data,
     * and the personal screen cannot open until then.
     */
    private UserInfo.DataBean data;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * Click listeners are wired here, after the views are bound; the first user-info request uses
     * the token saved in preferences, or an empty string if none is saved.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initEvent();
        mPresenter.userInfo(PrefsUtils.getCfg(_mActivity, "token", ""));
    }

    /**
     * Repeats the user-info request whenever the page becomes visible again so an edited name
     * shows up, and redraws the points line from the globally held count without a request.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setTotalPowerPoints(GlobalUtil.mCurrentPoints);
        mPresenter.userInfo(PrefsUtils.getCfg(_mActivity, "token", ""));
    }

    private void initEvent() {
        constraintLayoutInfo.setOnClickListener(this);
        constraintLayoutPoints.setOnClickListener(this);
        accountInfoFL.setOnClickListener(this);
        reportFL.setOnClickListener(this);
        taskFL.setOnClickListener(this);
        telFL.setOnClickListener(this);
        safeFL.setOnClickListener(this);
        shareAppFL.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MinePrenenter(_mActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    /**
     * One handler serves all tiles, told apart by view id; an id with no case does nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mine_info:
                // Opening the details needs the cached bean, so a tap before user info has loaded
                // is ignored.
                if(data != null){
                    intent = new Intent(_mActivity, PersonalActivity.class);
                    intent.putExtra("data",data);
                    startActivity(intent);
                }
                break;
            case R.id.mine_points:
                startActivity(new Intent(_mActivity, PointsActivity.class));
                break;
            case R.id.mine_account_info:
                intent = new Intent(_mActivity, AccountInfoActivity.class);
                // isEmpty covers both the initial empty value and a null phone from the response.
                if(!TextUtils.isEmpty(phone)){
                    intent.putExtra("phone",phone);
                }
                startActivity(intent);
                break;
            case R.id.mine_report:
                startActivity(new Intent(_mActivity, ReportActivity.class));
                break;
            case R.id.mine_task:
                startActivity(new Intent(_mActivity, TaskActivity.class));
                break;
            case R.id.mine_tel:
                startActivity(new Intent(_mActivity, UsefulTelActivity.class));
                break;
            case R.id.mine_safe:
                startActivity(new Intent(_mActivity, SafeActivity.class));
                break;
            case R.id.mine_share_app:
                share();
                break;
        }
    }

    /**
     * Sends a fixed plain-text invitation through the system share chooser; if starting the
     * chooser throws, the exception is printed and otherwise ignored.
     */
    private void share(){
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "沧州力量一款加强警务交流的APP平台，警务人员和人民群众将依托手机进行案件线索搜集和可疑情况举报，通过平台，发动每一位热心群众参与社会治安信息化共享。快快来注册吧!www.power-app.example/appdownload/powerdownload.html");
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "分享到"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A response counts only when its code is "0" and it carries data; anything else leaves
        // the name, phone and cached bean as they were.
        if (userInfo == null)
            return;
        if (userInfo.getCode().equals("0")) {
            if (userInfo.getData() == null)
                return;
            data = userInfo.getData();
            String realName = userInfo.getData().getRealName();
            // A literal "null" name, in any letter case, is treated like a missing one and shows a
            // prompt to complete the profile.
            if (!TextUtils.isEmpty(realName) && !realName.equalsIgnoreCase("null")) {
                tvName.setText(realName);
            } else {
                tvName.setText("请完善基本信息");
            }
            phone = userInfo.getData().getPhone();
        }
    }

    @Override
    public void showPointsResult(Points points) {
        // The loading dialog is hidden before any check, so it closes even when the response is
        // null or reports an error.
        hideLoadingDialog();
        if (points == null)
            return;
        if (points.getCode().equals("0")) {
            if (points.getData() == null)
                return;
            setTotalPowerPoints(points.getData().getTotalCount() + "");
        }
    }

    /**
     * Marks up the points line by character offset: "图片" at positions 9 to 11 is replaced by a
     * 42-pixel icon, and the number starting at 11 is coloured. For "25" the text is 16 characters
     * long and the colour covers positions 11 to 13. Both offsets depend on the fixed prefix, so
     * rewording it means updating 9 and 11.
     */
    private void setTotalPowerPoints(String totalPoints){
        String content = "累计为平安沧州贡献图片" + totalPoints + "点力量";
        SpannableString ss = new SpannableString(content);
        Drawable drawable = ContextCompat.getDrawable(_mActivity,R.drawable.icon_reword);
        drawable.setBounds(0,0,42,42);
        ImageSpan imageSpan = new ImageSpan(drawable);
        ss.setSpan(imageSpan,9,11,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1296db")),11,(11 + totalPoints.length()),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPointDesc.setText(ss);
    }
}
