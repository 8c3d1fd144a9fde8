/*
 * Receives the outcome of one ad load: the loaded ads, a failure code and message, or a timeout.
 */
package com.hihonor.adsdk.base.middleware.remote.callback;

import com.hihonor.adsdk.base.bean.BaseAdInfoResp;

public interface AdLoadCallback {
    void onAdLoaded(BaseAdInfoResp resp);

    void onAdLoadFailed(String code, String msg);

    void onTimeout();
}
