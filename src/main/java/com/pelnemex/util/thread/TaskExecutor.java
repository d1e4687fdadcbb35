/*
 * Hands background work to ThreadPoolExecutors. All default getters share one four-thread pool,
 * and each name gets a one-thread pool, created on first request and kept in a map for the life of
 * the process. Every pool uses an unbounded queue, so execute never rejects a task for lack of
 * space. Idle threads stop after 30 seconds and are started again for the next task.
 */
package com.pelnemex.util.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Background executors: a shared default pool, and one single-thread executor per name whose
 * tasks run in submission order. Callers reach them under several names.
 */
public class TaskExecutor {
    private static final Map<String, TaskExecutor> named = new HashMap<>();
    private static final TaskExecutor defaultExecutor = new TaskExecutor(4);

    private final ThreadPoolExecutor pool;

    private TaskExecutor(int threads) {
        // Core and maximum sizes are equal because, with an unbounded queue, threads beyond the
        // core size are never started.
        pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets even core threads end when idle, so an unused named executor holds no thread.
        pool.allowCoreThreadTimeOut(true);
    }

    public static TaskExecutor getInstance() {
        return defaultExecutor;
    }

    public static TaskExecutor getDefault() {
        return defaultExecutor;
    }

    public static TaskExecutor getDefaultExecutor() {
        return defaultExecutor;
    }

    public static synchronized TaskExecutor getInstance(String name) {
        TaskExecutor executor = named.get(name);
        if (executor == null) {
            // A single thread gives each name strict submission order: a task starts only after
            // the previous one ends.
            executor = new TaskExecutor(1);
            named.put(name, executor);
        }
        return executor;
    }

    public static TaskExecutor named(String name) {
        return getInstance(name);
    }

    public static TaskExecutor getNamed(String name) {
        return getInstance(name);
    }

    public static TaskExecutor getExecutor(String name) {
        return getInstance(name);
    }

    public static TaskExecutor get(String name) {
        return getInstance(name);
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }

    /**
     * Drops a task that has not started yet; a running task goes on.
     */
    public boolean remove(Runnable task) {
        // Matches only the exact Runnable passed to execute. A task the thread has already taken
        // from the queue is not affected.
        return pool.remove(task);
    }
}
