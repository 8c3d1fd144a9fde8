package com.hihonor.mms.ads.ipc.bean.contract;

/**
 * Where the ad's view is.
 */
public class ViewInfo {
}
