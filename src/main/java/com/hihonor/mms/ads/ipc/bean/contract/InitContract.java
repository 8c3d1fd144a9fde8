/*
 * Carries what init sends to the ad service: the media's config as a PpsHnAdConfig, plus the
 * record of an earlier init.
 */
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.bean.PpsHnAdConfig;

public class InitContract extends BaseRemoteContract {
    public PpsHnAdConfig hnAdConfig;
    /**
     * The media of an earlier init, its lifetime in minutes, and when that init was made.
     */
    public String mediaId;
    public long expire;
    public long lastInitRequestTime;
}
