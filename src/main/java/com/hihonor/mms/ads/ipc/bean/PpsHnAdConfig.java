/*
 * Has no setter, so appId can only be set by reflection such as ConfigFiller.fill; it stays null
 * otherwise.
 */
package com.hihonor.mms.ads.ipc.bean;

/**
 * The media's HnAdConfig as it travels to the ad service; ConfigFiller copies its fields.
 */
public class PpsHnAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }
}
