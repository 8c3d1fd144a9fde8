/*
 * A result callback that the ad service calls with a code, a message and a Bundle. It parses the
 * Bundle's content JSON into the subclass's type argument and hands the subclass one PpsResult.
 */
package com.hihonor.adsdk.base.init.pps;

import android.os.Bundle;

import com.google.gson.JsonParseException;
import com.hihonor.adsdk.base.utils.AdDataUtils;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns the ad service's answer into a PpsResult whose data is the "key_content" JSON read as T,
 * the type argument of the subclass.
 */
public abstract class RemoteCallBackWrap<T> extends RemoteCallResultCallback.Stub {
    private static final String TAG = "RemoteCallBackWrap";

    protected abstract void onResult(PpsResult<T> result);

    @Override
    public void onResult(String code, String msg, Bundle response) {
        // Code and msg pass through unchanged. Data is null when the Bundle is null, lacks
        // key_content, holds an empty string or fails to parse.
        onResult(new PpsResult<>(code, msg, readData(response)));
    }

    private T readData(Bundle response) {
        String content = response == null ? null : response.getString("key_content");
        if (content == null || content.isEmpty()) {
            return null;
        }
        // T is read from the generic superclass of the runtime class, so the concrete callback
        // must extend RemoteCallBackWrap directly with a concrete type, such as
        // RemoteCallBackWrap<InitResp>.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return AdDataUtils.getGson().fromJson(content, type);
        } catch (JsonParseException e) {
            Logger.error(TAG, "parse data error", e);
            return null;
        }
    }
}
