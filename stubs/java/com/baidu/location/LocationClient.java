// Stand-in for the Baidu location SDK's LocationClient: while started, it reports the last GPS fix of
// Android's LocationManager to its listeners on the main thread - at start, on requestLocation and
// every scan span of its option. Without a fix nothing is reported. getGeocoder gives the Geocoder
// that finds the fixes' addresses.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            report();
            // Any positive span repeats here, so a span of 500 reposts every 500 ms, unlike the
            // SDK, which treats spans under 1000 ms as a single fix.
            if (option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    private final Runnable request = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
        handler.removeCallbacks(request);
    }

    public boolean isStarted() {
        return started;
    }

    public Geocoder getGeocoder() {
        return geocoder;
    }

    public void requestLocation() {
        handler.post(request);
    }

    private void report() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            return;
        }
        BDLocation location = new BDLocation(fix, option.isNeedAddress ? addressOf(fix) : null);
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private String addressOf(Location fix) {
        try {
            List<Address> found = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0).getAddressLine(0);
        } catch (IOException e) {
            return null;
        }
    }
}
