package com.pelneto.auditor.common.util;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executor whose single worker thread exits after 3 idle minutes and is created again for the next
 * task.
 */
public class ThreadPoolExecutorComponent implements Executor
{
    private static final int CORE_POOL_SIZE = 1;
    private static final int MAX_POOL_SIZE = 2;
    // How long idle threads wait for new work before terminating.
    private static final long KEEP_ALIVE_TIME = 3L;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.MINUTES;

    private Executor executor;

    public ThreadPoolExecutorComponent()
    {
        // Because the queue is unbounded, the pool stays at one thread: tasks run one at a time in
        // submission order, and queued tasks are never rejected.
        ThreadPoolExecutor threadPoolExecutor =
                new ThreadPoolExecutor(
                        CORE_POOL_SIZE,
                        MAX_POOL_SIZE,
                        KEEP_ALIVE_TIME,
                        KEEP_ALIVE_TIME_UNIT,
                        new LinkedBlockingDeque<>());
        // Let the core thread time out as well, so no thread lingers while idle.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    @Override
    public void execute(Runnable runnable)
    {
        executor.execute(runnable);
    }
}
