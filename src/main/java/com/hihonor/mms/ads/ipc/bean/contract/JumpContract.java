/*
 * Carries one jump from an ad: the ad, a reward item, a scene name and an int click scene.
 */
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.RewardItem;

public class JumpContract extends BaseRemoteContract {
    public BaseAdInfo ad;
    public RewardItem rewardItem;
    public String jumpScene;
    public int clickScene;
}
