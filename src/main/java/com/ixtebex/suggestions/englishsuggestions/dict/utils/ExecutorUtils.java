package com.ixtebex.suggestions.englishsuggestions.dict.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One single-thread background executor per name, so tasks of one kind run in order. */
public final class ExecutorUtils {
    /**
     * Guarded by the class lock of getBackgroundExecutor. Executors are never removed or shut
     * down, so each name keeps its thread as long as the process runs.
     */
    private static final Map<String, ExecutorService> executors = new HashMap<>();

    private ExecutorUtils() {
    }

    public static synchronized ExecutorService getBackgroundExecutor(String name) {
        ExecutorService executor = executors.get(name);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, name);
                // Daemon, so this thread never keeps the process from exiting.
                thread.setDaemon(true);
                return thread;
            });
            executors.put(name, executor);
        }
        return executor;
    }
}
