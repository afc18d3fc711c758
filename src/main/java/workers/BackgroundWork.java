package workers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the queued background jobs of a session on one worker thread. */
public final class BackgroundWork {
    /**
     * A single thread runs the jobs one at a time, in the order they were scheduled.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final java.util.List<Runnable> JOBS = new java.util.ArrayList<>();

    private BackgroundWork() {
    }

    public static synchronized void add(Runnable job) {
        JOBS.add(job);
    }

    /**
     * Nothing runs until this is called; jobs added afterwards wait for the next call.
     */
    public static synchronized void schedule() {
        for (Runnable job : JOBS) {
            EXECUTOR.execute(job);
        }
        // Cleared, so each queued job is handed to the executor only once.
        JOBS.clear();
    }
}
