// Stand-in for ML Kit common: the caller's executor when it gave one, else the shared background one.
package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorSelector {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    public Executor select(Executor requested) {
        return requested != null ? requested : BACKGROUND;
    }
}
