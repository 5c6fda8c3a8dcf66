// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image, kept as the drawable resource it
// was made from (getResourceId).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    // No bitmap is decoded, so there is nothing to release.
    public void recycle() {
    }
}
