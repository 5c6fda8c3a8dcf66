/*
 * Shows a patrol map: it loads the user's patrol records through the presenter and draws them as
 * one connecting line plus one tappable marker per record, while a location client tracks the
 * device and shows an upload button at the current fix. Tapping that button reverse-geocodes the
 * last fix, and the resulting address opens a bottom dialog. Its submit sends a check point, and a
 * successful report reloads the history, which clears and redraws the map and dismisses the
 * dialog. currentLat and currentLng, written by the location listener, are the coordinates that
 * both the button and the submit read. The map view, location client and geocoder are started and
 * stopped from the activity lifecycle callbacks.
 */
package com.torlaza.power.messenger.mvp.patroal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.CheckPoint;
import com.torlaza.power.messenger.bean.PatrolHistory;
import com.torlaza.power.messenger.helper.AndroidBug5497Workaround;
import com.torlaza.power.messenger.util.DialogHelper;
import com.torlaza.power.messenger.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡逻
 */
public class PatrolActivity extends BaseActivity<PatrolPrenenter> implements PatrolContract.View, OnGetGeoCoderResultListener {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private BaiduMap mBaiduMap;

    /**
     * Set to FOLLOWING in location() and passed into the MyLocationConfiguration built there.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private MyLocationData locData;
    // 定位相关
    private LocationClient mLocationClient;
    /**
     * Latest fix from the location listener, in bd09ll coordinates because the client asks for
     * that type; both stay 0.0 until the first fix arrives.
     */
    private double currentLat;
    private double currentLng;
    /**
     * Created in code rather than taken from the layout; it is shown only as the content of the
     * map's info window on each fix.
     */
    private ImageView btnUploadLocation;

    private TextView tvAddress;
    private EditText etContent;
    private Dialog dialog;
    private View parent;
    /**
     * Never reassigned, so the direction given to the location dot is always 0.
     */
    private float mCurrentDirection = 0;
    private LatLng center;
    /**
     * Cleared after the first fix, so only that fix moves and zooms the map to the device.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private MyLocationListenner myListener = new MyLocationListenner();

    /**
     * 反向地理编码
     */
    GeoCoder mSearch = null;

    /**
     * One icon is shared by every history marker and recycled in onDestroy.
     */
    BitmapDescriptor patrolPointIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_patrol_point);
    /**
     * Both values go to the server as strings, so each history request asks for index "1" and
     * count "100"; index is never advanced.
     */
    private int pageCount = 100;//一次性获取100条巡逻记录
    private int index = 1;
    /**
     * pointsList feeds the polyline and markerList holds the drawn markers; both are emptied and
     * rebuilt on every accepted history result.
     */
    List<LatLng> pointsList = new ArrayList<>();
    List<Marker> markerList = new ArrayList<>();
    /**
     * Scan interval in milliseconds for the location client, so a new fix comes about every 9
     * seconds.
     */
    private final int UPDATE_LOCATION_SPAN_TIME = 9000;

    @Override
    public int getContentLayout() {
        return R.layout.activity_patrol;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PatrolPrenenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);

        // The loading dialog opened here is closed in showPatrolHistory when the history result
        // comes back.
        showLoadingDialog();
        mPresenter.patrolHistory(PrefsUtils.getCfg(this, "token", ""), index + "",
                pageCount + "");

        mBaiduMap = mMapView.getMap();
        // Reverse-geocode results for this geocoder come back to this activity's
        // onGetReverseGeoCodeResult.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        parent = LayoutInflater.from(this).inflate(R.layout.activity_patrol, null);
        btnUploadLocation = new ImageView(getApplicationContext());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnUploadLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the first fix arrives, currentLat and currentLng are both 0.0, so this
                // would reverse-geocode (0, 0).
                geo(new LatLng(currentLat, currentLng));
            }
        });

        //初始化定位
        location();
        //添加地图marker点击事件
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
        // If GPS is off, the user is sent to the system location settings, and the return is
        // handled in onActivityResult under request code 1000.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Starts an asynchronous reverse geocode; the address arrives in onGetReverseGeoCodeResult,
     * which opens the entry dialog.
     */
    private void geo(LatLng latLng) {
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    /**
     * 显示地址信息填写界面
     *
     * @param address
     */
    private void initPopupwindow(final String address) {
        // A new view and dialog are built on each call, and the latest dialog is kept in the
        // dialog field so that showPatrolHistory can dismiss it after a reload.
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(this).inflate(R.layout.patrol_dialog_layout, null);

        TextView tvAddress = view.findViewById(R.id.patrol_address);
        TextView submitBtn = view.findViewById(R.id.patrol_tv_submit);
        final EditText etContent = view.findViewById(R.id.patrol_content_et);

        // An empty or null address shows a placeholder text and the inactive button background
        // instead of the address.
        if (TextUtils.isEmpty(address)) {
            tvAddress.setText("未获取到地址");
            submitBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_login_normal_bg));
            submitBtn.setClickable(false);
        } else {
            tvAddress.setText(address);
            submitBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_login_actived_bg));
            submitBtn.setClickable(true);
        }

        dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The dialog sits at the bottom of the window and closes when the user taps outside it.
        window.setGravity(Gravity.BOTTOM);     //此处可以设置dialog显示的位置

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener 会重新启用点击，未获取到地址时不上报
                if (TextUtils.isEmpty(address)) {
                    return;
                }
                // Coordinates are read when submit is tapped, so a fix that arrives while the
                // dialog is open changes what is sent, while the address stays the one geocoded
                // earlier.
                String lng = String.valueOf(currentLng); //经度
                String lat = String.valueOf(currentLat); //纬度
                String content = etContent.getText().toString();//输入的备注信息

                showLoadingDialog("正在上报...");
                //点击上报按钮
                if (!TextUtils.isEmpty(content)) {
                    mPresenter.checkPoint(PrefsUtils.getCfg(PatrolActivity.this, "token", ""),
                            lng + "," + lat, address, content);
                } else {
                    mPresenter.checkPoint(PrefsUtils.getCfg(PatrolActivity.this, "token", ""),
                            lng + "," + lat, address, "无");
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // initPopupwindow handles an empty or null address by showing the placeholder and blocking
        // submit.
        initPopupwindow(result.getAddress());
    }

    /**
     * Runs on each fix from the location client. It moves the upload button's info window to the
     * fix, stores the coordinates that the button and submit read, and updates the location dot.
     */
    private class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            center = new LatLng(location.getLatitude(), location.getLongitude());
            btnUploadLocation.setImageResource(R.drawable.upload_location);
            // The info window is replaced on each fix, so the button follows the device; -50 is
            // its y offset from the point.
            InfoWindow mInfoWindow = new InfoWindow(btnUploadLocation, center, -50);
            mBaiduMap.showInfoWindow(mInfoWindow);

            // These fields keep the last fix while the client is stopped in onStop, until onResume
            // restarts it.
            currentLat = location.getLatitude();

            currentLng = location.getLongitude();

            Log.w("jdoe", "curent lat " + currentLat + "  curent log  " + currentLng);

            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);

            // Only the first fix centers the map on the device at zoom 18.
            if (isFirstLoc) {
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                isFirstLoc = false;
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * 定位
     */
    private void location() {
        // 开启图层定位
        mBaiduMap.setMyLocationEnabled(true);
        // FOLLOWING mode, with direction enabled and a null custom icon, is applied through the
        // configuration built below.
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        MapStatus.Builder builder = new MapStatus.Builder();
        // An overlook of 0 gives a flat map with no tilt.
        builder.overlook(0);

        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode,
                true, null);
        mBaiduMap.setMyLocationConfiguration(config);

        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        // The options request address data and high-accuracy mode with GPS, return bd09ll
        // coordinates to match the map, and repeat the scan every UPDATE_LOCATION_SPAN_TIME ms.
        LocationClientOption option = new LocationClientOption();

        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式

        option.setOpenGps(true); // 打开gps

        //返回百度经纬度坐标
        option.setCoorType("bd09ll");

        //发起定位请求的间隔，单位ms
        option.setScanSpan(UPDATE_LOCATION_SPAN_TIME);

        option.setLocationNotify(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    @Override
    protected void onStop() {
        // While the activity is hidden, the location layer and client are off, so no fixes arrive
        // until onResume turns them back on.
        super.onStop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        if (mLocationClient != null)
            mLocationClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        mBaiduMap.setMyLocationEnabled(true);
        // Restarts the fixes that were stopped in onStop.
        if (mLocationClient != null)
            mLocationClient.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings screen opened with code 1000 is handled here; it always returns a
        // cancelled result, so its result code is not checked. If GPS is now on, a running client
        // is asked for an immediate fix; otherwise the client is started.
        if (requestCode == 1000) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && mLocationClient != null) {
                if (mLocationClient.isStarted()) {
                    mLocationClient.requestLocation();
                } else {
                    mLocationClient.start();
                }
            } else {
                Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mMapView != null) {
            mMapView.onDestroy();
            // Nulling the field makes the listener's null check drop any fix that is delivered
            // after destroy.
            mMapView = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (patrolPointIcon != null) {
            // After this recycle, no more markers may be drawn with the shared icon.
            patrolPointIcon.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void showCheckPointResult(CheckPoint checkPoint) {
        hideLoadingDialog();
        // A code of "0" means success, and only then is the history reloaded; that reload's
        // showPatrolHistory dismisses the entry dialog, while on any other code the dialog stays
        // open.
        if (checkPoint != null && checkPoint.getCode().equals("0")) {
            Toast.makeText(this, "上报成功", Toast.LENGTH_SHORT).show();
            //动态刷新地图上的marker
            showLoadingDialog();
            mPresenter.patrolHistory(PrefsUtils.getCfg(PatrolActivity.this, "token", ""), index + "",
                    pageCount + "");

        }
    }

    @Override
    public void showPatrolHistory(PatrolHistory patrolHistory) {
        hideLoadingDialog();

        // Any response that is not code "0" with data leaves the current map as it is.
        if (patrolHistory != null && patrolHistory.getCode().equals("0") && patrolHistory.getData() != null) {
            //先删除全部的marker
            if (mBaiduMap != null) {
                // clear removes every overlay, including the previous line and markers, so a
                // reload does not stack duplicates.
                mBaiduMap.clear();
            }
            //清空集合
            pointsList.clear();
            markerList.clear();

            //刷新巡逻记录的时候关闭打开的dialog
            if (dialog != null) {
                dialog.dismiss();
            }
            //绘制marker
            final List<PatrolHistory.DataBean.DataListBean> dataList = patrolHistory.getData().getDataList();

            // Each non-empty point is "lng,lat": for "116.40,39.91", index 1 gives latitude 39.91
            // and index 0 gives longitude 116.40. A value without a comma, or one that is not a
            // number, makes the parse throw.
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) { //将点的位置加入到集合中取
                    String point = dataList.get(i).getPoint();
                    if (!TextUtils.isEmpty(point)) {
                        String[] latLng = point.split(",");
                        setLocationList(Double.valueOf(latLng[1]), Double.valueOf(latLng[0]));
                    }
                }
                // The line is drawn from all the collected points before any marker is added; if
                // it fails, the error is caught, so the marker loop below still runs.
                drawLineView();
                // A second pass over the same records places one marker each and attaches the
                // record for the click dialog.
                for (int i = 0; i < dataList.size(); i++) {
                    PatrolHistory.DataBean.DataListBean dataListBean = dataList.get(i);
                    String point = dataListBean.getPoint();
                    if (!TextUtils.isEmpty(point)) {
                        String[] latLng = point.split(",");
                        drawMarkPointView(Double.valueOf(latLng[1]), Double.valueOf(latLng[0]), dataListBean);
                    }
                }
            }
        }
    }

    private Polyline mPolyline;

    /**
     * 绘制连线
     */
    private void drawLine() {
        // Width 5 and color 0xAAFF0000, which is red with alpha 0xAA.
        OverlayOptions ooPolyline = new PolylineOptions().width(5).color(0xAAFF0000).points(pointsList);
        //在地图上画出线路图
        mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
    }

    /**
     * 将地址的经纬度-存到集合中，方便连线
     *
     * @param latitude
     * @param longitude
     */

    private void setLocationList(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        pointsList.add(latLng);
    }

    /**
     * 绘制路线图
     */
    private void drawLineView() {
        //需要两个或以上的点连成线，否则会提示crash
        try {
            // A history with a single record gives only one point, so the polyline options reject
            // it; the catch turns that into a toast, and the caller still draws the marker.
            drawLine(); //连线（至少两个不同的点，可以形成一条线段）
        } catch (IllegalArgumentException e) {
            Toast.makeText(this, "连线至少需要两个不同的点", Toast.LENGTH_SHORT).show();
        }
    }


    // 添加覆盖物（marker）
    private MarkerOptions marksOptions = new MarkerOptions();

    /**
     * 绘制Marker标记点
     *
     * @param latitude
     * @param longitude
     */
    private void drawMarkPointView(double latitude, double longitude, PatrolHistory.DataBean.DataListBean dataListBean) {

        LatLng point = new LatLng(latitude, longitude);
        marksOptions.position(point).icon(patrolPointIcon);
        marksOptions.animateType(MarkerOptions.MarkerAnimateType.drop);

        Marker marker = (Marker) mBaiduMap.addOverlay(marksOptions);
        Bundle bundle = new Bundle();
        // The record is stored in the marker's Bundle under "info", where the click listener reads
        // it back.
        bundle.putSerializable("info", dataListBean);
        marker.setExtraInfo(bundle);

        // 定位到Marker所在处
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
        // The camera jumps to each marker in turn, so after a reload the map ends up centered on
        // the last record drawn.
        mBaiduMap.setMapStatus(mapStatusUpdate);

        markerList.add(marker);
    }

    /**
     * Markers are added only by drawMarkPointView, which attaches the "info" bundle read here;
     * returning true marks the click as handled.
     */
    private BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Log.i("jdoe", "marker click ");
            PatrolHistory.DataBean.DataListBean dataListBean = (PatrolHistory.DataBean.DataListBean) marker.getExtraInfo().getSerializable("info");
            View view = LayoutInflater.from(PatrolActivity.this).inflate(R.layout.patrol_point_detail_info, null);
            TextView addressTv = view.findViewById(R.id.detail_address);
            TextView timeTv = view.findViewById(R.id.detail_time);
            TextView noteTv = view.findViewById(R.id.detail_note);

            if (dataListBean != null) {
                addressTv.setText("地址：" + dataListBean.getPointName());
                timeTv.setText("添加时间：" + dataListBean.getAddTime());
                noteTv.setText("备注:" + dataListBean.getQRcodeMsg());
            }

            // Each click builds a new dialog from DialogHelper; it is not stored in the dialog
            // field, so a history reload does not dismiss it.
            Dialog dialog = DialogHelper.getCustomDialog(PatrolActivity.this, view);
            dialog.show();

            return true;
        }
    };
}
