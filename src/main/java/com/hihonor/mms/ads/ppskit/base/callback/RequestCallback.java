/*
 * InitConfigLoader delivers both its results and its failures through these methods, posting them
 * to the main thread.
 */
package com.hihonor.mms.ads.ppskit.base.callback;

/**
 * The answer to one kit request: its data, or an error code and the cause.
 *
 * @param <T> the type of the data
 */
public abstract class RequestCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailed(String errorCode, Throwable throwable);
}
