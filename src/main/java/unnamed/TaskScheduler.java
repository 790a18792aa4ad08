package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pool of daemon worker threads named "name-worker-n"; idle workers stop after idleNanos.
 */
public final class TaskScheduler {
    public final String name;
    public final ThreadPoolExecutor pool;
    private final AtomicInteger created = new AtomicInteger();

    public TaskScheduler(int corePoolSize, int maxPoolSize, long idleNanos, String name) {
        this.name = name;
        this.pool = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize), idleNanos,
                TimeUnit.NANOSECONDS, new LinkedBlockingQueue<>(), runnable -> {
                    Thread thread = new Thread(runnable, name + "-worker-" + created.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
        pool.allowCoreThreadTimeOut(true);
    }

    /** Queues the block for a worker; tailDispatch only hints that the caller is about to finish. */
    public void enqueue(Runnable block, boolean tailDispatch) {
        pool.execute(block);
    }
}
