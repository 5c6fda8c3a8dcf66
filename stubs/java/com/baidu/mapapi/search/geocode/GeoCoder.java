// Stand-in for the Baidu map SDK's GeoCoder: reverse geocoding through android.location.Geocoder (the
// first address line of the first match), answered to the listener on the main thread. getGeocoder
// gives the Geocoder it asks; destroy drops the answers not yet given and the listener.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Geocoder geocoder = new Geocoder(application());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        // The lookup runs on the calling thread and only the answer is posted, whereas Baidu's
        // GeoCoder searches asynchronously and returns at once.
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(addressOf(option.location.latitude, option.location.longitude));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public Geocoder getGeocoder() {
        return geocoder;
    }

    private String addressOf(double latitude, double longitude) {
        try {
            List<Address> found = geocoder.getFromLocation(latitude, longitude, 1);
            return found == null || found.isEmpty() ? null : found.get(0).getAddressLine(0);
        } catch (IOException e) {
            return null;
        }
    }

    // The SDK's search objects take no Context, so the Geocoder is made with the running application.
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
