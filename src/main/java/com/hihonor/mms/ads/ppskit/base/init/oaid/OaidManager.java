/*
 * Answers the advertising id and the limit-tracking choice by asking an AdvertisingIdService built
 * on the Context held by PpsHnAds.
 */
package com.hihonor.mms.ads.ppskit.base.init.oaid;

import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.stubs.AdvertisingIdService;

/**
 * The device's advertising id (OAID), asked of the device's advertising-ID service.
 */
public final class OaidManager {
    private static final OaidManager INSTANCE = new OaidManager();

    private OaidManager() {
    }

    public static OaidManager getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return service().getId();
    }

    /**
     * Personalised (recommended) ads are allowed unless the user limits ad tracking.
     */
    public boolean isRecommend() {
        return !service().isLimitAdTracking();
    }

    private AdvertisingIdService service() {
        // Makes a new service object on every call, so each getter queries afresh; PpsHnAds.init
        // must run first to supply the Context.
        return new AdvertisingIdService(PpsHnAds.get().getContext());
    }
}
