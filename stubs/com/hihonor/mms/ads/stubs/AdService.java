/*
 * Records the commands that arrive through sendCmd and getServiceData, and answers each through
 * the caller's RemoteCallResultCallback. Command 10019 is a batch: each parcelled item is unpacked
 * into a command and its extras and handled with its callback token, which replies echo back when
 * it is non-zero. Command 10010 gets one or two made-up ads built from the load contract, or code
 * 1001 when the ad unit id is empty. Command 10013 goes to InitCenter, and 10016 keeps its
 * callback so that sendJumpEvent can reply later. Any other command gets a success with no
 * content. Replies run at once, or are posted to the main thread after the delay set by
 * setReplyDelayMillis.
 */
package com.hihonor.mms.ads.stubs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ipc.AdsListener;
import com.hihonor.mms.ads.ipc.CompositeCache;
import com.hihonor.mms.ads.ipc.IHnCustomController;
import com.hihonor.mms.ads.ipc.IPPSServiceApi;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.SdkController;
import com.hihonor.mms.ads.ipc.bean.AdListenerParam;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.contract.AdLoadContract;
import com.hihonor.mms.ads.ipc.bean.contract.InitContract;
import com.hihonor.mms.ads.ipc.util.CompressUtils;
import com.hihonor.mms.ads.ppskit.init.InitCenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad service that the SDK binds to: it answers each command from what it was
 * sent, and keeps the commands it received so that a run can read them.
 */
public class AdService extends IPPSServiceApi.Stub {
    private static final String TAG = "AdService";
    private static final Gson GSON = new Gson();

    private final List<Command> received = new CopyOnWriteArrayList<>();
    private final Map<String, SdkController> controllers = new ConcurrentHashMap<>();
    private final Map<String, AdsListener> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RemoteCallResultCallback jumpCallback;
    private volatile int jumpToken;
    private volatile long replyDelayMillis;

    /**
     * Answers from then on after this many milliseconds, on the main thread, like a slow service.
     */
    public void setReplyDelayMillis(long replyDelayMillis) {
        this.replyDelayMillis = replyDelayMillis;
    }

    public List<Command> getReceived() {
        return new ArrayList<>(received);
    }

    public SdkController getController(String cmd) {
        return controllers.get(cmd);
    }

    public AdsListener getListener(String cmd) {
        return listeners.get(cmd);
    }

    /**
     * Sends a listener event to the caller of the last jump, as the service does when the ad is
     * clicked, closed or rewarded.
     */
    public void sendJumpEvent(AdListenerParam param) {
        reply(jumpCallback, "0", "success", GSON.toJson(param), jumpToken);
    }

    @Override
    public void sendCmd(String cmd, Bundle extras, RemoteCallResultCallback callback) {
        if (!"10019".equals(cmd)) {
            handle(cmd, extras, callback, 0);
            return;
        }
        // A batch: each item is read as the remote side reads it, from its parcel.
        received.add(new Command(cmd, null));
        ArrayList<Parcelable> items = extras.getParcelableArrayList(CompositeCache.KEY_COMPOSITE_BUNDLE);
        for (Parcelable item : items) {
            Parcel parcel = Parcel.obtain();
            item.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            String itemCmd = parcel.readString();
            Bundle itemExtras = parcel.readBundle(getClass().getClassLoader());
            parcel.recycle();
            int token = itemExtras == null ? 0 : itemExtras.getInt(CompositeCache.KEY_COMPOSITE_CALLBACK_TOKEN);
            handle(itemCmd, itemExtras, callback, token);
        }
    }

    @Override
    public Bundle getServiceData(String cmd, Bundle extras) {
        received.add(new Command(cmd, extras == null ? null : extras.getString("key_content")));
        return extras == null ? null : new Bundle(extras);
    }

    @Override
    public void registerListener(String cmd, AdsListener listener, SdkController controller,
            IHnCustomController customController) {
        listeners.put(cmd, listener);
        controllers.put(cmd, controller);
    }

    private void handle(String cmd, Bundle extras, RemoteCallResultCallback callback, int token) {
        String content = readContent(extras);
        received.add(new Command(cmd, content));
        Logger.info(TAG, "cmd:" + cmd + " token:" + token);
        switch (cmd) {
            case "10010":
                answerLoad(GSON.fromJson(content, AdLoadContract.class), callback, token);
                break;
            case "10013":
                InitCenter.INSTANCE.initRequest(GSON.fromJson(content, InitContract.class), callback);
                break;
            case "10016":
                // Jump events are sent later, as they happen.
                jumpCallback = callback;
                jumpToken = token;
                break;
            default:
                reply(callback, "0", "success", null, token);
                break;
        }
    }

    private void answerLoad(AdLoadContract contract, RemoteCallResultCallback callback, int token) {
        if (contract.slot == null || TextUtils.isEmpty(contract.slot.getAdUnitId())) {
            reply(callback, "1001", "ad unit id is empty", null, token);
            return;
        }
        List<BaseAdInfo> ads = new ArrayList<>();
        int count = contract.ifOnlyOneAdInfo ? 1 : 2;
        for (int i = 0; i < count; i++) {
            ads.add(new BaseAdInfo().setAdId(contract.clientRequestId + "-" + i)
                    .setAdUnitId(contract.slot.getAdUnitId())
                    .setSdkContext(contract.sdkContext));
        }
        reply(callback, "0", "success", GSON.toJson(new BaseAdInfoResp().setAds(ads)), token);
    }

    private static String readContent(Bundle extras) {
        String content = extras == null ? null : extras.getString("key_content");
        if (content != null && extras.getBoolean("key_compress_flag", false)) {
            try {
                return CompressUtils.uncompress(content);
            } catch (IOException e) {
                Logger.error(TAG, "uncompress error", e);
            }
        }
        return content;
    }

    private void reply(RemoteCallResultCallback callback, String code, String msg, String data, int token) {
        if (callback == null) {
            return;
        }
        Bundle response = new Bundle();
        response.putString("key_content", data);
        if (token != 0) {
            response.putInt(CompositeCache.KEY_COMPOSITE_CALLBACK_TOKEN, token);
        }
        Runnable answer = () -> {
            try {
                callback.onResult(code, msg, response);
            } catch (RemoteException e) {
                Logger.error(TAG, "reply error", e);
            }
        };
        if (replyDelayMillis > 0) {
            mainHandler.postDelayed(answer, replyDelayMillis);
        } else {
            answer.run();
        }
    }

    /**
     * One received command and the JSON of its contract.
     */
    public static final class Command {
        public final String cmd;
        public final String content;

        Command(String cmd, String content) {
            this.cmd = cmd;
            this.content = content;
        }
    }
}
