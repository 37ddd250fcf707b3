package app.executor;

import app.task.TaskDelegate;

/**
 * Abstract main-thread executor. ArchTaskExecutor implements it by forwarding to another instance.
 */
public abstract class TaskExecutor {

    public static TaskExecutor instance;

    /**
     * The argument is ignored.
     */
    public TaskExecutor(int unused) {
    }

    public abstract void setDelegate(TaskDelegate taskDelegate);

    /**
     * Post a runnable to execute on the main thread.
     */
    public abstract void postToMain(Runnable runnable);

    /**
     * Returns true if the current thread is the main thread.
     */
    public abstract boolean isMainThread();
}
