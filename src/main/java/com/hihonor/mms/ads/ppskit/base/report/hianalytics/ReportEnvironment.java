/*
 * Gives reports the host package, its version code and name, and the OS release. It is built
 * lazily on the first getInstance from the Context held by PpsHnAds, so PpsHnAds.init must come
 * first. Later changes to the host are not picked up.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;

/**
 * The host app and OS that reports come from, read once from the host's PackageInfo. The kit
 * ships inside the host, so its versions are the host's.
 */
public final class ReportEnvironment {
    private static final String TAG = "ReportEnvironment";
    private static volatile ReportEnvironment instance;

    public String mmsVersionCode;
    public String mmsVersionName;
    public String adsKitVersionName;
    public String adsKitVersionCode;
    public String osVersion;
    public String mmsPackageName;

    private ReportEnvironment(Context context) {
        mmsPackageName = context.getPackageName();
        // Set before the package lookup so the OS version survives a lookup failure; on
        // NameNotFoundException all four version fields stay null.
        osVersion = Build.VERSION.RELEASE;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(mmsPackageName, 0);
            // getLongVersionCode includes the major version on newer platforms; a plain
            // versionCode of 120 becomes "120".
            mmsVersionCode = String.valueOf(PackageInfoCompat.getLongVersionCode(info));
            mmsVersionName = info.versionName;
            adsKitVersionCode = mmsVersionCode;
            adsKitVersionName = mmsVersionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "host package not found", e);
        }
    }

    public static ReportEnvironment getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second check stops two threads from building two instances.
        if (instance == null) {
            synchronized (ReportEnvironment.class) {
                if (instance == null) {
                    instance = new ReportEnvironment(PpsHnAds.get().getContext());
                }
            }
        }
        return instance;
    }
}
