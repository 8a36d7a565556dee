package cn.com.talletia.android.track.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The track SDK's worker threads: records are built and posted off the caller's thread, one
 * after another, in the order they were handed in.
 */
public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "track-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
