/*
 * Fetches init config over HTTP for one caller. loadConfig hands the work to a background thread,
 * builds the address from a property and the caller's appId, and checks the status. It then parses
 * the JSON body with the shared Gson into an InitResp and posts success to the main thread. Every
 * failure goes through fail, which logs it and posts onFailed the same way. The loader keeps no
 * state, so one instance serves all calls.
 */
package com.hihonor.mms.ads.ppskit.base.config;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.hihonor.adsdk.base.net.resp.InitResp;
import com.hihonor.adsdk.base.utils.AdDataUtils;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.thread.ThreadUtils;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ppskit.base.callback.RequestCallback;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the ad config server for the media of an app. The server's address is the system
 * property {@value #KEY_CONFIG_URL}; the request runs off the main thread and its answer comes
 * back on the main thread.
 */
public final class InitConfigLoader {
    /**
     * The setting that gives the config server's address.
     */
    public static final String KEY_CONFIG_URL = "hn.ads.config.url";

    /**
     * The code of a failure before any HTTP status: no address, no connection, or an unreadable
     * body.
     */
    private static final String CODE_REQUEST_ERROR = "-1";

    private static final String TAG = "InitConfigLoader";
    /**
     * Applies separately to connecting and to each read, so one slow request can take longer than
     * 10 seconds in all.
     */
    private static final int TIMEOUT_MILLIS = 10_000;
    private static final InitConfigLoader INSTANCE = new InitConfigLoader();

    private InitConfigLoader() {
    }

    public static InitConfigLoader getInstance() {
        return INSTANCE;
    }

    /**
     * GETs {@code <url>?appId=<the caller's appId>} (no query without an appId). A non-200 status
     * fails with the status as its code, any other failure with {@value #CODE_REQUEST_ERROR}.
     */
    public void loadConfig(Context context, SdkContext sdkContext, RequestCallback<InitResp> callback) {
        ThreadUtils.runInBackground(() -> {
            // Read on every call, so a change to the property takes effect at the next request.
            String url = System.getProperty(KEY_CONFIG_URL);
            if (url == null || url.isEmpty()) {
                fail(callback, CODE_REQUEST_ERROR, new IllegalStateException(KEY_CONFIG_URL + " is not set"));
                return;
            }
            String appId = sdkContext.getAppId();
            // Form encoding turns a space into "+", so appId "a b" yields "?appId=a+b". The
            // configured address must carry no query of its own, because "?" is appended directly.
            if (appId != null) {
                url += "?appId=" + URLEncoder.encode(appId, StandardCharsets.UTF_8);
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                // Sends the request; a 404, for example, fails with code "404".
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    fail(callback, String.valueOf(status), new IOException("config server status " + status));
                    return;
                }
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    // A malformed body throws JsonSyntaxException, which is a JsonParseException,
                    // so it fails below with "-1".
                    InitResp resp = AdDataUtils.getGson().fromJson(reader, InitResp.class);
                    ThreadUtils.runOnUiThread(() -> callback.onSuccess(resp));
                }
            } catch (IOException | JsonParseException e) {
                fail(callback, CODE_REQUEST_ERROR, e);
            } finally {
                // Runs on every path, including the early return after a non-200 status.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private void fail(RequestCallback<InitResp> callback, String code, Throwable throwable) {
        // getMessage may be null, in which case the log shows "null".
        Logger.warn(TAG, "load config failed, code:" + code + " " + throwable.getMessage());
        ThreadUtils.runOnUiThread(() -> callback.onFailed(code, throwable));
    }
}
