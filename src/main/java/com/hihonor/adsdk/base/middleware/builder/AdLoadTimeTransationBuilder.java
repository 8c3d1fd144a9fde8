/*
 * Builds a transaction that reports one load-time event, made of a client request id, a time type,
 * a timestamp and an optional event map, as an AdLoadTimeContract under protocol code 10017. The
 * id and type are fixed in the constructor, while the map and timestamp are set later through
 * chainable setters. build() creates an inner transaction that copies those values from the
 * builder when it fills its contract, and it answers with the library's default callback.
 */
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.BaseTransactionBuilder;
import com.hihonor.adsdk.base.middleware.MiddlewareContext;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.IpcDefaults;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.TransactionCallback;
import com.hihonor.mms.ads.ipc.bean.contract.AdLoadTimeContract;

import java.util.LinkedHashMap;

public class AdLoadTimeTransationBuilder extends BaseTransactionBuilder {

    /**
     * Public and mutable, so it can be replaced directly without calling setEventMap. The contract
     * receives whatever reference the field holds when it is filled.
     */
    public LinkedHashMap<String, String> eventMap;

    private String clientReqId;

    private int timeType;

    /**
     * Stays 0 unless setLoadTimestamp is called before the contract is filled.
     */
    private long timestamp;

    public class AdTimeTransation extends AbsTransation<AdLoadTimeContract> {

        private static final String TAG = "AdTimeTransation";

        public AdTimeTransation() {
            super(AdLoadTimeTransationBuilder.this);
        }

        @Override
        public BaseRemoteContract createContract() {
            return new AdLoadTimeContract();
        }

        @Override
        public String getProtocolCode() {
            return "10017";
        }

        @Override
        public int getTransactionType() {
            return AdLoadTimeTransationBuilder.this.transactionType;
        }

        @Override
        public TransactionCallback getCallback() {
            // Uses IpcDefaults' default callback rather than a callback built by the base builder.
            return IpcDefaults.defaultCallback();
        }

        @Override
        protected void fillContract(AdLoadTimeContract contract) {
            contract.clientReqId = clientReqId;
            contract.timeType = timeType;
            contract.timestamp = timestamp;
            // The map is passed by reference, so changes made to it later through the builder are
            // visible through the contract.
            contract.eventMap = eventMap;
        }


    }

    public AdLoadTimeTransationBuilder(MiddlewareContext context, String clientReqId, int timeType) {
        super(context);
        this.clientReqId = clientReqId;
        this.timeType = timeType;
        // Passes false as the writeWhenOk flag for every load-time transaction built by this
        // class.
        setFlag(false);
    }

    /**
     * Takes a raw LinkedHashMap, so the compiler does not check that its keys and values are
     * Strings before they reach the typed field.
     */
    public AdLoadTimeTransationBuilder setEventMap(LinkedHashMap eventMap) {
        this.eventMap = eventMap;
        return this;
    }

    public AdLoadTimeTransationBuilder setLoadTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public Transaction build() {
        return new AdTimeTransation();
    }
}
