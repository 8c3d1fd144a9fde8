package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.util.Pair;

import com.hihonor.adsdk.common.thread.ThreadUtils;

public class CompositeTransationInterceptor extends AbsPPSServiceApiInterceptor {
    private static final String TAG = "CompositeTransationInterceptor";

    private CompositeCache cache;
    private Transaction transaction;

    public CompositeTransationInterceptor(CompositeCache cache) {
        this.cache = cache;
    }

    /**
     * When the batch is full, it is flushed first. The item is then pushed unconditionally and
     * starts the next batch, even if it alone exceeds the limit.
     */
    private void checkSizeAndPush(CompositeItem item, RemoteCallResultCallback callResultCallback) {
        if (!cache.tryPush(item, callResultCallback)) {
            sendComposite(null);
            cache.push(item, callResultCallback);
        }
    }

    private void sendComposite(Runnable next) {
        // The drain happens when sendComposite is called, so an item pushed after it starts the next
        // batch. The send runs on the transaction executor on the main thread, otherwise inline;
        // next, if any, is sent right after it, so it keeps its place behind the batch.
        Pair<Bundle, RemoteCallResultCallback> pair = cache.drain();
        Runnable runnable = () -> {
            CompositeTransationInterceptor.super.sendCmd("10019",
                    pair.first, pair.second);
            if (next != null) {
                next.run();
            }
        };

        if (ThreadUtils.isMainThread()) {
            transaction.getExecutor().execute(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void sendCmd(String cmd, Bundle extras, RemoteCallResultCallback resultCallback) {
        transaction = mServiceInterceptorChain.getTransaction();
        if (transaction == null) {
            super.sendCmd(cmd, extras, resultCallback);
            return;
        }
        // At the end of a transaction, a command is sent directly if nothing is queued. Otherwise
        // the command joins the batch and the batch is flushed. If it doesn't fit, the batch is
        // flushed and the command is sent on its own.
        if (transaction.isEnd()) {
            if (cache.isEmpty()) {
                super.sendCmd(cmd, extras, resultCallback);
            } else {
                CompositeItem item = new CompositeItem(cmd, extras);
                if (!cache.tryPush(item, resultCallback)) {
                    sendComposite(() -> super.sendCmd(cmd, extras, resultCallback));
                } else {
                    sendComposite(null);
                }
            }
        } else {
            CompositeItem item = new CompositeItem(cmd, extras);
            checkSizeAndPush(item, resultCallback);
        }
    }
}
