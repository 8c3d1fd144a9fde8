/*
 * Carries one click on an ad to the ad service: the ad, where its view was on screen, the click's
 * source and scene, and flags for reward reporting and app start.
 */
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

import java.util.Map;

public class ClickContract extends BaseRemoteContract {
    public Map<String, String> baseMap;
    public BaseAdInfo ad;
    public ViewInfo viewInfo;
    public int triggerAdActionType;
    public int clickSource;
    public int triggerScene;
    public int forcePromotionPurpose;
    public boolean isReportRewardPoint;
    public boolean isStartApp;
    public boolean isOnlyReportRewardPoint;
}
