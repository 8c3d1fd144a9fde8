/*
 * Builds SimpleDateFormat instances without letting a bad or null pattern throw. The failure is
 * logged and null is returned, so callers must check for null.
 */
package com.hihonor.adsdk.common.safe;

import com.hihonor.adsdk.common.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatUtils {
    private static final String TAG = "DateFormatUtils";

    private DateFormatUtils() {
    }

    /**
     * Returns null when the pattern is refused.
     */
    public static SimpleDateFormat createSimpleDateFormat(String pattern, Locale locale) {
        try {
            // A new instance on each call, since one SimpleDateFormat must not be shared across
            // threads.
            return new SimpleDateFormat(pattern, locale);
        } catch (IllegalArgumentException | NullPointerException e) {
            Logger.error(TAG, "createSimpleDateFormat error: " + e.getMessage());
            return null;
        }
    }
}
