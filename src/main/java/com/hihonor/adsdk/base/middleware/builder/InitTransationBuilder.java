/*
 * Builds the IPC transaction that initializes the remote ad service from the app's HnAdConfig and,
 * when known, the previous init response. The InitTransation made by createTransaction sends a
 * timeout interceptor and a compress interceptor and turns the remote result into InitCallback
 * calls. When the contract is filled, the config is copied field by field into a PpsHnAdConfig,
 * and the media details come from initResp. Every value is read from the builder when used, so the
 * setters must run before the transaction fills its contract or builds its result callback.
 */
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.init.pps.PpsResult;
import com.hihonor.adsdk.base.init.pps.RemoteCallBackWrap;
import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.BaseTransactionBuilder;
import com.hihonor.adsdk.base.middleware.MiddlewareContext;
import com.hihonor.adsdk.base.middleware.remote.callback.InitCallback;
import com.hihonor.adsdk.base.net.resp.InitResp;
import com.hihonor.adsdk.base.utils.AdDataUtils;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.storage.PreferenceStore;
import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.CompressInterceptor;
import com.hihonor.mms.ads.ipc.IpcTransport;
import com.hihonor.mms.ads.ipc.PPSTimeoutInterceptor;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.PpsHnAdConfig;
import com.hihonor.mms.ads.ipc.bean.contract.InitContract;
import com.hihonor.mms.ads.ipc.utils.ConfigFiller;

import java.util.ArrayList;
import java.util.Arrays;

public class InitTransationBuilder extends BaseTransactionBuilder {
    private HnAdConfig config;
    private InitCallback callback;
    /**
     * This is optional. When it or its media part is null, the contract's mediaId, expire and
     * lastInitRequestTime are left unset.
     */
    private InitResp initResp;

    public InitTransationBuilder(MiddlewareContext context) {
        super(context);
    }

    @Override
    public InitTransationBuilder setTransactionType(int transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public InitTransationBuilder setConfig(HnAdConfig config) {
        this.config = config;
        return this;
    }

    public InitTransationBuilder setInitResp(InitResp initResp) {
        this.initResp = initResp;
        return this;
    }

    public InitTransationBuilder setCallback(InitCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public Transaction createTransaction() {
        return new InitTransation();
    }

    class InitTransation extends AbsTransation<InitContract> {
        private static final String TAG = "InitTransation";

        public InitTransation() {
            super(InitTransationBuilder.this);
        }

        @Override
        public ArrayList<AbsPPSServiceApiInterceptor> getInterceptors() {
            // Creates a new timeout interceptor bound to this transaction on every call. No
            // default timeout is set here, unlike the ad load transaction.
            return new ArrayList<>(Arrays.asList(new PPSTimeoutInterceptor(InitTransation.this),
                    new CompressInterceptor(AdDataUtils.getGson())));
        }

        @Override
        public String getTransactionCode() {
            return "10013";
        }


        @Override
        public BaseRemoteContract createContract() {
            return new InitContract();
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
            // The callback is checked only here, when the wrapper is built; onResult later reads
            // the field again without a null check.
            if (callback == null) {
                return null;
            }
            return new RemoteCallBackWrap<InitResp>() {
                @Override
                protected void onResult(PpsResult<InitResp> result) {
                    // Success depends on the numeric value of the code, so "0" and "00" both parse
                    // to 0 and count as success. A code that parseInt cannot read throws
                    // NumberFormatException before either callback runs.
                    if (Integer.parseInt(result.getCode()) == 0) {
                        callback.onInitSuccess(result.getData());
                    } else {
                        callback.onInitFailed(result.getCode(), result.getMsg());
                    }
                }

            };
        }

        @Override
        protected void fillContract(InitContract contract) {
            PpsHnAdConfig ppsHnAdConfig = new PpsHnAdConfig();
            // ConfigFiller copies config into the IPC config object. If it throws
            // IllegalAccessException, the error is logged and the object is still placed on the
            // contract.
            try {
                ConfigFiller.fill(config, ppsHnAdConfig);
            } catch (IllegalAccessException e) {
                Logger.error(TAG, "fillUpContract error: " + e.getMessage());
            }
            contract.hnAdConfig = ppsHnAdConfig;
            if (initResp != null && initResp.media != null) {
                contract.mediaId = initResp.media.mediaId;
                contract.expire = initResp.media.expire;
                // This value comes from PreferenceStore under key_sdk_init_time at fill time, not
                // from initResp.
                contract.lastInitRequestTime = PreferenceStore.getInstance().getLong("key_sdk_init_time");
            }
        }
    }
}
