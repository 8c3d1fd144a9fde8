/*
 * Shared IPC constants and the one default TransactionCallback that builders fall back to when
 * none is set. Every call returns the same instance.
 */
package com.hihonor.mms.ads.ipc;

public final class IpcDefaults {
    /**
     * The transaction type that a jump builder starts with.
     */
    public static final int JUMP_TRANSACTION_TYPE = 3;

    private static final TransactionCallback DEFAULT_CALLBACK = new TransactionCallback() {
    };

    private IpcDefaults() {
    }

    public static TransactionCallback defaultCallback() {
        return DEFAULT_CALLBACK;
    }
}
