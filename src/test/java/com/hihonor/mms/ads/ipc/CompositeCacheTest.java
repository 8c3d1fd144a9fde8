/*
 * Checks CompositeCache's size limit and how a drained batch routes results. item builds a
 * CompositeItem whose key_content holds kb × 1024 x characters, so sizes are easy to add up.
 * tryPush refuses an item that would reach the limit, and drain empties the cache and returns a
 * routing callback that picks each item's callback by the token stored in its extras.
 */
package com.hihonor.mms.ads.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompositeCacheTest {
    private final CompositeCache cache = new CompositeCache();

    private static CompositeItem item(String cmd, int kb) {
        Bundle extras = new Bundle();
        extras.putString("key_content", String.join("", Collections.nCopies(kb * 1024, "x")));
        return new CompositeItem(cmd, extras);
    }

    @Test
    public void anItemThatWouldReachTheLimitIsRefused() {
        // After 490 KB, another 10 KB (500 KB in all) is refused but 9 KB (499 KB) is accepted, so
        // the limit lies between 499 and 500 KB of content.
        assertTrue(cache.tryPush(item("a", 490), null));

        assertFalse(cache.tryPush(item("b", 10), null));
        assertTrue(cache.tryPush(item("c", 9), null));
        assertEquals(2, cache.size());
        // drain empties the cache, after which a single 499 KB item fits again.
        cache.drain();
        assertTrue(cache.isEmpty());
        assertTrue(cache.tryPush(item("d", 499), null));
    }

    @Test
    public void responsesReachOnlyTheCallbackOfTheirToken() throws Exception {
        List<String> calls = new ArrayList<>();
        CompositeItem first = item("first", 1);
        CompositeItem second = item("second", 1);
        // push stores a token in each item's extras, which the test reads back below.
        cache.push(first, recorder("first", calls));
        cache.push(second, recorder("second", calls));
        RemoteCallResultCallback routed = cache.drain().second;

        // A response with no token is expected to reach no item callback.
        routed.onResult("0", "ok", new Bundle());
        Bundle response = new Bundle();
        response.putInt(CompositeCache.KEY_COMPOSITE_CALLBACK_TOKEN,
                second.extras.getInt(CompositeCache.KEY_COMPOSITE_CALLBACK_TOKEN));
        // The token of second routes this response to second's callback only.
        routed.onResult("0", "ok", response);

        assertEquals(Collections.singletonList("second"), calls);
        // Once drained, no callbacks are left for takeCallbacks.
        assertNull(cache.takeCallbacks());
    }

    private static RemoteCallResultCallback recorder(String name, List<String> calls) {
        return new RemoteCallResultCallback.Default() {
            @Override
            public void onResult(String code, String msg, Bundle response) {
                calls.add(name);
            }
        };
    }
}
