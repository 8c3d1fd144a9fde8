/*
 * Measures text by its UTF-8 bytes, and turns it into gzip data wrapped as Base64 text and back,
 * so compressed content can still travel as a string.
 */
package com.hihonor.mms.ads.ipc.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Sizes and gzip + Base64 coding of the content that crosses the binder.
 */
public final class CompressUtils {

    private CompressUtils() {
    }

    /**
     * The UTF-8 size of the text in KB.
     */
    public static float calculateSize(String content) {
        // For example, 3072 bytes gives 3.0. The argument must not be null, since only
        // isOverThreshold checks for null.
        return content.getBytes(StandardCharsets.UTF_8).length / 1024f;
    }

    public static boolean isOverThreshold(String content, int thresholdKb) {
        // The test is strictly greater: exactly 1024 bytes against a threshold of 1 gives 1.0,
        // which is not over.
        return content != null && calculateSize(content) > thresholdKb;
    }

    public static String compress(String content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(content.getBytes(StandardCharsets.UTF_8));
        }
        // Read only after the try block, because closing the gzip stream writes its trailer into
        // out.
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    public static String uncompress(String content) throws IOException {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            // Bad Base64 becomes an IOException, matching how non-gzip bytes already fail below.
            throw new IOException("not Base64", e);
        }
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            return new String(gzip.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
