/*
 * Base of the chain's interceptors. Every call is forwarded to the chain together with this
 * interceptor, so the chain can route it onward. A subclass overrides a method, changes the call
 * or wraps its callback, and calls super to continue.
 */
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * One step in front of the ad service. Each default passes the call on to the next interceptor of
 * the chain, and the last one to the service.
 */
public abstract class AbsPPSServiceApiInterceptor {
    /**
     * Must be set before any call, since every default goes through it.
     */
    protected ServiceInterceptorChain mServiceInterceptorChain;

    public void sendCmd(String cmd, Bundle extras, RemoteCallResultCallback resultCallback) {
        mServiceInterceptorChain.sendCmd(this, cmd, extras, resultCallback);
    }

    public Bundle getServiceData(String cmd, Bundle extras) throws RemoteException {
        return mServiceInterceptorChain.getServiceData(this, cmd, extras);
    }

    public void registerListener(String cmd, AdsListener listener, SdkController control,
            IHnCustomController customController) throws RemoteException {
        mServiceInterceptorChain.registerListener(this, cmd, listener, control, customController);
    }

    public String getTAG() {
        // The simple class name, so each subclass logs under its own name.
        return getClass().getSimpleName();
    }
}
