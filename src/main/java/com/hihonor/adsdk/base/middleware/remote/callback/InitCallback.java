/*
 * Receives the outcome of an init: the config server's response, or a failure code and message.
 */
package com.hihonor.adsdk.base.middleware.remote.callback;

import com.hihonor.adsdk.base.net.resp.InitResp;

public interface InitCallback {
    void onInitSuccess(InitResp initResp);

    void onInitFailed(String code, String msg);
}
