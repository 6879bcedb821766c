/*
 * Stand-in for the AMap location SDK (a device location service; not served by any registry
 * reachable here): told each location fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
