/*
 * Stand-in for the AMap location SDK (a device location service; not served by any registry
 * reachable here): one location fix, error code 0 meaning success.
 */
package com.amap.api.location;

public class AMapLocation {

    private final int errorCode;
    private final String adCode;

    AMapLocation(int errorCode, String adCode) {
        this.errorCode = errorCode;
        this.adCode = adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The district's administrative code, e.g. "110101". */
    public String getAdCode() {
        return adCode;
    }
}
