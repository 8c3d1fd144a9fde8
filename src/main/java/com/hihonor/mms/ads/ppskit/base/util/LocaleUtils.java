/*
 * Reads the primary language code from a context's configuration.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.content.Context;

import java.util.Locale;

/**
 * The device's language.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * The language of the context's first locale, e.g. "zh" or "en".
     */
    public static String getLanguage(Context context) {
        // Index 0 of the locale list is the user's first preference; getLocales needs Android API
        // 24 or later.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }
}
