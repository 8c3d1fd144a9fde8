package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.util.Pair;

import com.hihonor.adsdk.common.thread.ThreadUtils;

public class CompositeTransationInterceptor extends AbsPPSServiceApiInterceptor {
    private static final String TAG = "CompositeTransationInterceptor";

    private CompositeCache cache;
    private Transaction transaction;

    public CompositeTransationInterceptor(CompositeCache pendingItems) {
        this.cache = pendingItems;
    }

    /**
     * When the batch is full, it is flushed first. The item is then pushed unconditionally and
     * starts the next batch, even if it alone exceeds the limit.
     */
    private void checkSizeAndPush(CompositeItem item, RemoteCallResultCallback callResultCallback) {
        if (!cache.tryPush(item, callResultCallback)) {
            sendComposite();
            cache.push(item, callResultCallback);
        }
    }

    private void sendComposite() {
        // The drain happens when the runnable runs, not when sendComposite is called. On the main
        // thread it runs on the transaction executor; otherwise it runs inline.
        Runnable runnable = () -> {
            Pair<Bundle, RemoteCallResultCallback> pair = cache.drain();
            CompositeTransationInterceptor.super.sendCmd("10019",
                    pair.first, pair.second);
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
                    sendComposite();
                    super.sendCmd(cmd, extras, resultCallback);
                } else {
                    sendComposite();
                }
            }
        } else {
            CompositeItem item = new CompositeItem(cmd, extras);
            checkSizeAndPush(item, resultCallback);
        }
    }
}
