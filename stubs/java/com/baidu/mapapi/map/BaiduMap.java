// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, info window, my-location layer and map
// status it is given. getOverlays, getInfoWindow and performMarkerClick let the kept state be read and
// a marker tap be made.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private MapStatus mapStatus = new MapStatus(null, 12f, 0f, null);
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap() {
    }

    /**
     * Builds the overlay the options describe (a Marker or a Polyline) and keeps it on the map.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    /**
     * Keeps the location; in FOLLOWING mode with the layer on, the map also moves to it.
     */
    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        if (myLocationEnabled && locationConfiguration != null
                && locationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        }
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    /**
     * The update is applied at once, unlike the SDK, which animates the move over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * Hands a tap on the marker to the marker click listener; false when there is none.
     */
    public boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }
}
