/*
 * Holds two process-wide IpcTransport instances, one for commands and one for event reports, so
 * reports never share a connection with commands. init builds and connects both, and both getters
 * return null until it has run.
 */
package com.hihonor.mms.ads.ipc;

import android.content.Context;

/**
 * The transports of the SDK: one for commands, and one of its own for event reports.
 */
public final class IpcTransportFactory {
    private static volatile IpcTransport transport;
    private static volatile IpcTransport eventTransport;

    private IpcTransportFactory() {
    }

    /**
     * Makes both transports for the app and starts binding them to the ad service.
     */
    public static synchronized void init(Context context) {
        transport = new IpcTransport(context);
        eventTransport = new IpcTransport(context);
        transport.connect();
        eventTransport.connect();
    }

    public static IpcTransport getTransport() {
        return transport;
    }

    public static IpcTransport getEventTransport() {
        return eventTransport;
    }
}
