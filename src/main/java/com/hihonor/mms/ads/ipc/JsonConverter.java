package com.hihonor.mms.ads.ipc;

/**
 * Turns a contract into the JSON that travels in "key_content".
 */
public interface JsonConverter {
    String toJson(Object object);
}
