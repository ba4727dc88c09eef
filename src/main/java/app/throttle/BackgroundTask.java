/*
 * Base for tasks that run asynchronously on one cached thread pool, which every BackgroundTask
 * instance shares.
 */
package app.throttle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class BackgroundTask {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Runnable workItem = new TaskRunnable(this);
    private volatile Thread runnerThread;

    /**
     * Package-level hook that records a task's runner thread; because the field is volatile, other
     * threads see the write.
     */
    static void setRunnerThread(BackgroundTask task, Thread thread) {
        task.runnerThread = thread;
    }

    public abstract void run();

    public Future<?> runAsync() {
        return executor.submit(workItem);
    }
}
