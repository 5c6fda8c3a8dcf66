// Stand-in for the Baidu location SDK's LocationClientOption: the settings a LocationClient reads
// (whether to look up an address, and the interval between fixes; 0 means one fix per start).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean isNeedAddress;
    int scanSpan;
    private LocationMode locationMode;
    private boolean openGps;
    private String coorType;
    private boolean locationNotify;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * Stored but never read, so fixes keep Android's coordinates, unlike the SDK, which converts
     * them to this type.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }
}
