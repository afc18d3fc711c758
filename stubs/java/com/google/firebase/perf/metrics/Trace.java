// Stand-in for Firebase Performance: a named trace that keeps its attributes and duration in memory; nothing is uploaded.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startNanos = -1L;
    private long durationNanos = -1L;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos >= 0L) {
            durationNanos = System.nanoTime() - startNanos;
        }
    }

    /**
     * This stub keeps every attribute unchecked; Firebase limits and validates them.
     */
    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }
}
