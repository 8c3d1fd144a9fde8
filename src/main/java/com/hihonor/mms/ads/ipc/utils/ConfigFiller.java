/*
 * Copies instance fields between two objects, possibly of different classes, by matching field
 * names through reflection.
 */
package com.hihonor.mms.ads.ipc.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class ConfigFiller {

    private ConfigFiller() {
    }

    /**
     * Copies each field of from into the field of the same name in to; fields that to lacks are
     * skipped.
     */
    public static void fill(Object from, Object to) throws IllegalAccessException {
        if (from == null || to == null) {
            return;
        }
        // Only fields declared by each exact class count, not inherited ones. A null value is
        // copied too and overwrites the target, and mismatched field types make Field.set throw
        // IllegalArgumentException.
        for (Field source : from.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(source.getModifiers())) {
                continue;
            }
            Field target;
            try {
                target = to.getClass().getDeclaredField(source.getName());
            } catch (NoSuchFieldException e) {
                continue;
            }
            source.setAccessible(true);
            target.setAccessible(true);
            target.set(to, source.get(from));
        }
    }
}
