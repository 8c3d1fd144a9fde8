/*
 * An interceptor that times each command's round trip on the monotonic elapsed-realtime clock and
 * writes the cost into the response Bundle before passing the result on.
 */
package com.hihonor.adsdk.base.middleware;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;

/**
 * Puts the milliseconds from sending the command to its result under "key_time_monitor_cost" in
 * the response.
 */
public class IpcMonitorInterceptor extends AbsPPSServiceApiInterceptor {

    @Override
    public void sendCmd(String cmd, Bundle extras, RemoteCallResultCallback resultCallback) {
        long start = SystemClock.elapsedRealtime();
        // With no result callback the command goes on unwrapped and nothing is timed.
        super.sendCmd(cmd, extras, resultCallback == null ? null : new RemoteCallResultCallback.Default() {
            @Override
            public void onResult(String code, String msg, Bundle response) throws RemoteException {
                if (response != null) {
                    // For example, a send at 1000 ms and a result at 1250 ms store 250. A null
                    // response is passed on without the cost.
                    response.putLong("key_time_monitor_cost", SystemClock.elapsedRealtime() - start);
                }
                resultCallback.onResult(code, msg, response);
            }
        });
    }
}
