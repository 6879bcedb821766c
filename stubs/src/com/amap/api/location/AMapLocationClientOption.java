/*
 * Stand-in for the AMap location SDK (a device location service; not served by any registry
 * reachable here): the options of a location client. The stand-in client has one way of locating,
 * so it reads no option.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
