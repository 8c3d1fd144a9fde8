package com.hihonor.mms.ads.ipc;

import android.os.Bundle;

/**
 * Lets the ad service ask the SDK for data.
 */
interface AdsListener {
    Bundle getSdkData(int type, int subType, in Bundle data);
}
