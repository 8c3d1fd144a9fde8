/*
 * Wraps a ConcurrentHashMap, which rejects null keys and values, and turns such calls into no-ops
 * that return null.
 */
package com.hihonor.adsdk.common.safe;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe map whose null keys and values are ignored instead of throwing.
 */
public class SafeMap<K, V> {
    private final ConcurrentHashMap<K, V> map = new ConcurrentHashMap<>();

    public V get(K key) {
        return key == null ? null : map.get(key);
    }

    public V put(K key, V value) {
        // A null value leaves any existing entry in place instead of removing it.
        return key == null || value == null ? null : map.put(key, value);
    }

    public V remove(K key) {
        return key == null ? null : map.remove(key);
    }
}
