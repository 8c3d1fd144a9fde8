/*
 * Passes three calls (sendCmd, getServiceData and registerListener) one step along a fixed list of
 * interceptors. Each interceptor hands its call back to the chain, naming itself, and the chain
 * passes it to the next interceptor, or to the IpcTransport once the list is done. The constructor
 * binds every interceptor to this chain, so an interceptor serves the last chain built with it.
 */
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/**
 * The path of one transaction's calls: its interceptors in list order, then the ad service through
 * the transport. A call that names no interceptor as its sender starts at the first one.
 */
public class ServiceInterceptorChain {
    private final Transaction transaction;
    private final BaseRemoteContract contract;
    private final List<AbsPPSServiceApiInterceptor> interceptors;
    private final IpcTransport transport;

    public ServiceInterceptorChain(Transaction transaction, BaseRemoteContract contract,
            List<AbsPPSServiceApiInterceptor> interceptors, IpcTransport transport) {
        this.transaction = transaction;
        this.contract = contract;
        this.interceptors = interceptors;
        this.transport = transport;
        for (AbsPPSServiceApiInterceptor interceptor : interceptors) {
            interceptor.mServiceInterceptorChain = this;
        }
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public BaseRemoteContract getContract() {
        return contract;
    }

    public void sendCmd(AbsPPSServiceApiInterceptor from, String cmd, Bundle extras,
            RemoteCallResultCallback resultCallback) {
        AbsPPSServiceApiInterceptor next = next(from);
        if (next != null) {
            next.sendCmd(cmd, extras, resultCallback);
        } else {
            // Without a transaction the transport gets true, the same as a transaction whose
            // isSupportPreCache is true.
            transport.sendCmd(cmd, extras, resultCallback, transaction == null || transaction.isSupportPreCache());
        }
    }

    public Bundle getServiceData(AbsPPSServiceApiInterceptor from, String cmd, Bundle extras)
            throws RemoteException {
        AbsPPSServiceApiInterceptor next = next(from);
        return next != null ? next.getServiceData(cmd, extras) : transport.getServiceData(cmd, extras);
    }

    public void registerListener(AbsPPSServiceApiInterceptor from, String cmd, AdsListener listener,
            SdkController control, IHnCustomController customController) throws RemoteException {
        AbsPPSServiceApiInterceptor next = next(from);
        if (next != null) {
            next.registerListener(cmd, listener, control, customController);
        } else {
            transport.registerListener(cmd, listener, control, customController);
        }
    }

    private AbsPPSServiceApiInterceptor next(AbsPPSServiceApiInterceptor from) {
        // indexOf returns -1 for null or for an interceptor not in the list, so the walk starts at
        // index 0. With interceptors A and B, null gives A, A gives B, and B gives null, which
        // means the transport.
        int index = interceptors.indexOf(from) + 1;
        return index < interceptors.size() ? interceptors.get(index) : null;
    }
}
