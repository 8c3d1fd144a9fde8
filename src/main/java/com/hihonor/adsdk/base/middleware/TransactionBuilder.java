/*
 * Defines a chainable builder for IPC transactions: each setter returns the builder so calls can
 * be chained, and build() turns the collected settings into a Transaction.
 */
package com.hihonor.adsdk.base.middleware;

import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.TransactionCallback;

import java.util.Map;

public interface TransactionBuilder {

    TransactionBuilder setRequestInfo(RequestInfo requestInfo);

    TransactionBuilder setCallback(TransactionCallback transactionCallback);

    TransactionBuilder setAutoReport(boolean isAutoReport);

    TransactionBuilder setExtras(Map<String, String> extras);

    TransactionBuilder setFlag(boolean writeWhenOk);

    Transaction build();

    /**
     * These three default setters discard their argument and return this, so a value is kept only
     * where an implementation overrides them.
     */
    default TransactionBuilder setEnabled(boolean isEnabled) {
        return this;
    }

    default TransactionBuilder setTransactionType(int transactionType) {
        return this;
    }

    default TransactionBuilder setTimestamp(long timestamp) {
        return this;
    }
}
