package com.common.common.map;

import android.location.Location;

/**
 * Result of LocationManagerTianDiTu: the location fix and, once reverse geocoded, the address
 * ("city address").
 */
public class TianDiTuMapBean {

    private Location location;
    private String address;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Null until setAddress is called.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
