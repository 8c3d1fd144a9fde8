/*
 * Holds a city name for reports; it is null until set, and the setter returns this for chaining.
 */
package com.hihonor.mms.ads.ppskit.base.bean;

/**
 * Where the device is, as reports give it.
 */
public class Address {
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public Address setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
