/*
 * Builds the ad jump transaction, which sends a JumpContract under protocol code 10016 and starts
 * with the default jump transaction type. It also turns remote results back into local listener
 * events. The result callback reads the method key from each AdListenerParam. Keys it recognises
 * go to the AdListener, and any other key is passed to the optional reward listener, which logs
 * keys it does not know. Both listeners are read from the builder when each result arrives, so
 * they can be replaced after build().
 */
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.base.init.pps.PpsResult;
import com.hihonor.adsdk.base.init.pps.RemoteCallBackWrap;
import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.BaseTransactionBuilder;
import com.hihonor.adsdk.base.middleware.MiddlewareContext;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.IpcDefaults;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.TransactionCallback;
import com.hihonor.mms.ads.ipc.bean.AdListenerParam;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.RewardItem;
import com.hihonor.mms.ads.ipc.bean.contract.JumpContract;

public class AdJumpTransationBuilder extends BaseTransactionBuilder {

    /**
     * The four fields declared here are copied into the contract, while the two listeners stay
     * local and only receive results.
     */
    private int clickScene;
    private String jumpScene;
    private BaseAdInfo ad;
    private RewardItem rewardItem;
    private AdListener listener;
    private RewardExpressAd.RewardAdStatusListener rewardListener;

    class AdJumpTransation extends AbsTransation<JumpContract> {

        private static final String TAG = "AdJumpTransation";

        public AdJumpTransation() {
            super(AdJumpTransationBuilder.this);
        }

        @Override
        public BaseRemoteContract createContract() {
            return new JumpContract();
        }

        @Override
        public String getProtocolCode() {
            return "10016";
        }

        @Override
        public int getTransactionType() {
            return AdJumpTransationBuilder.this.transactionType;
        }

        @Override
        public RemoteCallResultCallback getResultCallback() {
            // With no AdListener, no result callback is created, so reward-listener events are
            // also never delivered, because notifyRewardListener is only reached from inside this
            // callback.
            if (listener == null) {
                return null;
            }
            return new RemoteCallBackWrap<AdListenerParam>() {
                @Override
                protected void onResult(PpsResult<AdListenerParam> result) {
                    AdListenerParam param = result.getData();
                    if (param == null) {
                        return;
                    }
                    // A null key is rejected here because switching on a null String would throw a
                    // NullPointerException.
                    if (param.getMethodKey() == null) {
                        return;
                    }
                    // Checked again because the field is read live from the builder and may have
                    // been cleared with setListener(null) since the callback was created.
                    if (listener != null) {
                        switch (param.getMethodKey()) {
                            case "key_ad_clicked": {
                                listener.onAdClicked();
                            }
                            break;
                            case "key_ad_impression": {
                                listener.onAdImpression();
                            }
                            break;
                            case "key_ad_impression_failed": {
                                onImpressionFailed(param);
                            }
                            break;
                            case "key_ad_closed": {
                                listener.onAdClosed();
                            }
                            break;
                            case "key_ad_skip": {
                                onAdSkip(param);
                            }
                            break;
                            case "key_mini_app_started": {
                                listener.onMiniAppStarted();
                            }
                            break;
                            // Keys not meant for the AdListener, such as "key_rewarded", fall
                            // through to the reward listener.
                            default: {
                                notifyRewardListener(param);
                            }
                            break;
                        }
                    }
                }

                private void onAdSkip(AdListenerParam param) {
                    // The skip event is forwarded only when a code is present; a null code drops
                    // it silently.
                    Integer code = param.getCode();
                    if (code != null) {
                        listener.onAdSkip(code);
                    }
                }
            };
        }

        /**
         * Does nothing when no reward listener is set. Otherwise it maps the reward keys to their
         * callbacks and skips any event whose required code or item is missing.
         */
        private void notifyRewardListener(AdListenerParam param) {
            if (rewardListener == null) {
                return;
            }
            switch (param.getMethodKey()) {
                case "key_reward_ad_open": {
                    rewardListener.onRewardAdOpened();
                }
                break;
                case "key_reward_ad_close": {
                    if (param.getCode() != null) {
                        // A code of 1 gives onRewardAdClosed(true), and any other non-null code,
                        // such as 0 or 2, gives false.
                        rewardListener.onRewardAdClosed(param.getCode() == 1);
                    }
                }
                break;
                case "key_rewarded": {
                    RewardItem rewardItem = param.getRewardItem();
                    if (rewardItem != null) {
                        rewardListener.onRewarded(rewardItem);
                    }
                }
                break;
                case "key_video_error": {
                    if (param.getCode() != null) {
                        rewardListener.onVideoError(param.getCode());
                    }
                }
                break;
                default:
                    // An unmatched key, for example "key_foo", is only logged, so a new key the
                    // remote side adds has no effect until a case is added for it.
                    Logger.info(TAG, "Unknown methodKey: " + param.getMethodKey());
                    break;
            }
        }

        @Override
        public TransactionCallback getCallback() {
            // Uses createJumpCallback, while the click and expose transactions use createCallback.
            return createJumpCallback();
        }

        @Override
        protected void fillContract(JumpContract contract) {
            // Unlike the click and expose contracts, no baseMap is copied into this contract.
            contract.ad = ad;
            contract.rewardItem = rewardItem;
            contract.jumpScene = jumpScene;
            contract.clickScene = clickScene;
            Logger.info(TAG, "fill contract jumpScene:" + jumpScene);
        }

        private void onImpressionFailed(AdListenerParam param) {
            Integer code = param.getCode();
            String errMsg = param.getErrMsg();
            // Both the code and the message must be present; if either is null, the failure event
            // is dropped.
            if (code != null && errMsg != null) {
                listener.onAdImpressionFailed(code, errMsg);
            }
        }
    }

    public AdJumpTransationBuilder(MiddlewareContext context, BaseAdInfo ad) {
        super(context);
        this.ad = ad;
        // Sets the default type during construction; a later setTransactionType call replaces it.
        setTransactionType(IpcDefaults.JUMP_TRANSACTION_TYPE);
    }

    public AdJumpTransationBuilder setClickScene(int clickScene) {
        this.clickScene = clickScene;
        return this;
    }

    @Override
    public AdJumpTransationBuilder setTransactionType(int transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public AdJumpTransationBuilder setJumpScene(String jumpScene) {
        this.jumpScene = jumpScene;
        return this;
    }

    public AdJumpTransationBuilder setRewardItem(RewardItem rewardItem) {
        this.rewardItem = rewardItem;
        return this;
    }

    public AdJumpTransationBuilder setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdJumpTransationBuilder setRewardListener(RewardExpressAd.RewardAdStatusListener listener) {
        this.rewardListener = listener;
        return this;
    }

    @Override
    public Transaction build() {
        return new AdJumpTransation();
    }
}
