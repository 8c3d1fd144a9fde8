/*
 * One shared Gson instance for the SDK. It writes JSON here, and parsers such as
 * RemoteCallBackWrap reach it through getGson.
 */
package com.hihonor.adsdk.base.utils;

import com.google.gson.Gson;

public final class AdDataUtils {
    private static final Gson GSON = new Gson();

    private AdDataUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static Gson getGson() {
        return GSON;
    }
}
