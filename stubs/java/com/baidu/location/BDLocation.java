// Stand-in for the Baidu location SDK's BDLocation: one fix taken from Android's LocationManager,
// with the address line found for it by android.location.Geocoder (null when none was asked or found).
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String addrStr;

    BDLocation(Location fix, String addrStr) {
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        radius = fix.getAccuracy();
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
