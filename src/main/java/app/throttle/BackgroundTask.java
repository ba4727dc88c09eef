package app.throttle;

import com.google.android.gms.internal.ads.gk0;
import com.google.android.gms.internal.ads.s83;

public abstract class BackgroundTask {
    private final Runnable workItem = new TaskRunnable(this);
    /**
     * Volatile so a thread stored through setRunnerThread is visible to other threads.
     */
    private volatile Thread runnerThread;

    static void setRunnerThread(BackgroundTask task, Thread thread) {
        task.runnerThread = thread;
    }

    public abstract void run();

    public s83 runAsync() {
        return gk0.a.o0(workItem);
    }
}
