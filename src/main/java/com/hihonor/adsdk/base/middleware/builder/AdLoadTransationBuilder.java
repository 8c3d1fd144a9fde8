/*
 * Builds the IPC transaction that asks the remote ad service to load ads for one slot. Callers
 * chain the setters, then createTransaction makes an inner AdLoadTransation that reads the
 * builder's fields directly. Values set later therefore still reach the contract when fillContract
 * runs, except autoRemoveClock, which the constructor copies once. The transaction supplies a
 * fixed interceptor chain built around one shared timeout interceptor and turns the remote
 * PpsResult into AdLoadCallback calls. release clears the callback, so late results and timeouts
 * are dropped.
 */
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.init.pps.PpsResult;
import com.hihonor.adsdk.base.init.pps.RemoteCallBackWrap;
import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.BaseTransactionBuilder;
import com.hihonor.adsdk.base.middleware.IpcMonitorInterceptor;
import com.hihonor.adsdk.base.middleware.MiddlewareContext;
import com.hihonor.adsdk.base.middleware.MiddlewareManager;
import com.hihonor.adsdk.base.middleware.remote.callback.AdLoadCallback;
import com.hihonor.adsdk.base.utils.AdDataUtils;
import com.hihonor.adsdk.base.utils.AdSourceInfo;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.CommonServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.CompressInterceptor;
import com.hihonor.mms.ads.ipc.IpcTransport;
import com.hihonor.mms.ads.ipc.PPSTimeoutInterceptor;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.AdSlotWrap;
import com.hihonor.mms.ads.ipc.bean.contract.AdLoadContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class AdLoadTransationBuilder extends BaseTransactionBuilder {
    private final AdSlotWrap slot;
    private int adType;
    private String clientRequestId;
    private AdLoadCallback adLoadCallback;
    /**
     * Holds the most recent transaction from createTransaction; each call replaces it, so
     * getTransation returns only the latest one, or null before the first call.
     */
    private AdLoadTransation transation;
    /**
     * Defaults to true and is read once by the AdLoadTransation constructor; changing it after
     * that needs AdLoadTransation.setAutoRemoveClock instead.
     */
    private boolean autoRemoveClock = true;
    private boolean ifOnlyOneAdInfo;
    /**
     * Fallback used by getTimeoutMillis when no positive timeout was set.
     */
    private final long defaultTimeoutMillis = 5000L;
    private boolean isSupportPreCache;
    private Map<String, String> extraParam;

    public AdLoadTransationBuilder(MiddlewareContext context, AdSlotWrap slot) {
        super(context);
        this.slot = slot;
    }

    public AdLoadTransationBuilder setExtraParam(Map<String, String> param) {
        this.extraParam = param;
        return this;
    }

    @Override
    public AdLoadTransationBuilder setTransactionType(int transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public AdLoadTransationBuilder setAutoRemoveClock(boolean autoRemoveClock) {
        this.autoRemoveClock = autoRemoveClock;
        return this;
    }

    public AdLoadTransationBuilder setIfOnlyOneAdInfo(boolean ifOnlyOneAdInfo) {
        this.ifOnlyOneAdInfo = ifOnlyOneAdInfo;
        return this;
    }

    public AdLoadTransationBuilder setSupportPreCache(boolean isSupportPreCache) {
        this.isSupportPreCache = isSupportPreCache;
        return this;
    }

    public AdLoadTransationBuilder setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdLoadTransation getTransation() {
        return transation;
    }

    public AdLoadTransationBuilder setClientRequestId(String clientRequestId) {
        this.clientRequestId = clientRequestId;
        return this;
    }

    public AdLoadTransationBuilder setAdLoadCallback(AdLoadCallback adLoadCallback) {
        this.adLoadCallback = adLoadCallback;
        return this;
    }

    @Override
    public Transaction createTransaction() {
        transation = new AdLoadTransation();
        return transation;
    }

    public class AdLoadTransation extends AbsTransation<AdLoadContract> {
        private static final String TAG = "AdLoadTransation";
        /**
         * There is one instance per transaction. getInterceptors puts it in the chain, and
         * checkTimeout and isTimeout also query it, so all of them see the same timer state.
         * Because it reaches the callback through getAdLoadCallback, nothing is reported after
         * release.
         */
        private final PPSTimeoutInterceptor timeoutInterceptor = new PPSTimeoutInterceptor(this) {
            @Override
            protected void notifyTimeout() {
                if (AdLoadTransation.this.getAdLoadCallback() != null) {
                    AdLoadTransation.this.getAdLoadCallback().onTimeout();
                }
            }
        };

        public AdLoadTransation() {
            super(AdLoadTransationBuilder.this);
            timeoutInterceptor.setAutoRemoveClock(autoRemoveClock);
        }

        /**
         * The builder's callback; null after release().
         */
        public AdLoadCallback getAdLoadCallback() {
            return adLoadCallback;
        }

        public void setAutoRemoveClock(boolean remove) {
            timeoutInterceptor.setAutoRemoveClock(remove);
        }

        @Override
        public boolean isSupportPreCache() {
            return preCache;
        }

        @Override
        public String getTransactionCode() {
            return "10010";
        }

        @Override
        public long getTimeoutMillis() {
            // A non-positive value falls back and is written back: 0 or -1 becomes 5000, and later
            // calls return 5000 directly.
            if (timeoutMillis <= 0) {
                timeoutMillis = defaultTimeoutMillis;
            }
            return timeoutMillis;
        }

        @Override
        public ArrayList<AbsPPSServiceApiInterceptor> getInterceptors() {
            // Builds a fresh list on each call, in the order common, timeout, compress, IPC
            // monitor; only the timeout interceptor is the same object across calls.
            return new ArrayList<>(Arrays.asList(new CommonServiceApiInterceptor(bundle -> {
                long cost = bundle.getLong("key_time_monitor_cost", 0);
                // A missing or zero cost (default 0) sends nothing. A positive cost is forwarded
                // as the load timestamp on a request created with code 23 and this
                // clientRequestId.
                if (cost > 0) {
                    MiddlewareManager.getInstance().newRequest(clientRequestId, 23)
                            .setLoadTimestamp(cost)
                            .build()
                            .execute();
                }
            }), timeoutInterceptor, new CompressInterceptor(AdDataUtils.getGson()), new IpcMonitorInterceptor()));
        }

        @Override
        public BaseRemoteContract createContract() {
            return new AdLoadContract();
        }

        @Override
        public int getTransactionType() {
            return transactionType;
        }

        @Override
        public IpcTransport getIpcTransport() {
            return getTransport();
        }

        @Override
        public RemoteCallResultCallback getResultCallback() {
            // If no callback is set at this moment, no result callback is supplied at all.
            if (adLoadCallback == null) {
                return null;
            }
            return new RemoteCallBackWrap<BaseAdInfoResp>() {
                @Override
                protected void onResult(PpsResult<BaseAdInfoResp> result) {
                    BaseAdInfoResp data = result.getData();
                    Logger.info(TAG, "onRemoteAdLoaded:" + result.isSuccess() + "/msg:" + result.getMsg());
                    // The field is read once into a local because release may null it after this
                    // wrapper is created but before the result arrives; in that case the result is
                    // logged and dropped.
                    AdLoadCallback callback = adLoadCallback;
                    if (callback == null) {
                        Logger.error(TAG, "AdLoadCallback is null");
                        return;
                    }
                    // On success the data goes to onAdLoaded; otherwise the code and message go to
                    // onAdLoadFailed and the data is ignored.
                    if (result.isSuccess()) {
                        callback.onAdLoaded(data);
                    } else {
                        callback.onAdLoadFailed(result.getCode(), result.getMsg());
                    }
                }
            };
        }

        public boolean checkTimeout() {
            return timeoutInterceptor.checkTimeout();
        }

        public boolean isTimeout() {
            return timeoutInterceptor.isTimeout();
        }

        @Override
        protected void fillContract(AdLoadContract contract) {
            MiddlewareManager.getInstance().configure(middlewareContext -> {
                // 反填来源
                middlewareContext.setVisitSource(AdSourceInfo.getInstance().getVisitSource());
                middlewareContext.setSdkVisitSrc(AdSourceInfo.getInstance().getSdkVisitSrc());
            });
            // Copies the builder's values as they are at fill time, so setters called before this
            // point are what gets sent.
            contract.slot = slot;
            contract.adType = adType;
            contract.clientRequestId = clientRequestId;
            contract.ifOnlyOneAdInfo = ifOnlyOneAdInfo;
            contract.isSupportPreCache = isSupportPreCache;
            contract.extraParam = extraParam;
            Logger.info(TAG, "fill contract reqId:" + clientRequestId);
        }

        @Override
        public void release() {
            // The base release runs first, then the callback is cleared. Both the result wrapper
            // and notifyTimeout check for null before calling it.
            super.release();
            adLoadCallback = null;
        }
    }

}
