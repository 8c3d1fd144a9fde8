package com.hihonor.mms.ads.ipc;

/**
 * Base of every contract. A contract travels to the ad service as the JSON in "key_content".
 */
public class BaseRemoteContract {
    /**
     * The caller's context, filled by the transaction before fillContract.
     */
    public SdkContext sdkContext;
}
