/*
 * Base of one IPC transaction. execute() builds a contract by reflection, stamps the shared
 * SdkContext on it, lets the subclass fill it, and sends the transaction code through a new
 * interceptor chain to the builder's transport. The builder supplies the pre-cache and batch-end
 * flags, the callback and the transport. Subclasses give the contract type, the fill step, the
 * command code and, optionally, a result callback. The transaction offers the background pool as
 * its executor.
 */
package com.hihonor.adsdk.base.middleware;

import android.os.Bundle;

import com.hihonor.adsdk.base.utils.AdDataUtils;
import com.hihonor.adsdk.common.thread.ThreadUtils;
import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.CompositeTransationInterceptor;
import com.hihonor.mms.ads.ipc.CompressInterceptor;
import com.hihonor.mms.ads.ipc.IpcTransport;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.ServiceInterceptorChain;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.TransactionCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;

/**
 * One command of a builder: execute() creates the contract, fills it, and sends the transaction
 * code through the interceptors to the transport.
 */
public abstract class AbsTransation<T extends BaseRemoteContract> implements Transaction {
    /**
     * Copied from the builder at construction, so later changes to the builder do not reach this
     * transaction.
     */
    protected boolean preCache;
    /**
     * Zero unless a subclass sets it.
     */
    protected long timeoutMillis;
    private final BaseTransactionBuilder transactionBuilder;

    public AbsTransation(BaseTransactionBuilder builder) {
        this.transactionBuilder = builder;
        this.preCache = builder.preCache;
    }

    /**
     * By default a new instance of the contract type T that the subclass names.
     */
    public BaseRemoteContract createContract() {
        // The subclass must extend AbsTransation directly with a concrete contract class that has
        // an accessible no-arg constructor. Otherwise the cast fails or an IllegalStateException
        // is thrown.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (BaseRemoteContract) ((Class<?>) type).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no contract of " + type, e);
        }
    }

    protected abstract void fillContract(T contract);

    public abstract int getTransactionType();

    public String getProtocolCode() {
        return null;
    }

    /**
     * The command sent to the ad service.
     */
    public String getTransactionCode() {
        // Defaults to the protocol code, which is null unless a subclass overrides it.
        return getProtocolCode();
    }

    public TransactionCallback getCallback() {
        // Looked up on each call: the builder's callback if one was set, else the shared default.
        return transactionBuilder.createCallback();
    }

    /**
     * What receives the service's answer; null sends the command without one.
     */
    public RemoteCallResultCallback getResultCallback() {
        return null;
    }

    public ArrayList<AbsPPSServiceApiInterceptor> getInterceptors() {
        // A new list on each call, compress interceptor first and then the composite interceptor
        // over the CompositeCache of the same transport that the chain sends to.
        return new ArrayList<>(Arrays.asList(new CompressInterceptor(AdDataUtils.getGson()),
                new CompositeTransationInterceptor(getIpcTransport().getCompositeCache())));
    }

    public IpcTransport getIpcTransport() {
        return transactionBuilder.getTransport();
    }

    @Override
    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    @Override
    public boolean isSupportPreCache() {
        return preCache;
    }

    /**
     * Lets go of what the transaction holds for its results; subclasses drop their callbacks.
     */
    public void release() {
    }

    @Override
    public boolean isEnd() {
        // With the builder's writeWhenOk on (the default), this command ends the batch and is sent
        // with whatever waits. With it off, the command stays in the cache.
        return transactionBuilder.writeWhenOk;
    }

    @Override
    public Executor getExecutor() {
        return ThreadUtils::runInBackground;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void execute() {
        // The unchecked cast holds only while createContract, if overridden, still returns a T.
        T contract = (T) createContract();
        // Set before fillContract, so a subclass can read it or replace it.
        contract.sdkContext = transactionBuilder.middlewareContext.getSdkContext();
        fillContract(contract);
        // Passes null where an interceptor would pass itself, since no interceptor is calling. The
        // extras start empty.
        new ServiceInterceptorChain(this, contract, getInterceptors(), getIpcTransport())
                .sendCmd(null, getTransactionCode(), new Bundle(), getResultCallback());
    }
}
