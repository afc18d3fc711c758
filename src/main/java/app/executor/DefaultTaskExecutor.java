/*
 * Implements TaskExecutor with two routes. Background work goes to a SerialExecutor wrapped around
 * the executor given to the constructor. Main-thread work is posted to a Handler on the main
 * looper, and callers reach it through an Executor adapter.
 */
package app.executor;

import app.concurrent.SerialExecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class DefaultTaskExecutor implements TaskExecutor {
    private final SerialExecutor serialExecutor;
    /**
     * The main looper is passed in explicitly, so an instance can be built on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Executor mainExecutor =
            new Executor() {
                @Override
                public void execute(Runnable command) {
                    postToMainThread(command);
                }
            };

    public DefaultTaskExecutor(Executor executor) {
        serialExecutor = new SerialExecutor(executor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainExecutor;
    }

    @Override
    public void executeBackground(Runnable runnable) {
        serialExecutor.execute(runnable);
    }

    @Override
    public SerialExecutor getSerialExecutor() {
        return serialExecutor;
    }

    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
