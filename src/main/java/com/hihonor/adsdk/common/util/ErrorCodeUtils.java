/*
 * Formats an error code and message as one "code:msg" string. The int overload converts the code
 * first, so 30001 and "30001" give the same text.
 */
package com.hihonor.adsdk.common.util;

public final class ErrorCodeUtils {

    private ErrorCodeUtils() {
    }

    public static String conformityCodeMsg(int code, String msg) {
        return conformityCodeMsg(String.valueOf(code), msg);
    }

    /**
     * Joins both into one String, for example "30001:init error".
     */
    public static String conformityCodeMsg(String code, String msg) {
        return code + ":" + msg;
    }
}
