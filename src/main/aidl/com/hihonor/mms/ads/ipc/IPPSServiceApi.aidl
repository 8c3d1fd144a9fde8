package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import com.hihonor.mms.ads.ipc.AdsListener;
import com.hihonor.mms.ads.ipc.IHnCustomController;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.SdkController;

/**
 * The ad service's interface, which the SDK binds to.
 */
interface IPPSServiceApi {
    void sendCmd(String cmd, in Bundle extras, RemoteCallResultCallback callback);

    Bundle getServiceData(String cmd, in Bundle extras);

    void registerListener(String cmd, AdsListener listener, SdkController controller,
            IHnCustomController customController);
}
