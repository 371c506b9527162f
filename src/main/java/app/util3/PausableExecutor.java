/*
 * Runs tasks on a fixed pool of five threads, and each worker blocks in beforeExecute while paused
 * is true, waiting on the unpaused condition of lock. Code that clears paused has to hold lock and
 * signal unpaused, or waiting workers stay blocked.
 */
package app.util3;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class PausableExecutor extends ThreadPoolExecutor {
    public boolean paused;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition unpaused = lock.newCondition();

    public PausableExecutor(BlockingQueue<Runnable> blockingQueue) {
        // Core and maximum size are both 5, so the pool never grows and further tasks wait in the
        // given queue.
        super(5, 5, 0L, TimeUnit.MILLISECONDS, blockingQueue);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor
    public final void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        this.lock.lock();
        try {
            // Holds the task back while the executor is paused.
            while (this.paused) {
                // A loop rather than a single await rechecks paused after spurious wakeups.
                this.unpaused.await();
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and the task then goes on to run even if paused is
            // still true.
            thread.interrupt();
        } finally {
            this.lock.unlock();
        }
    }
}
