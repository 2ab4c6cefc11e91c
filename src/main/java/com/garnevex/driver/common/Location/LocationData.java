/*
 * Mutable holder for one location fix. Latitude and longitude are public fields that the location
 * helpers write directly, while city goes through its setter.
 */
package com.garnevex.driver.common.Location;

/**
 * 最近一次定位结果
 */
public class LocationData {

    public double latitude;
    public double longitude;
    private String city;

    /**
     * Leaves both coordinates at 0.0 and city null until something writes them.
     */
    public LocationData() {
    }

    public LocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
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

    public void setCity(String city) {
        this.city = city;
    }
}
