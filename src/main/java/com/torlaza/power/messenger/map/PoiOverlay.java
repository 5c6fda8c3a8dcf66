/*
 * Turns one PoiResult into map markers and routes marker clicks back to the result. The caller
 * sets the result with setData, then calls addToMap and optionally zoomToSpan, both of which read
 * it. Each added overlay is remembered in mMarkers, which onMarkerClick uses to tell its own
 * markers from the map's other markers.
 */
package com.torlaza.power.messenger.map;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.torlaza.power.messenger.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the places of a POI search result as markers on a BaiduMap. Each marker keeps its index in
 * the result under "index" in its extra Bundle; set as the map's marker click listener, the overlay
 * turns a click on one of its own markers into onPoiClick(index).
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    private BaiduMap mBaiduMap;
    private PoiResult mPoiResult;
    /**
     * Every overlay this object has put on the map. It is never cleared, so each addToMap call
     * adds a fresh set and keeps the earlier ones.
     */
    private List<Overlay> mMarkers = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    /**
     * Needs setData first, since mPoiResult is read without a check. Marker i carries index i, the
     * same position getAllPoi gives, so the index leads straight back to its PoiInfo.
     */
    public void addToMap() {
        List<PoiInfo> pois = mPoiResult.getAllPoi();
        for (int i = 0; i < pois.size(); i++) {
            Bundle extra = new Bundle();
            extra.putInt("index", i);
            MarkerOptions option = new MarkerOptions().position(pois.get(i).location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_police)).extraInfo(extra);
            mMarkers.add(mBaiduMap.addOverlay(option));
        }
    }

    /**
     * Moves the map so that every place of the result is in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (PoiInfo poi : mPoiResult.getAllPoi()) {
            builder.include(poi.location);
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * Called with the result index of a clicked marker; returns whether the click was handled.
     */
    public boolean onPoiClick(int index) {
        // Declines every click by default; a subclass overrides it to act on the index.
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker that belongs to another overlay returns false, which leaves that click
        // unhandled by this listener.
        if (!mMarkers.contains(marker)) {
            return false;
        }
        return onPoiClick(marker.getExtraInfo().getInt("index"));
    }
}
