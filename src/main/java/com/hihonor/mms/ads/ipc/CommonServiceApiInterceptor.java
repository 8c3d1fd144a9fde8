/*
 * Lets a caller observe each command's response Bundle without taking over the result. The
 * consumer sees the Bundle first, then the original callback gets the code, the message and the
 * same Bundle.
 */
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.function.Consumer;

/**
 * Hands each non-null response Bundle to the callback, then passes the result on.
 */
public class CommonServiceApiInterceptor extends AbsPPSServiceApiInterceptor {
    private final Consumer<Bundle> callback;

    public CommonServiceApiInterceptor(Consumer<Bundle> callback) {
        this.callback = callback;
    }

    @Override
    public void sendCmd(String cmd, Bundle extras, RemoteCallResultCallback resultCallback) {
        // Without a result callback nothing is wrapped, and the consumer is never called.
        super.sendCmd(cmd, extras, resultCallback == null ? null : new RemoteCallResultCallback.Default() {
            @Override
            public void onResult(String code, String msg, Bundle response) throws RemoteException {
                if (response != null) {
                    // Changes the consumer makes to the Bundle are seen by the original callback.
                    callback.accept(response);
                }
                resultCallback.onResult(code, msg, response);
            }
        });
    }
}
