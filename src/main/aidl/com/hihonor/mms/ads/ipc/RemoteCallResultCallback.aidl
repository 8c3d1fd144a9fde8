package com.hihonor.mms.ads.ipc;

import android.os.Bundle;

/**
 * The result of a command: its code, message, and a Bundle whose "key_content" holds the data.
 */
interface RemoteCallResultCallback {
    void onResult(String code, String msg, in Bundle response);
}
