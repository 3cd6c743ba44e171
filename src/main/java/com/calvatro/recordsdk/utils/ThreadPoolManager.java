/*
 * One shared pool of three daemon threads, each named recordsdk, runs all record SDK work. Extra
 * tasks wait in the executor's unbounded queue.
 */
package com.calvatro.recordsdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The record SDK's worker threads (hit tests, requests).
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    public final ThreadPoolProxy proxy = new ThreadPoolProxy();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public static class ThreadPoolProxy {
        private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "recordsdk");
                // Daemon threads do not keep the VM running at exit.
                thread.setDaemon(true);
                return thread;
            }
        });

        /**
         * Queued tasks start in submission order as threads free up, up to three at once.
         */
        public void excute(Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
