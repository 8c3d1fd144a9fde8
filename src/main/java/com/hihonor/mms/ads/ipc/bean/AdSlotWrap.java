/*
 * Names the slot a load asks for by its unit id; AdLoadContract sends it in its slot field.
 */
package com.hihonor.mms.ads.ipc.bean;

/**
 * The ad slot asked for.
 */
public class AdSlotWrap {
    private String adUnitId;

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdSlotWrap setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }
}
