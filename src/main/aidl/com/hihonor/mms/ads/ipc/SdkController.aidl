package com.hihonor.mms.ads.ipc;

import android.os.Bundle;

/**
 * Events that the ad service sends to the SDK.
 */
interface SdkController {
    void onSdkEvent(int event, in Bundle data);
}
