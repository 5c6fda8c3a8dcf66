/*
 * Shows one city's police stations on a map and lets the user start directions to one in an
 * external map app. bindView starts the location client, shows a loading dialog and runs a
 * district search. That result draws the city boundary and asks the presenter for the station
 * list. The list reply hides the dialog, places a marker per station and zooms to the first
 * station. Location fixes fill the fields used as the route start, and a marker tap leads through
 * two dialogs to the chosen app.
 */
package com.torlaza.power.messenger.mvp.safe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.PlanNode;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.PoliceStation;
import com.torlaza.power.messenger.map.PoiOverlay;
import com.torlaza.power.messenger.util.PermissionCheckUtil;
import com.torlaza.power.messenger.util.PrefsUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SafeActivity extends BaseActivity<SafePrenenter> implements EasyPermissions.PermissionCallbacks, SafeContract.View, OnGetPoiSearchResultListener, OnGetDistricSearchResultListener, BaiduMap.OnMarkerClickListener {

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set by each location fix and null until the first one arrives; startNavigitionProcess reads
     * it.
     */
    private LatLng center;
    private BaiduMap mBaiduMap;
    private PoiSearch mPoiSearch;
    private DistrictSearch mDistrictSearch;
    /**
     * Start coordinates for the navigation URIs; they stay 0.0 until the first location fix.
     */
    private double currentLatitude, currentLongitude;

    // 定位相关
    private LocationClient mLocationClient;
    private MyLocationData locData;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    // UI相关
    private final int color = 0xAAE13304;
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Passed as the heading of every location marker, and nothing shown here changes it from 0.
     */
    private int mCurrentDirection = 0;
    /**
     * Address text from the latest fix, used as the route start name; it is null before any fix.
     */
    private String mCurrentAddress = null;
    private boolean isFirstLoc = true;
    /**
     * One descriptor is shared by every station marker and recycled in onDestroy.
     */
    BitmapDescriptor policeMapIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_police);


    @Override
    protected void initPresenter() {
        // The activity is passed as the Context that the presenter hands to BaseObserver.
        mPresenter = new SafePrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_safe;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The map must be fetched before location(), which enables the location layer on it.
        mBaiduMap = mMapView.getMap();
        location();
        // The station list reply is the only place this dialog is hidden. The list is requested
        // with any district result, so a failed search still ends the wait.
        showLoadingDialog();
        // 初始化行政区划检索模块
        mDistrictSearch = DistrictSearch.newInstance();
        // The listener is attached before the search is issued, so the result reaches
        // onGetDistrictResult.
        mDistrictSearch.setOnDistrictSearchListener(this);
        // Steps run in a chain: district result and the station request, then markers and the
        // final zoom.
        mDistrictSearch.searchDistrict(new DistrictSearchOption().cityName("沧州市"));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Station markers from addOverlay send their taps to onMarkerClick.
        mBaiduMap.setOnMarkerClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mDistrictSearch != null) {
            // Releases the SDK objects created in bindView and location(); each one is
            // null-checked first.
            mDistrictSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (policeMapIcon != null) {
            policeMapIcon.recycle();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * 在城市内检索派出所
     */
    private void startPOISearch() {
        // Searches the city by keyword and returns at most 49 results per page; the results arrive
        // in onGetPoiResult.
        PoiCitySearchOption citySearchOption = new PoiCitySearchOption()
                .city("沧州")
                .keyword("派出所")//要检索内容
                .pageCapacity(49);
        mPoiSearch.searchInCity(citySearchOption);
    }

    private boolean isInstallByread(String packageName) {
        // Treats an app as installed only if the package manager knows it. If not, the caller
        // only logs and the user gets no message.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 启动高德App进行导航
     *
     * @param slat  起点纬度
     * @param slon  起点经度
     * @param sname 起点名字
     * @param dlat  终点纬度
     * @param dlon  终点经度
     * @param dname 终点名字
     */

    private void openGaoDeNavi(String slat, String slon, String sname, String dlat, String dlon, String dname) {
        Intent intent = null;
        try {
            // Parameters are joined without encoding, and a null sname is written as the text
            // null. If the URI fails to parse, the catch shows the failure toast.
            intent = Intent.getIntent("androidamap://route?" +
                    "sourceApplication=" + "softname" +
                    "&slat=" + slat +
                    "&slon=" + slon +
                    "&sname=" + sname +
                    "&dlat=" + dlat +
                    "&dlon=" + dlon +
                    "&dname=" + dname +
                    "&dev=" + 0 +
                    "&m=" + 0 +
                    "&t=" + 1);
            // If the app is missing, only a log line is written and the user sees nothing.
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent);
                Log.e("abc", "高德地图客户端已经安装");
            } else {
                Log.e("abc", "没有安装高德地图客户端");
            }
        } catch (Exception e) {
            Toast.makeText(this, "高德地图启动失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动百度地图APP进行导航
     * @param slat  起点纬度
     * @param slon  起点经度
     * @param sname 起点名字
     * @param dlat  终点纬度
     * @param dlon  终点经度
     * @param dname 终点名字
     **/
    private void openBaiduNavi(String slat, String slon, String sname, String dlat, String dlon, String dname) {
        Intent intent = null;
        try {
            // This URI routes by names only: origin is the start address and destination is the
            // city name followed by the station name.
            intent = Intent.getIntent("intent://map/direction?" +
                    "origin=" + sname +
                    "&destination=" + "沧州" + dname +
                    "&src=com.torlaza.power.messenger|MessengerPower" +
                    "#Intent;" +
                    "scheme=bdapp;" +
                    "package=com.baidu.BaiduMap;" +
                    "end");
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent);
                Log.e("abc", "百度地图客户端已经安装");
            } else {
                Log.e("abc", "没有安装百度地图客户端");
            }
        } catch (Exception e) {
            Toast.makeText(this, "百度地图启动失败！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or a not-found code shows a toast and stops. Other error codes besides
        // NO_ERROR skip both branches below without a message.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(SafeActivity.this, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        Log.i("mingguo","poi result "+result.error+" size "+result.getAllPoi().size());
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getAllPoi().size()>0){
                PoiOverlay poiOverlay = new MyPoiOverlay(mBaiduMap);
                // From here on, marker taps go to the overlay instead of onMarkerClick.
                mBaiduMap.setOnMarkerClickListener(poiOverlay);
                poiOverlay.setData(result);
                poiOverlay.addToMap();
                poiOverlay.zoomToSpan();
            }else{
                Toast.makeText(SafeActivity.this, "抱歉，未搜索到相关信息", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return super.bindToLife();
    }

    /**
     * These BaseView hooks are empty; this screen shows its wait with showLoadingDialog and
     * hideLoadingDialog instead.
     */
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
    public boolean onMarkerClick(Marker marker) {
        // Relies on the tapped marker carrying the Bundle with key info that addOverlay stores.
        Bundle bundle = marker.getExtraInfo();
        PoliceStation.DataBean info = (PoliceStation.DataBean) bundle.getSerializable("info");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(info.getName());
        builder.setMessage("名称：" + info.getName() + "\n" + "电话：" + info.getTel());
        builder.setPositiveButton("导航",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String point = info.getPoint();
                        // Point text is "lat,lng". For example, "38.30,116.84" sends 38.30 as the
                        // destination latitude and 116.84 as the longitude. An empty point or the
                        // literal text null offers no app choice.
                        if (!TextUtils.isEmpty(point) && !point.equalsIgnoreCase("null")){
                            String[] split = point.split(",");
                            Log.i("mingguo", "split " + Double.valueOf(split[1]) + " --  " + Double.valueOf(split[0]));
                            selectedNavigationLaucher(new String[]{"高德地图(推荐)","百度地图"},split[0],split[1],info.getName());
                        }
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        return;
                    }
                });
        builder.show();
        // Returning true marks the tap as handled by this listener.
        return true;
    }

    private void selectedNavigationLaucher(String[] items , final String pointX,final String pointY,final String pointName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(items,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the first app in the list, and any other index picks the second. Both
                // start from the last location fix.
                if (which==0){
                    openGaoDeNavi(currentLatitude + "", currentLongitude + "", mCurrentAddress, pointX, pointY, pointName);
                }else{
                    openBaiduNavi(currentLatitude + "", currentLongitude + "", mCurrentAddress, pointX, pointY, pointName);
                }
            }
        });
        builder.show();
    }

    @Override
    public void onGetDistrictResult(DistrictResult result) {
        // 请求派出所列表: its reply hides the loading dialog, so it goes out even when no boundary
        // comes back.
        mPresenter.getPoliceStationList(PrefsUtils.getCfg(SafeActivity.this, "token", ""), "0");
        if (result == null) {
            return;
        }

        // 获取行政区域边界坐标点，并将行政区域边界展示在地图上

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<List<LatLng>> polyLines = result.getPolylines();
            if (polyLines == null) {
                return;
            }
            // Every boundary point goes into the builder, so the camera fits the whole district,
            // including all its outline rings.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            PolylineOptions option;
            for (List<LatLng> polyline : polyLines) {
                // 添加行政区域边界覆盖物
                option = new PolylineOptions().width(5).points(polyline).color(color);
                mBaiduMap.addOverlay(option);
                for (LatLng latLng : polyline) {
                    boundsBuilder.include(latLng);
                }
            }

            // 将地图移到到最中心
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build()));
        }
    }

    @Override
    public void showPoliceStation(PoliceStation data) {
        hideLoadingDialog();
        // Code "0" counts as success; any other code or null data leaves the map without markers,
        // though the dialog is already hidden.
        if (data != null && data.getCode().equals("0")) {
            if (data.getData() != null) {
                addOverlay(data.getData());
            }
        }
    }

    public void startNavigitionProcess(LatLng end) {
        // center must already be set by a location fix before this runs, because it is read here.
        Log.w("mingguo", "curent " + center.latitude + "--" + center.longitude + "  end  " + end.latitude + "--" + end.longitude);
        //设置起终点信息
        PlanNode.withLocation(center);
        PlanNode.withLocation(end);
    }

    private void location() {
        // The location layer has to be enabled for setMyLocationData to draw the position.
        mBaiduMap.setMyLocationEnabled(true);
        // 开启定位图层
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
//可选，设置是否需要地址信息
        option.setOpenGps(true);
//可选，设置是否使用gps
        option.setCoorType("bd09ll");
//可选，设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
        mLocationClient.setLocOption(option);
        // Fixes are delivered to MyLocationListenner until onDestroy stops the client.
        mLocationClient.start();
    }


    /**
     * 定位SDK监听函数
     */
    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Each fix overwrites the start position and address used by the navigation menu.
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            center = new LatLng(location.getLatitude(), location.getLongitude());
            mCurrentAddress = location.getAddrStr();
            // The accuracy circle uses the fix radius, and the heading comes from
            // mCurrentDirection.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    private void addOverlay(List<PoliceStation.DataBean> plotDatas) {

        for (PoliceStation.DataBean plot : plotDatas) {
            String point = plot.getPoint();
            // Stations with no usable point get no marker. Their entry is skipped, so the rest
            // still appear.
            if (TextUtils.isEmpty(point) || point.equalsIgnoreCase("null")) {
                continue;
            }
            String[] split = point.split(",");
            Log.i("mingguo", "split " + Double.valueOf(split[1]) + " --  " + Double.valueOf(split[0]));
            // The first part is the latitude: "38.30,116.84" gives LatLng(38.30, 116.84).
            LatLng latLng = new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1]));
            MarkerOptions option = new MarkerOptions().position(latLng).icon(policeMapIcon).zIndex(9);
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            Bundle mData = new Bundle();
            //此处在data里面存储的是某个跟踪点的所有信息对象的引用
            mData.putSerializable("info", plot);
            marker.setExtraInfo(mData);
        }
        if (plotDatas.isEmpty())
            return;
        // The camera centres only on the first station. If that station has no point, no zoom
        // happens even when later stations have markers.
        String point = plotDatas.get(0).getPoint();
        if (TextUtils.isEmpty(point) || point.equalsIgnoreCase("null"))
            return;
        String[] split = point.split(",");
        // Zoom level 15 is set around the first station. This runs after the district fit, so it
        // sets the final view.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1])), 15f);
        mBaiduMap.setMapStatus(status);

    }


    private class MyPoiOverlay extends PoiOverlay {

        MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            // The base class handles the click first, and returning true marks it as handled.
            super.onPoiClick(index);
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            return true;
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void initData() {
    }

    /**
     * 拨打电话
     */
    private void callPhoneAction(Context context, String phone) {
        // Numbers shorter than five characters are rejected with a toast, e.g. "110" has three.
        if (phone == null || phone.length() < 5) {
            Toast.makeText(context, "电话号码有误，无法拨打！", Toast.LENGTH_SHORT).show();
            return;
        }

        // From API 23 the call needs the runtime permission. Without it, a request with code 100
        // is made, and because onPermissionsGranted is empty the call must be triggered again
        // afterwards.
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(SafeActivity.this, PermissionCheckUtil.CALL_PHONE_PERMISSION)) {
                try {
                    Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                EasyPermissions.requestPermissions(SafeActivity.this, "拨打电话需要申请权限", 100, PermissionCheckUtil.CALL_PHONE_PERMISSION);
            }
        } else {
            try {
                Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog opens only for request 100 after a permanent denial; a plain denial
        // does nothing.
        if (requestCode == 100 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 跳转到应用设置界面。
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("拨打电话需要申请权限，点击应用权限开启")
                    .build()
                    .show();
        }
    }

}
