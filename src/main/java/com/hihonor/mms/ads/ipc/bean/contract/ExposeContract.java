/*
 * Carries one exposure of an ad: the ad, its view's place and size, how much of it showed, its
 * screen point and a long price value.
 */
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

import java.util.Map;

public class ExposeContract extends BaseRemoteContract {
    public Map<String, String> baseMap;
    public BaseAdInfo ad;
    public ViewInfo viewInfo;
    public String viewType;
    public int viewWidth;
    public int viewHeight;
    public int showPercent;
    public int screenX;
    public int screenY;
    public long winPrice;
}
