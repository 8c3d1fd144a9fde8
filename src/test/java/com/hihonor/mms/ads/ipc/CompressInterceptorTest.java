/*
 * Runs CompressInterceptor in a ServiceInterceptorChain whose far end, Echo, records what it
 * receives and answers with a copy. Outgoing contracts are serialised to JSON under key_content
 * and compressed only above a size threshold, marked by key_compress_flag. Answers, service data
 * and the listener and controller wrapped at registration have key_content uncompressed before the
 * caller sees it.
 */
package com.hihonor.mms.ads.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.hihonor.adsdk.base.utils.AdDataUtils;
import com.hihonor.mms.ads.ipc.bean.contract.NotificationContract;
import com.hihonor.mms.ads.ipc.util.CompressUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompressInterceptorTest {
    /**
     * 120 × 1024 = 122,880 characters, above the compression threshold as the first test shows.
     */
    private static final String BIG = String.join("", Collections.nCopies(120 * 1024, "a"));

    /**
     * JUnit makes a new instance per test, so sent, listener and controller hold only this test's
     * values.
     */
    private final Echo echo = new Echo();

    private ServiceInterceptorChain chain(BaseRemoteContract contract) {
        List<AbsPPSServiceApiInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new CompressInterceptor(AdDataUtils.getGson()));
        interceptors.add(echo);
        // Compression comes first, so Echo receives the bundle after the interceptor has changed
        // it.
        return new ServiceInterceptorChain(null, contract, interceptors, null);
    }

    @Test
    public void contentOverTheThresholdTravelsCompressedAndComesBackUncompressed() throws Exception {
        NotificationContract contract = new NotificationContract();
        contract.type = BIG;
        List<String> answers = new ArrayList<>();

        chain(contract).sendCmd(null, "10018", new Bundle(), new RemoteCallResultCallback.Default() {
            @Override
            public void onResult(String code, String msg, Bundle response) {
                answers.add(response.getString("key_content"));
            }
        });

        // The flag tells the receiving side to uncompress.
        assertTrue(echo.sent.getBoolean("key_compress_flag"));
        String json = AdDataUtils.toJson(contract);
        // The compressed content uncompresses to exactly the contract's JSON from
        // AdDataUtils.toJson.
        assertEquals(json, CompressUtils.uncompress(echo.sent.getString("key_content")));
        // Echo answered with the compressed bundle, yet the callback got plain JSON, so answers
        // are uncompressed on the way back.
        assertEquals(Collections.singletonList(json), answers);
    }

    @Test
    public void smallContentTravelsPlain() {
        NotificationContract contract = new NotificationContract();
        contract.type = "small";

        // Given no extras, the content travels in a new bundle.
        chain(contract).sendCmd(null, "10018", null, null);

        assertFalse(echo.sent.getBoolean("key_compress_flag"));
        // Below the threshold the JSON is passed as is.
        assertEquals(AdDataUtils.toJson(contract), echo.sent.getString("key_content"));
    }

    @Test
    public void serviceDataAndListenerWrappersUncompress() throws Exception {
        Bundle extras = new Bundle();
        // Plain content with no flag comes back unchanged.
        extras.putString("key_content", BIG);
        Bundle data = chain(null).getServiceData(null, "data", extras);
        assertEquals(BIG, data.getString("key_content"));

        List<String> seen = new ArrayList<>();
        chain(null).registerListener(null, "listen", new AdsListener.Default() {
            @Override
            public Bundle getSdkData(int type, int subType, Bundle bundle) {
                seen.add(bundle.getString("key_content"));
                return null;
            }
        }, new SdkController.Default() {
            @Override
            public void onSdkEvent(int event, Bundle bundle) {
                seen.add(bundle.getString("key_content"));
            }
        }, null);
        // These calls go to the wrappers Echo captured, with compressed bundles; each recorded
        // value is expected to be BIG again.
        echo.listener.getSdkData(1, 2, compressed());
        echo.controller.onSdkEvent(1, compressed());

        assertEquals(List.of(BIG, BIG), seen);
        // Compressed content differs from BIG, so the equality above proves uncompression
        // happened.
        assertNotEquals(BIG, compressed().getString("key_content"));
    }

    /**
     * Builds a bundle as a compressing sender would: flag true and compressed content.
     */
    private static Bundle compressed() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_compress_flag", true);
        bundle.putString("key_content", CompressUtils.compress(BIG));
        return bundle;
    }

    /**
     * The far side of the chain: keeps what it is sent and answers with the same bundle.
     */
    private static final class Echo extends AbsPPSServiceApiInterceptor {
        /**
         * Last bundle given to sendCmd; null until a send reaches Echo.
         */
        Bundle sent;
        AdsListener listener;
        SdkController controller;

        @Override
        public void sendCmd(String cmd, Bundle extras, RemoteCallResultCallback resultCallback) {
            sent = extras;
            try {
                if (resultCallback != null) {
                    // Answers with a copy of the received bundle, so the callback sees exactly
                    // what was sent.
                    resultCallback.onResult("0", "ok", new Bundle(extras));
                }
            } catch (android.os.RemoteException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public Bundle getServiceData(String cmd, Bundle extras) {
            return new Bundle(extras);
        }

        @Override
        public void registerListener(String cmd, AdsListener listener, SdkController control,
                IHnCustomController customController) {
            // Keeps the wrappers the interceptor passed on, so the test can call them directly.
            this.listener = listener;
            this.controller = control;
        }
    }
}
