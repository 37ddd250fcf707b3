/*
 * Lazily created singleton that forwards each call to a DefaultTaskExecutor held in delegate.
 * instance2 is volatile, so the double-checked locking in getInstance publishes one fully built
 * executor. setDelegate passes the TaskDelegate on to the current delegate; the delegate field
 * itself does not change.
 */
package app.executor;

import app.task.TaskDelegate;

public class ArchTaskExecutor extends TaskExecutor {

    public static volatile ArchTaskExecutor instance2;

    public TaskExecutor delegate = new DefaultTaskExecutor();

    public ArchTaskExecutor() {
        super(0);
    }

    public static ArchTaskExecutor getInstance() {
        if (instance2 != null) {
            return instance2;
        }

        synchronized (ArchTaskExecutor.class) {
            if (instance2 == null) {
                instance2 = new ArchTaskExecutor();
            }
        }

        return instance2;
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMain(Runnable runnable) {
        delegate.postToMain(runnable);
    }

    @Override
    public void setDelegate(TaskDelegate taskDelegate) {
        delegate.setDelegate(taskDelegate);
    }
}
