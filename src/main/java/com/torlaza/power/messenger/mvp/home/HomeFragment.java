/*
 * Drives the home screen. On binding it starts location tracking, asking for the location
 * permission first on SDK 23 and up. It builds four tabbed pages, wires clicks, scroll and
 * pull-to-refresh, requests the point statistics and the newest message, and shows today's date.
 * Requests go through HomePrenenter, which calls back into the show...Result methods; these update
 * the point counters, the sign-in button's visibility and the message icon. Location fixes arrive
 * asynchronously in the inner listener and are stored in currentLat and currentLng, and the
 * sign-in click sends whatever fix was received last.
 */
package com.torlaza.power.messenger.mvp.home;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.HomeFragmentPagerAdapter;
import com.torlaza.power.messenger.base.BaseFragment;
import com.torlaza.power.messenger.bean.CheckPoint;
import com.torlaza.power.messenger.bean.Message;
import com.torlaza.power.messenger.bean.SignIn;
import com.torlaza.power.messenger.bean.Statistics;
import com.torlaza.power.messenger.mvp.idea.IdeaActivity;
import com.torlaza.power.messenger.mvp.info.PassingInfoActivity;
import com.torlaza.power.messenger.mvp.message.MessageActivity;
import com.torlaza.power.messenger.mvp.patroal.PatrolActivity;
import com.torlaza.power.messenger.mvp.single.MissionFragment;
import com.torlaza.power.messenger.mvp.single.SingleFragment;
import com.torlaza.power.messenger.receiver.BroadcastReceiverImpl;
import com.torlaza.power.messenger.receiver.InteractBroadcastReceiver;
import com.torlaza.power.messenger.util.GlobalUtil;
import com.torlaza.power.messenger.util.PermissionCheckUtil;
import com.torlaza.power.messenger.util.PrefsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The presenter type is fixed to HomePrenenter, which initPresenter creates; the fragment is also
 * its own click listener and the EasyPermissions callback target.
 */
public class HomeFragment extends BaseFragment<HomePrenenter> implements HomeContract.View, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.home_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.home_vp)
    ViewPager mViewPager;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.home_message)
    Button btnMsg;
    @BindView(R.id.home_scan)
    Button btnScanQRCode;
    @BindView(R.id.home_info)
    TextView btnInfo;
    @BindView(R.id.home_patrol)
    TextView btnPatrol;
    @BindView(R.id.home_idea)
    TextView btnIdea;
    @BindView(R.id.home_integral_reported_data)
    TextView tvReportData;
    @BindView(R.id.home_integral_get_points)
    TextView tvGetPoints;
    @BindView(R.id.home_integral_passed_num)
    TextView tvPassedNum;
    @BindView(R.id.home_integral_available_points)
    TextView tvAvailablePoints;
    @BindView(R.id.home_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.home_sign_in)
    FloatingActionButton floatingSignIn;
    @BindView(R.id.home_date)
    TextView tvCurrentDate;
    @BindView(R.id.home_date2)
    TextView tvCurrentDate2;
    /**
     * Tab titles in display order. initView pairs index i with page i, so adding or reordering
     * titles changes which page each tab shows, and the last title always gets the
     * MissionFragment.
     */
    private String[] title = {"防范宣传", "推荐", "看图抓小偷", "任务提示"};
    /**
     * Pages for the ViewPager, filled by initView in the same order as title; since this is a
     * field, each initView call appends four more.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private InteractBroadcastReceiver mReceiver;
    /**
     * Null until requestLocationInfo runs, which may wait for a permission prompt or never happen
     * if the permission is refused; onDestroy checks for null before stopping it.
     */
    private LocationClient mLocationClient = null;
    private MyLocationListenner myListener = new MyLocationListenner();
    private boolean isSignIn;

    /**
     * Latitude from the last received fix; it stays 0.0 until the first fix arrives.
     */
    private double currentLat;
    /**
     * Longitude from the last received fix; it also stays 0.0 until then.
     */
    private double currentLng;
    private String mLatLngAddress = null;

    /**
     * Ties the permission request in startLocation to the granted and denied callbacks, which
     * ignore any other request code.
     */
    private static final int LOCATION_REQUEST_CODE = 103;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    public void initData() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }


    /**
     * startLocation runs first so a fix has time to arrive before the user taps sign-in.
     * Statistics are requested only when a non-empty token is stored, while the message check runs
     * even with the empty default. Its arguments ask for page "1" of size "1" with status "0",
     * which is enough for showMessageResult to tell whether any such message exists.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        startLocation();
        initView();
        initEvent();
        if (!TextUtils.isEmpty(PrefsUtils.getCfg(_mActivity, "token", ""))) {
            mPresenter.getStatistics("0", PrefsUtils.getCfg(_mActivity, "token", ""), "0");
        }
        mPresenter.getMessageByStatus(PrefsUtils.getCfg(_mActivity, "token", ""), "1", "1", "0");

        // Both date labels get the same text: the date as year-month-day, two spaces, then the
        // full weekday name in the device's default locale.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
        String currentDate = sdf.format(date);
        String day = dayFormat.format(date);
        tvCurrentDate.setText(currentDate + "  " + day);
        tvCurrentDate2.setText(currentDate + "  " + day);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    /**
     * Calls requestLocationInfo at once when PermissionCheckUtil.isSDK23 is false or the
     * permission is already held.
     */
    private void startLocation() {
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(_mActivity, PermissionCheckUtil.LOCATION_PERMISSION)) {
                requestLocationInfo();
            } else {
                // On this path the permission is requested; onPermissionsGranted then calls
                // requestLocationInfo.
                EasyPermissions.requestPermissions(this, "地点功能需要申请定位权限",
                        LOCATION_REQUEST_CODE, PermissionCheckUtil.LOCATION_PERMISSION);
            }
        } else requestLocationInfo();

    }

    /**
     * Adds one tab per title and one page per index: indices 0 to 2 get SingleFragment with "0",
     * "1" and "2", and index 3 gets MissionFragment with "0". The adapter receives title and
     * fragmentList together, so both must keep the same length and order.
     */
    private void initView() {
        for (int i = 0; i < title.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title[i]);
            tabLayout.addTab(tab);
            if (i == title.length - 1) {
                fragmentList.add(MissionFragment.newInstance("0"));
            } else {
                fragmentList.add(SingleFragment.newInstance(i + ""));
            }
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager(), title, fragmentList));
        tabLayout.setupWithViewPager(mViewPager);
    }

    private void initEvent() {
        btnMsg.setOnClickListener(this);
        btnScanQRCode.setOnClickListener(this);
        btnInfo.setOnClickListener(this);
        btnPatrol.setOnClickListener(this);
        btnIdea.setOnClickListener(this);
        floatingSignIn.setOnClickListener(this);

        // Hides tvCurrentDate when the app bar is fully expanded and shows it when it is fully
        // collapsed; in between its visibility stays as it was.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // For example, with a total scroll range of 300, an offset of 0 hides the label,
                // -300 shows it, and -150 changes nothing.
                if (verticalOffset == 0) {
                    tvCurrentDate.setVisibility(View.GONE);
                }else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tvCurrentDate.setVisibility(View.VISIBLE);
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload is posted after a fixed 2000 ms delay and follows the same token rule
                // as bindView. finishRefresh runs right after the requests are issued, not when
                // their responses arrive.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(PrefsUtils.getCfg(_mActivity, "token", ""))) {
                            mPresenter.getStatistics("0", PrefsUtils.getCfg(_mActivity, "token", ""), "0");
                        }
                        mPresenter.getMessageByStatus(PrefsUtils.getCfg(_mActivity, "token", ""), "1", "1", "0");
                        refreshLayout.finishRefresh();
                    }
                }, 2000);

            }
        });

    }

    private void registerPluginBroadcast() {
        mReceiver = new InteractBroadcastReceiver(_mActivity, new BroadcastReceiverImpl() {
            @Override
            public String excuteReceiverCallback(Intent intent) {
                String action = intent.getAction();
                Log.e("devlog", "intent " + intent.getAction());
                if (action.equalsIgnoreCase("thirdparty.broadcast.sanqrcode.info")) {
                    //解析扫码信息
                    try {
                        intent.getStringExtra("result");

                    } catch (Exception e) {
                        Toast.makeText(_mActivity, "扫码错误，请重新扫描！", Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
        });
        mReceiver.addBroadcastAction("thirdparty.broadcast.sanqrcode.info");
        mReceiver.registerBroadcast();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new HomePrenenter(_mActivity);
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

    /**
     * Each case opens another screen, except sign-in, which sends the stored token and the last
     * fix to the presenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //信息
            case R.id.home_message:
                startActivity(new Intent(_mActivity, MessageActivity.class));
                break;
            //巡逻
            case R.id.home_patrol:
                startActivity(new Intent(_mActivity, PatrolActivity.class));
                break;
            case R.id.home_idea:
                startActivity(new Intent(_mActivity, IdeaActivity.class));
                break;
            //通过信息
            case R.id.home_info:
                startActivity(new Intent(_mActivity, PassingInfoActivity.class));
                break;

            case R.id.home_sign_in:
                // The location is sent as longitude, a comma, then latitude; for example,
                // longitude 116.4 and latitude 39.9 become "116.4,39.9". Before any fix arrives,
                // the string is "0.0,0.0".
                mPresenter.signIn(PrefsUtils.getCfg(_mActivity, "token", ""), currentLng + "," + currentLat);
                break;
        }
    }

    private void showUploadLocation(String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity, AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    //扫描
                    try {
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName("corp.seal.cloud.safe.thirdparty", "corp.seal.cloud.safe.thirdparty.QrCodeActivity");
                        intent.setComponent(cn);
                        intent.putExtra("qrcode_title", "沧州力量");
                        _mActivity.startActivity(intent);

                    } catch (Exception e) {
                        Toast.makeText(_mActivity, "扫描功能启动失败！", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    showLoadingDialog();
                }
            }
        });
        builder.show();
    }


    @Override
    public void showStatisticsResult(Statistics statistics) {
        if (statistics != null) {
            hideLoadingDialog();
            if (statistics.getCode().equals("0")) {
                Statistics.DataBean data = statistics.getData();
                if (data != null) {
                    tvAvailablePoints.setText(data.getCanUseCount() + " 分");
                    tvGetPoints.setText(data.getTotalCount() + " 分");
                    // The total is also stored as a string in the static
                    // GlobalUtil.mCurrentPoints.
                    GlobalUtil.mCurrentPoints = data.getTotalCount() + "";
                    tvPassedNum.setText(data.getReportedPassCount() + " 条");
                    tvReportData.setText(data.getReportedCount() + " 条");
                    if (data.getHasSignIn() == 0) {
                        floatingSignIn.setVisibility(View.VISIBLE);
                    } else if (data.getHasSignIn() == 1) {
                        floatingSignIn.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void showSignInResult(SignIn signIn) {
        if (signIn != null) {
            if (signIn.getCode().equals("0")) {
                floatingSignIn.setVisibility(View.GONE);
                Toast.makeText(_mActivity, signIn.getErrmsg() + "", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(_mActivity, signIn.getErrmsg() + "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void showCheckPointResult(CheckPoint checkPoint) {
        hideLoadingDialog();
        if (checkPoint.getCode() != null && checkPoint.getCode().equals("0")) {
            new AlertDialog.Builder(_mActivity, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("位置上报成功")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        } else {
            new AlertDialog.Builder(_mActivity, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("位置上报失败")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }
    }

    @Override
    public void showMessageResult(Message message) {
        if (message != null && message.getCode().equals("0")) {
            if (message.getData() != null) {
                List<Message.DataBean.DataListBean> dataList = message.getData().getDataList();
                if (dataList != null && dataList.size() > 0) {
                    btnMsg.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.icon_message));
                } else {
                    btnMsg.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.icon_message1));
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            requestLocationInfo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).setTitle("权限申请")
                        .setRationale("发现地点需要开启定位权限，否则将无法使用该功能，点击应用权限开启").build().show();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Creates a new client on each call and registers myListener. It asks for the address, GPS and
     * high-accuracy mode with the "bd09ll" coordinate type, then starts the client and requests a
     * fix. Results arrive asynchronously in MyLocationListenner. The client is built from the
     * application context rather than the activity.
     */
    private void requestLocationInfo() {
        mLocationClient = new LocationClient(_mActivity.getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true); // 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置高精度定位模式
        option.setCoorType("bd09ll");     //设置返回值的坐标类型。
        mLocationClient.setLocOption(option);
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
        }
    }

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListenner implements BDLocationListener {
        /**
         * A null location only shows a toast and keeps the previous coordinates; any other fix
         * replaces the stored latitude, longitude and address that the sign-in click reads.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null) {
                Toast.makeText(_mActivity, "位置获取失败，请重试！", Toast.LENGTH_SHORT).show();
                return;
            }
            currentLat = location.getLatitude();
            currentLng = location.getLongitude();
            mLatLngAddress = location.getAddrStr();
            Log.e("abc", "定位" + currentLat + "===" + currentLng + " address " + mLatLngAddress);
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }
}
