/*
 * Carries one listener callback back to the caller. methodKey names the callback, and code, errMsg
 * and rewardItem hold what it reports; setters chain by returning this.
 */
package com.hihonor.mms.ads.ipc.bean;

/**
 * One listener event that the ad service sends back for a jump: which method, with what.
 */
public class AdListenerParam {
    private String methodKey;
    /**
     * Boxed, so an event with no code stays null; a caller must check for null before unboxing it
     * to an int.
     */
    private Integer code;
    private String errMsg;
    private RewardItem rewardItem;

    public String getMethodKey() {
        return methodKey;
    }

    public AdListenerParam setMethodKey(String methodKey) {
        this.methodKey = methodKey;
        return this;
    }

    public Integer getCode() {
        return code;
    }

    public AdListenerParam setCode(Integer code) {
        this.code = code;
        return this;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public AdListenerParam setErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public RewardItem getRewardItem() {
        return rewardItem;
    }

    public AdListenerParam setRewardItem(RewardItem rewardItem) {
        this.rewardItem = rewardItem;
        return this;
    }
}
