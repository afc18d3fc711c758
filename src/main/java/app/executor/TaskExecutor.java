package app.executor;

import app.concurrent.SerialExecutor;

import java.util.concurrent.Executor;

public interface TaskExecutor {
    /**
     * Gets an {@link Executor} that posts its tasks to the main thread.
     */
    Executor getMainThreadExecutor();

    /**
     * Executes a task on the serial background executor.
     *
     * @param runnable The runnable to execute.
     */
    void executeBackground(Runnable runnable);

    /**
     * Returns the same executor that executeBackground posts to, so tasks sent to either run one
     * at a time in order.
     */
    SerialExecutor getSerialExecutor();
}
