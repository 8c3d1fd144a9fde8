package com.hihonor.mms.ads.ppskit.base.api;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

/**
 * An ad as the kit shows it.
 */
public class BaseAd extends BaseAdInfo {
}
