/*
 * Stand-in for OkServer's executor (com.lzy.okserver.task.XExecutor): a thread pool that tells
 * its listeners when the last running task has ended.
 */
package com.lzy.okserver.task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class XExecutor extends ThreadPoolExecutor {

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }

    private final List<OnAllTaskEndListener> listeners = new CopyOnWriteArrayList<>();

    public XExecutor() {
        super(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        if (getActiveCount() <= 1 && getQueue().isEmpty()) {
            // Listeners run here on the pool thread; OkServer posts them to the main thread.
            for (OnAllTaskEndListener l : listeners) {
                l.onAllTaskEnd();
            }
        }
    }
}
