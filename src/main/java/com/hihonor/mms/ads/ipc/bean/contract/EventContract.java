/*
 * Carries one reported event for an ad: its id, entries in insertion order, a track type with its
 * own ordered entries, and the media location.
 */
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

import java.util.LinkedHashMap;

public class EventContract extends BaseRemoteContract {
    public String eventId;
    public LinkedHashMap<String, String> eventMap;
    public BaseAdInfo ad;
    public int trackType;
    public LinkedHashMap<String, String> trackEventMap;
    public String mediaLocation;
}
