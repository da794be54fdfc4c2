// Part of the stand-in Confluence host (not the real one): the keyed, ordered store that several services extend.
package com.pelneto.standin.services;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Items by key, in insertion order. The mutators (store, storeNew, delete) are for the host and tests. */
public class Store<K, V> {
    private final Map<K, V> items = new LinkedHashMap<>();
    private final Function<Long, K> numericKey;

    /** @param numericKey makes a key from a number, for storeNew; null if keys are not numbers */
    protected Store(Function<Long, K> numericKey) {
        this.numericKey = numericKey;
    }

    public synchronized V lookup(K key) {
        return key == null ? null : items.get(key);
    }

    /** Adds or replaces the item under that key. */
    public synchronized void store(K key, V value) {
        items.put(key, value);
    }

    /** Adds the item under a new numeric key (one above the highest) and returns the key. */
    public synchronized K storeNew(V value) {
        long max = 0;
        for (K key : items.keySet()) {
            max = Math.max(max, Long.parseLong(key.toString()));
        }
        K key = numericKey.apply(max + 1);
        items.put(key, value);
        return key;
    }

    public synchronized V delete(K key) {
        return items.remove(key);
    }

    public synchronized List<V> list() {
        return new ArrayList<>(items.values());
    }

    public synchronized Map<K, V> snapshot() {
        return new LinkedHashMap<>(items);
    }
}
