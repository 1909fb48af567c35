/* Stand-in for Baidu location's BDLocation: one fix (loc type 161) or a failed one (167, no place). */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    private final int locType;
    private final double latitude, longitude;
    private final String city, province, addrStr;

    BDLocation(int locType, double latitude, double longitude, String city, String province, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.province = province;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /**
     * Always an empty list here, whatever the fix; the Baidu SDK can return the points of interest
     * near the fix.
     */
    public List<Poi> getPoiList() {
        return new ArrayList<>();
    }
}
