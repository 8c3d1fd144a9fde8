/*
 * Compresses the "key_content" string of outgoing bundles once it passes a threshold and
 * uncompresses it in returned bundles. getServiceData compresses the request content, then
 * uncompresses the reply. sendCmd puts the chain's contract, serialized by Gson, into the content
 * and wraps the result callback. registerListener wraps the listener and the controller so the
 * bundles they receive are uncompressed first. A boolean "key_compress_flag" in the same bundle
 * tells the receiving side whether the content is compressed.
 */
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ipc.util.CompressUtils;

import java.io.IOException;

public class CompressInterceptor extends AbsPPSServiceApiInterceptor {
    /**
     * Passed to CompressUtils.isOverThreshold, which defines the unit it is measured in.
     */
    protected static final int COMPRESS_THRESHOLD = 100;
    protected String TAG = "CompressInterceptor";
    protected Gson gson;

    public CompressInterceptor(Gson gson) {
        this.gson = gson;
    }

    /**
     * If compression throws, the original text is returned unchanged.
     */
    protected String compress(String content) {
        try {
            return CompressUtils.compress(content);
        } catch (Exception e) {
            Logger.error(TAG, "compress error", e);
            return content;
        }
    }

    @Override
    public Bundle getServiceData(String cmd, Bundle extras) throws RemoteException {
        if (extras != null) {
            // The caller's bundle is modified in place.
            tryCompressBundle(extras);
        }
        Bundle serviceData = super.getServiceData(cmd, extras);
        if (serviceData != null) {
            tryUnCompressFromBundle(serviceData);
        }
        return serviceData;
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public void registerListener(String cmd, AdsListener listener, SdkController control,
            IHnCustomController customController) throws RemoteException {
        Logger.info(TAG, "registerListener" + cmd);
        // Uncompresses event data before forwarding it to the real controller; customController is
        // passed through without a wrapper.
        SdkController.Stub controlWrapper = new SdkController.Stub() {
            @Override
            public void onSdkEvent(int event, Bundle data) throws RemoteException {
                if (data != null) {
                    CompressInterceptor.this.tryUnCompressFromBundle(data);
                }
                control.onSdkEvent(event, data);
            }
        };
        super.registerListener(cmd, new AdsListener.Stub() {
            @Override
            public Bundle getSdkData(int type, int subType, Bundle data) throws RemoteException {
                if (data != null) {
                    CompressInterceptor.this.tryUnCompressFromBundle(data);
                }
                return listener.getSdkData(type, subType, data);
            }
        }, controlWrapper, customController);
    }

    @Override
    public void sendCmd(String cmd, Bundle extras, RemoteCallResultCallback resultCallback) {
        Logger.info(TAG, "compress:start\uff1a" + cmd);
        // When a contract is present, its JSON replaces any existing "key_content", and extras is
        // created if missing so it can carry it.
        BaseRemoteContract contract = mServiceInterceptorChain.getContract();
        if (contract != null) {
            if (extras == null) {
                extras = new Bundle();
            }
            tryCompress(gson.toJson(contract), extras);
        }
        // A null callback stays null, so nothing needs to be uncompressed for it.
        super.sendCmd(cmd, extras, resultCallback == null ? null : new RemoteCallResultCallback.Default() {
            @Override
            public void onResult(String resultCmd, String appId, Bundle response) throws RemoteException {
                if (response != null) {
                    CompressInterceptor.this.tryUnCompressFromBundle(response);
                }
                resultCallback.onResult(resultCmd, appId, response);
            }
        });
    }

    // Stores the content compressed once it exceeds the threshold, flagging the bundle accordingly.
    protected void tryCompress(String content, Bundle bundle) {
        if (CompressUtils.isOverThreshold(content, COMPRESS_THRESHOLD)) {
            bundle.putBoolean("key_compress_flag", true);
            bundle.putString("key_content", compress(content));
        } else {
            bundle.putBoolean("key_compress_flag", false);
            bundle.putString("key_content", content);
        }
    }

    protected void tryCompressBundle(Bundle bundle) {
        String content = bundle.getString("key_content");
        if (!TextUtils.isEmpty(content)) {
            tryCompress(content, bundle);
        }
    }

    protected void tryUnCompressFromBundle(Bundle bundle) {
        String content = bundle.getString("key_content");
        // A missing flag defaults to false, so content that was never marked as compressed is left
        // untouched.
        if (!TextUtils.isEmpty(content) && bundle.getBoolean("key_compress_flag", false)) {
            bundle.putString("key_content", uncompress(content));
        }
    }

    /**
     * Only an IOException is caught; on that error the input is returned as is.
     */
    protected String uncompress(String content) {
        try {
            return CompressUtils.uncompress(content);
        } catch (IOException e) {
            Logger.error(TAG, "uncompress error", e);
            return content;
        }
    }
}
