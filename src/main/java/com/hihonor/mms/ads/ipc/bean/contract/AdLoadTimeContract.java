/*
 * Records one timing point of a load, matched by clientReqId, with extra entries that the
 * LinkedHashMap keeps in insertion order.
 */
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;

import java.util.LinkedHashMap;

public class AdLoadTimeContract extends BaseRemoteContract {
    public String clientReqId;
    public int timeType;
    public long timestamp;
    public LinkedHashMap<String, String> eventMap;
}
