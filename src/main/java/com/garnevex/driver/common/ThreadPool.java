/*
 * Singleton that runs background tasks on a fixed pool of three threads; further tasks wait in the
 * pool's unbounded queue.
 */
package com.garnevex.driver.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPool {

    private static final ThreadPool instance = new ThreadPool();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static ThreadPool getInstance() {
        return instance;
    }

    public void addTask(Runnable task) {
        executor.execute(task);
    }
}
