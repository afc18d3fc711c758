// Stand-in for ML Kit common: a loaded model shared by its users; loaded before the first task and
// released when the last user lets go.
package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public abstract class ModelResource {
    private int pins;
    private boolean loaded;

    protected abstract void load() throws Exception;

    protected abstract void release();

    public synchronized void pin() {
        pins++;
    }

    /** Drops one user; the model is released on the executor when none is left. */
    public void release(Executor executor) {
        synchronized (this) {
            if (pins > 0) {
                pins--;
            }
            if (pins > 0) {
                return;
            }
        }
        executor.execute(() -> {
            synchronized (ModelResource.this) {
                if (loaded && pins == 0) {
                    release();
                    loaded = false;
                }
            }
        });
    }

    public <T> Task<T> callAfterLoad(Executor executor, Callable<T> callable, CancellationToken token) {
        return Tasks.call(executor, () -> {
            if (token.isCancellationRequested()) {
                throw new CancellationException();
            }
            synchronized (ModelResource.this) {
                if (!loaded) {
                    load();
                    loaded = true;
                }
            }
            return callable.call();
        });
    }
}
