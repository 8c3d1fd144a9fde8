/*
 * Holds what every transaction builder shares: the middleware context, the visit sources captured
 * at creation, an optional callback, request info, auto-report flag, extras, and the batch-end and
 * pre-cache flags that AbsTransation reads. The setters return this for chaining. build()
 * delegates to createTransaction(), which throws unless a subclass overrides it or build().
 */
package com.hihonor.adsdk.base.middleware;

import com.hihonor.adsdk.base.report.keys.ReportKeys;
import com.hihonor.mms.ads.ipc.IpcDefaults;
import com.hihonor.mms.ads.ipc.IpcTransport;
import com.hihonor.mms.ads.ipc.IpcTransportFactory;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.TransactionCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the transaction builders. A builder either overrides build() or createTransaction().
 */
public class BaseTransactionBuilder implements TransactionBuilder {
    protected int transactionType;
    protected final MiddlewareContext middlewareContext;
    /**
     * The visit sources of the middleware context when the builder was made.
     */
    protected final Map<String, String> baseMap = new HashMap<>();
    /**
     * Package-private so AbsTransation can read it in isEnd.
     */
    boolean writeWhenOk = true;
    /**
     * Read once by AbsTransation's constructor.
     */
    boolean preCache = true;
    private RequestInfo requestInfo;
    private TransactionCallback callback;
    private boolean isAutoReport;
    private Map<String, String> extras;

    public BaseTransactionBuilder(MiddlewareContext middlewareContext) {
        this.middlewareContext = middlewareContext;
        // A snapshot: later changes to the context's visit sources do not reach a builder that
        // already exists.
        baseMap.put(ReportKeys.visitSource, middlewareContext.getVisitSource());
        baseMap.put(ReportKeys.sdkVisitSrc, middlewareContext.getSdkVisitSrc());
    }

    @Override
    public TransactionBuilder setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
        return this;
    }

    @Override
    public TransactionBuilder setCallback(TransactionCallback transactionCallback) {
        this.callback = transactionCallback;
        return this;
    }

    @Override
    public TransactionBuilder setAutoReport(boolean isAutoReport) {
        this.isAutoReport = isAutoReport;
        return this;
    }

    @Override
    public TransactionBuilder setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }

    /**
     * Off: the command waits in the CompositeCache for a later one. On (the default): it is sent,
     * with whatever waits.
     */
    @Override
    public TransactionBuilder setFlag(boolean writeWhenOk) {
        this.writeWhenOk = writeWhenOk;
        return this;
    }

    /**
     * Whether the command waits for the ad service to connect (the default) or fails at once.
     */
    public BaseTransactionBuilder setPreCache(boolean preCache) {
        this.preCache = preCache;
        return this;
    }

    public TransactionCallback createCallback() {
        // Falls back to the one shared default instance, so callers never get null.
        return callback != null ? callback : IpcDefaults.defaultCallback();
    }

    public TransactionCallback createJumpCallback() {
        // Same as createCallback unless a subclass overrides it.
        return createCallback();
    }

    public Transaction createTransaction() {
        throw new UnsupportedOperationException("override build() or createTransaction()");
    }

    @Override
    public Transaction build() {
        return createTransaction();
    }

    public IpcTransport getTransport() {
        // Every builder uses the factory's shared transport, which MiddlewareManager.start
        // initialises through IpcTransportFactory.init.
        return IpcTransportFactory.getTransport();
    }
}
