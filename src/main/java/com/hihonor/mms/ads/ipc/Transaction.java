/*
 * Describes one command for the interceptor chain: ServiceInterceptorChain reads isSupportPreCache
 * to pick how the transport sends it, and PPSTimeoutInterceptor reads getTimeoutMillis to start
 * its clock.
 */
package com.hihonor.mms.ads.ipc;

import java.util.concurrent.Executor;

/**
 * One command sent to the ad service.
 */
public interface Transaction {
    void execute();

    /**
     * False while the command may wait in the CompositeCache for a later one; true when it flushes
     * the cache.
     */
    boolean isEnd();

    Executor getExecutor();

    /**
     * How long the command may wait for its result; 0 or less sets no limit.
     */
    long getTimeoutMillis();

    /**
     * Whether the command waits for the ad service to connect instead of failing at once.
     */
    boolean isSupportPreCache();
}
