/*
 * Collects command items into one batch, keeps a running size estimate of their "key_content"
 * strings against a limit of 500, and later hands the whole batch out as one Bundle plus one
 * result callback. push adds an item and its size and, when a result callback is given, tags the
 * item's bundle with a fresh token and records the callback under it. tryPush calls push only when
 * the batch would stay under the limit. drain empties the items and the recorded callbacks
 * together, and the returned wrapper sends each result to the callback whose token the response
 * bundle carries.
 */
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ipc.util.CompressUtils;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class CompositeCache {
    private static final String TAG = "CompositeCache";
    /**
     * Compared against the sum of CompressUtils.calculateSize values with a strict less-than, so a
     * batch that would reach exactly 500 is refused.
     */
    public static final int MAX_CACHE_SIZE = 500;

    public static final String KEY_COMPOSITE_BUNDLE = "key_composite_bundle";
    public static final String KEY_COMPOSITE_CALLBACK_TOKEN = "key_composite_callback_token";

    /**
     * Running total of calculateSize over pushed items' "key_content"; only flushToBundle resets
     * it to 0.
     */
    private float cacheSize;
    private final ConcurrentLinkedQueue<CompositeItem> pendingItems = new ConcurrentLinkedQueue<>();

    /**
     * takeCallbacks swaps in a new list instead of clearing this one, so a wrapper already handed
     * out keeps its own callbacks.
     */
    private volatile ArrayList<CompositeCallback> callbacks = new ArrayList<>();
    /**
     * Starts at a random value; a response that lacks a token reads as 0 and is ignored by
     * CompositeCallbackWrap.
     */
    private AtomicInteger tokenCounter = new AtomicInteger(new Random().nextInt());

    /**
     * Does no limit check, so cacheSize can end up at or above 500 when this is called directly.
     */
    public synchronized void push(CompositeItem item, RemoteCallResultCallback callResultCallback) {
        Logger.info(TAG, "push:" + item.cmd);
        pendingItems.add(item);

        Bundle bundle = item.extras;
        addToSize(bundle);
        if (callResultCallback != null) {
            attachCallbackToken(item, bundle, callResultCallback);
        }
    }

    /**
     * Example: cacheSize 480 plus an item sized 30 gives 510, which is not below 500, so it
     * returns false and nothing is stored. Empty content counts as 0 but is still refused once
     * cacheSize has already reached 500.
     */
    public synchronized boolean tryPush(CompositeItem item, RemoteCallResultCallback callResultCallback) {
        Bundle extras = item.extras;
        if (extras != null) {
            String content = extras.getString("key_content");

            float itemSize;
            if (TextUtils.isEmpty(content)) {
                itemSize = 0;
            } else {
                itemSize = CompressUtils.calculateSize(content);
            }
            Logger.info(TAG, "currentCacheSize:" + cacheSize);
            if (cacheSize + itemSize < MAX_CACHE_SIZE) {
                push(item, callResultCallback);
                return true;
            } else {
                Logger.warn(TAG, "cache is full, size:" + cacheSize);
                return false;
            }
        } else {
            // Items without extras skip the size check and are always accepted.
            push(item, callResultCallback);
            return true;
        }
    }

    /**
     * Both halves are taken under one lock, so no item or callback can slip in between flushing
     * and taking the callbacks.
     */
    public synchronized Pair<Bundle, RemoteCallResultCallback> drain() {
        return new Pair<>(flushToBundle(), takeCallbacks());
    }

    public int size() {
        return pendingItems.size();
    }

    public boolean isEmpty() {
        return pendingItems.isEmpty();
    }

    private void addToSize(Bundle bundle) {
        if (bundle != null) {
            String content = bundle.getString("key_content");
            if (!TextUtils.isEmpty(content)) {
                cacheSize += CompressUtils.calculateSize(content);
            }
        }
    }

    // Tags the item's bundle with a token so the composite result can be routed back to its callback.
    private void attachCallbackToken(CompositeItem item, Bundle extras, RemoteCallResultCallback callResultCallback) {
        // An item with no extras gets a new bundle, so the token is parcelled along with the item.
        if (extras == null) {
            extras = new Bundle();
            item.extras = extras;
        }
        int token = tokenCounter.incrementAndGet();
        extras.putInt(KEY_COMPOSITE_CALLBACK_TOKEN, token);
        callbacks.add(new CompositeCallback(item.cmd, token, callResultCallback));
    }

    /**
     * Returns null when no pushed item asked for a result.
     */
    public synchronized RemoteCallResultCallback takeCallbacks() {
        final ArrayList<CompositeCallback> temp = callbacks;
        if (temp.isEmpty()) {
            return null;
        }
        callbacks = new ArrayList<>();
        return new CompositeCallbackWrap(temp);
    }

    public synchronized Bundle flushToBundle() {
        Bundle outer = new Bundle();
        // The queue is copied because putParcelableArrayList needs an ArrayList; an empty cache
        // yields a bundle holding an empty list.
        final ArrayList<CompositeItem> temp = new ArrayList<>(pendingItems);
        Logger.info(TAG, "flushCompositeBundle:" + temp.size());
        outer.putParcelableArrayList(KEY_COMPOSITE_BUNDLE, temp);
        pendingItems.clear();
        cacheSize = 0;
        return outer;
    }

    /**
     * Only pairs a token with the real callback; its own onResult is never used for routing.
     */
    static class CompositeCallback extends RemoteCallResultCallback.Default {
        String cmd;
        int token;
        RemoteCallResultCallback realCallback;

        public CompositeCallback(String cmd, int token, RemoteCallResultCallback realCallback) {
            Logger.info(TAG, "on new CompositeCallback, token:" + token);
            this.token = token;
            this.cmd = cmd;
            this.realCallback = realCallback;
        }
    }

    static class CompositeCallbackWrap extends RemoteCallResultCallback.Default {
        private ArrayList<CompositeCallback> callbacksList;

        public CompositeCallbackWrap(ArrayList<CompositeCallback> callbacks) {
            this.callbacksList = callbacks;
        }

        @Override
        public void onResult(String cmd, String appId, Bundle response) throws RemoteException {
            // getInt returns 0 when the key is missing.
            int token = response.getInt(KEY_COMPOSITE_CALLBACK_TOKEN);
            Logger.info(TAG, "onResult token:" + token);
            if (token == 0) {
                return;
            }

            // Linear scan that stops at the first match, so if two entries share a token only the
            // first receives the result.
            for (CompositeCallback callback : callbacksList) {
                if (callback.token == token) {
                    callback.realCallback.onResult(cmd, appId, response);
                    break;
                }
            }
        }
    }
}
