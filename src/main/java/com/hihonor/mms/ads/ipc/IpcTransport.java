/*
 * Owns the binding to the ad service and the queue of calls made before it connects. sendCmd and
 * registerListener go through whenConnected, which runs the call at once or queues it and starts a
 * bind; sendCmd without pre-cache fails with CODE_NOT_CONNECTED instead. onServiceConnected drains
 * the queue outside the lock, and onServiceDisconnected clears the service so the next call binds
 * again. getServiceData never waits: while disconnected it starts a bind and returns null.
 */
package com.hihonor.mms.ads.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.hihonor.adsdk.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends commands to the ad service it is bound to. The service is found by an Intent whose action
 * and package are the settings (system properties) hn.ads.service.action and
 * hn.ads.service.package (by default the app's own package). A command sent before the service is connected waits for the connection
 * when its transaction supports pre-caching; otherwise its result callback gets CODE_NOT_CONNECTED.
 */
public class IpcTransport {
    public static final String CODE_NOT_CONNECTED = "-1";
    private static final String TAG = "IpcTransport";
    private static final String DEFAULT_ACTION = "com.hihonor.mms.ads.action.AD_SERVICE";

    private final Context context;
    private final CompositeCache compositeCache = new CompositeCache();
    /**
     * Guarded by this transport's lock. It holds calls in arrival order until the connection.
     */
    private final List<Runnable> waiting = new ArrayList<>();
    /**
     * Volatile, so the unlocked reads in getServiceData and the queued runnables see the latest
     * binder. It is written only under the lock.
     */
    private volatile IPPSServiceApi service;
    /**
     * True from a successful bindService until a disconnect. Guarded by the lock.
     */
    private boolean binding;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            List<Runnable> ready;
            synchronized (IpcTransport.this) {
                service = IPPSServiceApi.Stub.asInterface(binder);
                // asInterface returns null for a null binder, and then the waiting calls stay
                // queued.
                if (service == null) {
                    return;
                }
                // Copied and cleared under the lock, then run outside it. A queued call that
                // re-enters the transport cannot deadlock, and calls made meanwhile run directly.
                ready = new ArrayList<>(waiting);
                waiting.clear();
            }
            Logger.info(TAG, "connected, waiting:" + ready.size());
            for (Runnable runnable : ready) {
                runnable.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.warn(TAG, "disconnected");
            synchronized (IpcTransport.this) {
                service = null;
                // Lets the next connect call bind again.
                binding = false;
            }
        }
    };

    public IpcTransport(Context context) {
        // Keeps the application Context, which outlives any Activity and can stay bound.
        this.context = context.getApplicationContext();
    }

    /**
     * The one cache in which this transport's commands wait to be sent together.
     */
    public CompositeCache getCompositeCache() {
        return compositeCache;
    }

    /**
     * Binds to the ad service unless bound or binding already.
     */
    synchronized void connect() {
        // Also returns while connected, since binding stays true after the connection.
        if (binding) {
            return;
        }
        Intent intent = new Intent(System.getProperty("hn.ads.service.action", DEFAULT_ACTION))
                .setPackage(System.getProperty("hn.ads.service.package", context.getPackageName()));
        // A false result leaves binding false, so the next call tries again. Queued calls keep
        // waiting meanwhile.
        binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Logger.info(TAG, "bind:" + binding);
    }

    void sendCmd(String cmd, Bundle extras, RemoteCallResultCallback resultCallback, boolean preCache) {
        // Reads service when it runs, which for a queued call is right after the connection.
        Runnable send = () -> {
            try {
                service.sendCmd(cmd, extras, resultCallback);
            } catch (RemoteException e) {
                Logger.error(TAG, "sendCmd error", e);
                // A remote failure reaches the callback with the same code as not being connected.
                fail(resultCallback, e.getMessage());
            }
        };
        if (!whenConnected(send, preCache)) {
            // Reached only without pre-cache while disconnected; a bind has been started anyway.
            fail(resultCallback, "ad service not connected");
        }
    }

    Bundle getServiceData(String cmd, Bundle extras) throws RemoteException {
        // Reads the volatile once, so a disconnect between the check and the call cannot cause a
        // NullPointerException.
        IPPSServiceApi api = service;
        if (api == null) {
            connect();
            // Callers must treat null as not connected yet.
            return null;
        }
        return api.getServiceData(cmd, extras);
    }

    void registerListener(String cmd, AdsListener listener, SdkController control,
            IHnCustomController customController) {
        // Always allowed to wait, so a listener registered early is registered once the service
        // connects.
        whenConnected(() -> {
            try {
                service.registerListener(cmd, listener, control, customController);
            } catch (RemoteException e) {
                // The failure is only logged; the listener is not retried.
                Logger.error(TAG, "registerListener error", e);
            }
        }, true);
    }

    /**
     * Runs the call now when connected, or queues it until the connection when it may wait.
     * Returns false when it neither ran nor waits.
     */
    private boolean whenConnected(Runnable call, boolean mayWait) {
        // The check and the enqueue share one lock with onServiceConnected's drain, so no call is
        // queued after the drain and then stranded.
        synchronized (this) {
            if (service == null) {
                connect();
                if (!mayWait) {
                    return false;
                }
                waiting.add(call);
                return true;
            }
        }
        // Runs outside the lock, so a slow remote call does not block other callers.
        call.run();
        return true;
    }

    private static void fail(RemoteCallResultCallback resultCallback, String msg) {
        // Without a callback the failure goes unreported.
        if (resultCallback == null) {
            return;
        }
        try {
            // The response is null, so RemoteCallBackWrap yields null data.
            resultCallback.onResult(CODE_NOT_CONNECTED, msg, null);
        } catch (RemoteException e) {
            Logger.error(TAG, "fail callback error", e);
        }
    }
}
