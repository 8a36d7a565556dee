/*
 * Builds a set of shared thread pools once, during class initialization, and offers static helpers
 * that send Runnables to them: general work goes to EXECUTOR, I/O work to COMMON_CACHED_EXECUTOR,
 * and delayed or repeating work to SCHEDULED_EXECUTOR. Each getter builds its pool only while its
 * own static field is still null, which is the case while that field's initializer runs, so later
 * calls return the stored instance. The overloads that take a name wrap the task so that the
 * worker thread carries that name while the task runs and gets its previous name back afterwards.
 * NamedThreadFactory gives threads of the pools that use it numbered names and a fixed priority.
 */
package cn.com.talletia.framework.data.utils;

import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程操作类
 *
 */

public class ThreadUtil {
    /// 线程命名约定: {业务名}{分隔符}{编号}  如：业务名-编号
    /**
     * 线程名分隔符
     */
    public static final String THREAD_NAME_SEPARATOR = "-";
    /**
     * 默认线程存活时间
     */
    public static final int DEFAULT_KEEP_ALIVE_SECONDS = 60;
    public static final int CACHED_KEEP_ALIVE_SECONDS = 30;

    /**
     * Idle time, in seconds, after which the single executor's only thread exits, since its core
     * thread is allowed to time out.
     */
    public static final int SINGLE_KEEP_ALIVE_SECONDS = 10;

    /**
     * Priority that threads of the general pool apply to themselves through
     * Process.setThreadPriority when they start.
     */
    public static final int EXECUTOR_PRIORITY = Process.THREAD_PRIORITY_DEFAULT;
    /**
     * Name prefix of the general pool's threads, giving thread-pool-0, thread-pool-1 and so on.
     */
    public static final String THREAD_POOL_NAME = "thread-pool";
    /**
     * Name prefix of the common cached pool's threads, which run I/O tasks.
     */
    public static final String COMMON_CACHE_THREAD_NAME = "common cache";
    public static final String OKHTTP_THREAD_NAME = "OKhttp Executor";

    /**
     * Name prefix of the fixed-size computation pool's threads.
     */
    public static final String CPU_COMPUTATION_THREAD_NAME = "cpu_computation";
    /**
     * Name prefix of the scheduler's threads.
     */
    public static final String SCHEDULED_SERVICE_THREAD_NAME = "scheduled_service";

    public static final int SINGLE_POOL_SIZE = 1;//单线程线程池

    /**
     * Static fields are initialized in textual order, so this call runs while EXECUTOR is still
     * null and builds the pool; every later getExecutor call returns this instance.
     */
    public static final ThreadPoolExecutor EXECUTOR = getExecutor();

    public static final String LOG_TAG = "ThreadUtil";


    /**
     * Idle seconds after which computation-pool threads, core ones included, exit.
     */
    public static final int CPU_KEEP_ALIVE_SECONDS = 60;
    /**
     * Built once here in the same way as EXECUTOR; it has one thread and a one-slot queue.
     */
    public static final ThreadPoolExecutor SINGLE_EXECUTOR = getSingleExecutor();

    /**
     * Unbounded cached pool whose threads are named with OKHTTP_THREAD_NAME.
     */
    public static final ExecutorService CACHED_EXECUTOR = getCachedExecutor();

    /**
     * Unbounded cached pool used by the I/O helpers below.
     */
    public static final ExecutorService COMMON_CACHED_EXECUTOR = getCommonCachedExecutor();

    /**
     * Fixed-size pool built once here, sized by Glide's thread-count helper.
     */
    public static final ThreadPoolExecutor CPU_COMPUTATION_EXECUTOR = getCpuComputaionExecutor();
    /**
     * Scheduler shared by the executorScheduled and executorScheduleWithFixedRate helpers.
     */
    public static final ScheduledExecutorService SCHEDULED_EXECUTOR = getScheduledService();


    /**
     * Returns CACHED_EXECUTOR, or builds the pool when called from that field's own initializer.
     */
    public static ExecutorService getCachedExecutor() {
        // Zero core threads and a SynchronousQueue mean each task is handed straight to an idle
        // thread or to a new one, with no upper bound; a thread idle for 30 seconds exits, so an
        // idle pool holds no threads.
        return CACHED_EXECUTOR == null ? new ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            30,
            TimeUnit.SECONDS,
            new SynchronousQueue<>(),
            new NamedThreadFactory(OKHTTP_THREAD_NAME, 5)) : CACHED_EXECUTOR;
    }

    public static ExecutorService getCommonCachedExecutor() {
        // Same shape as the cached pool above and differs only in its thread-name prefix, which
        // tells I/O threads apart from that pool's threads.
        return COMMON_CACHED_EXECUTOR == null ? new ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            30,
            TimeUnit.SECONDS,
            new SynchronousQueue<>(),
            new NamedThreadFactory(COMMON_CACHE_THREAD_NAME, 5)) : COMMON_CACHED_EXECUTOR;
    }


    public static ThreadPoolExecutor getCpuComputaionExecutor() {
        if (CPU_COMPUTATION_EXECUTOR == null) {
            // Both core and maximum size use the count that Glide's helper calculates, so the pool
            // never grows past it and extra tasks wait in the unbounded queue.
            int cpuCount = GlideExecutor.calculateBestThreadCount();
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(cpuCount, cpuCount, CPU_KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(CPU_COMPUTATION_THREAD_NAME, 5));
            // Lets even core threads exit after CPU_KEEP_ALIVE_SECONDS of idleness; new ones start
            // when work arrives.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            return threadPoolExecutor;
        }
        return CPU_COMPUTATION_EXECUTOR;
    }

    public static ScheduledExecutorService getScheduledService() {
        if (SCHEDULED_EXECUTOR == null) {
            int cpuCount = GlideExecutor.calculateBestThreadCount();
            // Core threads here are not set to time out, so once started, up to cpuCount scheduler
            // threads stay alive.
            return new ScheduledThreadPoolExecutor(cpuCount, new NamedThreadFactory(SCHEDULED_SERVICE_THREAD_NAME, 5));
        }
        return SCHEDULED_EXECUTOR;
    }

    /**
     * 执行 Runnable
     *
     * @param runnable Runnable
     */
    public static void executeRunnable(Runnable runnable) {
        // A null task is ignored silently instead of being passed to execute, which would throw on
        // null.
        if (runnable == null) {
            return;
        }
        // The general pool's deque has no capacity bound, so the task waits there when all threads
        // are busy instead of being rejected.
        ExecutorService executor = getExecutor();
        executor.execute(runnable);
    }

    /**
     * 执行 io Runnable
     *
     * @param runnable Runnable
     */
    public static void executorIORunnable(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // I/O work goes to the cached pool, so it never waits behind general tasks, but each
        // concurrent task may start a new thread.
        ExecutorService executor = getCommonCachedExecutor();
        executor.execute(runnable);
    }

    /**
     * 获取timer
     *
     * @param runnable runnable
     * @param delay    delay 间隔
     */
    public static ScheduledFuture executorScheduleWithFixedRate(Runnable runnable, long delay, long period, TimeUnit unit) {
        // A null task yields a null future, so a caller that later cancels the result must check
        // for null.
        if (runnable == null) {
            return null;
        }
        ScheduledExecutorService executor = getScheduledService();
        // Runs start delay after scheduling and then every period; a run that overruns its period
        // delays the next one instead of overlapping it, and if a run throws, all later runs are
        // suppressed.
        ScheduledFuture<?> scheduledFuture = executor.scheduleAtFixedRate(runnable, delay, period, unit);
        return scheduledFuture;
    }


    /**
     * 获取timer
     *
     * @param runnable runnable
     * @param delay    delay 间隔
     */
    public static ScheduledFuture executorScheduled(Runnable runnable, long delay, TimeUnit unit) {
        if (runnable == null) {
            return null;
        }
        ScheduledExecutorService executor = getScheduledService();
        // Runs once after delay; the returned future can cancel it before it starts.
        ScheduledFuture<?> scheduledFuture = executor.schedule(runnable, delay, unit);
        return scheduledFuture;
    }

    /**
     * 执行 Runnable
     *
     * @param runnable Runnable
     */
    public static void executeRunnable(final Runnable runnable, final String customName) {

        if (runnable == null) {
            return;
        }
        ExecutorService executor = getExecutor();
        // The lambda renames the pool thread only while the task runs, so the thread's own
        // numbered name comes back for later tasks.
        executor.execute(() -> runWithName(customName, runnable));
    }

    public static void runWithName(String customName, Runnable runnable) {
        // Saved so the borrowed pool thread can be given back its own name.
        String name = Thread.currentThread().getName();

        // A null or empty name keeps the current thread name; the task still runs.
        if (!TextUtils.isEmpty(customName)) {
            Thread.currentThread().setName(customName);
        }

        runnable.run();

        Thread.currentThread().setName(name);
    }


    /**
     * 执行 io Runnable
     *
     * @param runnable Runnable
     */
    public static void executorIORunnable(final Runnable runnable, final String customName) {
        if (runnable == null) {
            return;
        }
        ExecutorService executor = getCommonCachedExecutor();
        // Same renaming wrapper as in executeRunnable, applied on the I/O pool.
        executor.execute(() -> runIOWithName(customName, runnable));
    }

    public static void runIOWithName(String customName, Runnable runnable) {
        String name = Thread.currentThread().getName();

        if (!TextUtils.isEmpty(customName)) {
            Thread.currentThread().setName(customName);
        }

        runnable.run();

        Thread.currentThread().setName(name);
    }

    /**
     * 获取timer
     *
     * @param runnable runnable
     * @param delay    delay 间隔
     */
    public static ScheduledFuture executorScheduleWithFixedRate(Runnable runnable, long delay, long period, TimeUnit unit, final String customName) {

        if (runnable == null) {

            return null;
        }
        ScheduledExecutorService executor = getScheduledService();
        // Each run may land on a different scheduler thread, so the wrapper sets and restores the
        // name on every run, not once.
        ScheduledFuture<?> scheduledFuture = executor.scheduleAtFixedRate(() -> runScheduledRateWithName(customName, runnable), delay, period, unit);

        return scheduledFuture;
    }

    public static void runScheduledRateWithName(String customName, Runnable runnable) {
        String name = Thread.currentThread().getName();

        if (!TextUtils.isEmpty(customName)) {
            Thread.currentThread().setName(customName);
        }

        // The finally block restores the name even when the task throws, before the executor
        // records the failure and stops later runs.
        try {
            runnable.run();
        } finally {
            Thread.currentThread().setName(name);
        }
    }


    /**
     * 获取timer
     *
     * @param runnable runnable
     * @param delay    delay 间隔
     */
    public static ScheduledFuture executorScheduled(final Runnable runnable, long delay, TimeUnit unit, final String customName) {

        if (runnable == null) {
            return null;
        }
        ScheduledExecutorService executor = getScheduledService();
        ScheduledFuture<?> scheduledFuture = executor.schedule(() -> runScheduledWithName(customName, runnable), delay, unit);

        return scheduledFuture;
    }

    public static void runScheduledWithName(String customName, Runnable runnable) {
        String name = Thread.currentThread().getName();

        if (!TextUtils.isEmpty(customName)) {
            Thread.currentThread().setName(customName);
        }

        // The finally block gives the thread back its own name even if the task throws; the
        // exception then completes the returned future exceptionally.
        try {
            runnable.run();
        } finally {
            Thread.currentThread().setName(name);
        }
    }


    /**
     * 提交 io Runnable
     *
     * @param runnable runnable
     */
    public static Future submitIORunnable(final Runnable runnable) {
        // Unlike executorIORunnable, this returns a Future: an exception from the task is kept in
        // it and rethrown by get as ExecutionException instead of reaching the thread's uncaught
        // handler.
        if (runnable == null) {
            return null;
        }
        ExecutorService executorService = getCommonCachedExecutor();
        Future future = executorService.submit(runnable);
        return future;
    }

    /**
     * 提交Runnable
     *
     * @param runnable runnable
     */
    public static Future submitRunnable(final Runnable runnable) {
        if (runnable == null) {
            return null;
        }
        // Goes to the general pool, like executeRunnable; the Future's get returns null once the
        // task completes.
        ExecutorService executorService = getExecutor();
        Future future = executorService.submit(runnable);
        return future;
    }

    /**
     * 提交Runnable
     *
     * @param runnable runnable
     */
    public static Future submitIORunnable(final Runnable runnable, final String customName) {
        if (runnable == null) {
            return null;
        }
        ExecutorService executorService = getCommonCachedExecutor();
        // The Future tracks the wrapper, so get returns only after the thread's name has been
        // restored.
        Future future = executorService.submit(() -> runSubmitIOWithName(customName, runnable));
        return future;
    }

    public static void runSubmitIOWithName(String customName, Runnable runnable) {
        String name = Thread.currentThread().getName();

        if (!TextUtils.isEmpty(customName)) {
            Thread.currentThread().setName(customName);
        }

        try {
            runnable.run();
        } finally {
            Thread.currentThread().setName(name);
        }
    }

    /**
     * 提交Runnable
     *
     * @param runnable runnable
     */
    public static Future submitRunnable(final Runnable runnable, final String customName) {
        if (runnable == null) {
            return null;
        }
        ExecutorService executorService = getExecutor();
        Future future = executorService.submit(() -> runSubmitWithName(customName, runnable));
        return future;
    }

    public static void runSubmitWithName(String customName, Runnable runnable) {
        String name = Thread.currentThread().getName();

        if (!TextUtils.isEmpty(customName)) {
            Thread.currentThread().setName(customName);
        }

        try {
            runnable.run();
        } finally {
            Thread.currentThread().setName(name);
        }
    }


    /**
     * 是否是主线程
     *
     * @return boolean
     */
    public static boolean isMainLooper() {
        // myLooper returns null on a thread that never prepared a Looper, and null compares
        // unequal to the main Looper, so pool threads get false here.
        return Looper.myLooper() == Looper.getMainLooper();
    }


    public static ThreadPoolExecutor getExecutor() {
        if (EXECUTOR == null) {
            // Threads from this factory are named thread-pool-N and set EXECUTOR_PRIORITY on
            // themselves when they start.
            ThreadFactory threadFactory = new NamedThreadFactory(THREAD_POOL_NAME, EXECUTOR_PRIORITY);
            // Used as both core and maximum size; with an unbounded queue, the pool never grows
            // past it.
            int poolSize = GlideExecutor.calculateBestThreadCount();
            // No capacity bound is given, so tasks wait here when all poolSize threads are busy
            // instead of being handed to CallerRunsPolicy.
            LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<>();
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, DEFAULT_KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.CallerRunsPolicy());
            // Core threads exit after DEFAULT_KEEP_ALIVE_SECONDS of idleness, so an unused pool
            // holds no threads.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            return threadPoolExecutor;
        }
        return EXECUTOR;

    }




    public static ThreadPoolExecutor getSingleExecutor() {
        if (SINGLE_EXECUTOR == null) {
            // No thread factory is given, so this thread gets the default factory's name, not a
            // NamedThreadFactory name. With one thread and a one-slot queue, a third task
            // submitted while one runs and one waits is run by CallerRunsPolicy on the submitting
            // thread, which blocks that caller until the task finishes.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(SINGLE_POOL_SIZE, SINGLE_POOL_SIZE, SINGLE_KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1), new ThreadPoolExecutor.CallerRunsPolicy());
            // The single thread exits after SINGLE_KEEP_ALIVE_SECONDS of idleness and is recreated
            // on the next task.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            return threadPoolExecutor;
        }

        return SINGLE_EXECUTOR;
    }

    /**
     * 设置thread名字
     *
     * @param thread     Thread
     * @param customName 名字
     * @return String
     */
    public static String setThreadName(Thread thread, String customName) {
        // Nothing is renamed when customName is null or empty or when thread is null.
        if (TextUtils.isEmpty(customName) || thread == null) {
            return "";
        }

        // The previous name is returned so the caller can restore it later with another
        // setThreadName call.
        String name = thread.getName();
        thread.setName(customName);
        return name;
    }



    /**
     * Thread factory that keeps its own counter per instance, so every factory numbers its threads
     * from 0.
     */
    public static class NamedThreadFactory implements ThreadFactory {
        public final String name;
        public final int priority;
        /**
         * Starts at 0; getAndIncrement gives each new thread a distinct number even when threads
         * are created concurrently.
         */
        public final AtomicInteger threadNumber = new AtomicInteger();

        public NamedThreadFactory(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Names come out as name-0, name-1 and so on, for example common cache-0.
            return new Thread(r, name + THREAD_NAME_SEPARATOR + threadNumber.getAndIncrement()) {
                @Override
                public void run() {
                    // Process.setThreadPriority changes the calling thread, so it must run here on
                    // the new thread and not in newThread, which runs on the thread that requested
                    // a worker.
                    Process.setThreadPriority(priority);
                    super.run();
                }
            };
        }
    }
}
