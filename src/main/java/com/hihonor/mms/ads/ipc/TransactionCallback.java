package com.hihonor.mms.ads.ipc;

/**
 * Marks a callback handed to a transaction builder.
 */
public interface TransactionCallback {
}
