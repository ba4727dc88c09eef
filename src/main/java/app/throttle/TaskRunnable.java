/*
 * Runs on whatever thread the executor picks; the thread is recorded before task.run starts, so it
 * is already set while the task's own work runs.
 */
package app.throttle;

/**
 * The work item BackgroundTask hands to its executor: records the thread that runs it, then runs
 * the task there.
 */
final class TaskRunnable implements Runnable {
    private final BackgroundTask task;

    TaskRunnable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        BackgroundTask.setRunnerThread(task, Thread.currentThread());
        task.run();
    }
}
