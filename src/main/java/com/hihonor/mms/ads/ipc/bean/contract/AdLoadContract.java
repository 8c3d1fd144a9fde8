/*
 * Fields of one ad load request sent to the ad service: the slot, the ad type, the client's
 * request id, flags and free-form string extras.
 */
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.bean.AdSlotWrap;

import java.util.Map;

public class AdLoadContract extends BaseRemoteContract {
    public AdSlotWrap slot;
    public int adType;
    public String clientRequestId;
    public boolean ifOnlyOneAdInfo;
    public boolean isSupportPreCache;
    public Map<String, String> extraParam;
}
