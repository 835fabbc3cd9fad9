/*
 * Runs c tasks on a thread pool sized from the processor count, and refuses a task that is already
 * running or has finished.
 */
package com.sina.weibo.sdk.a;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class a {
    private static final int OooO0O0 = Runtime.getRuntime().availableProcessors();

    private static final int OooO0OO = OooO0O0 + 1;
    /**
     * With 4 processors the pool keeps 5 core threads and allows up to 9.
     */
    private static final int OooO0Oo = 2 * OooO0O0 + 1;

    private ThreadPoolExecutor OooO00o = null;

    // All queued tasks are treated as equal.
    private static final Comparator<Runnable> OooO0o0 = new Comparator<Runnable>() {
        public final int compare(Runnable o1, Runnable o2) {
            return 0;
        }
    };

    public a() {
        // The field is always null here, so each instance builds its own pool. Its queue is
        // unbounded, with 5 only as the initial capacity, so once the core threads are busy, tasks
        // wait in the queue rather than adding threads.
        if (OooO00o == null)
            OooO00o = new ThreadPoolExecutor(OooO0OO, OooO0Oo, 1L, TimeUnit.SECONDS, new PriorityBlockingQueue(5, OooO0o0));
    }

    public final void a(c task) {
        // A task in state V moves to W before it is queued, so a second submit is refused; its
        // params and priority are copied into its callable first.
        switch (task.OooO00o) {
            case c.b.V :
                task.OooO00o = c.b.W;
                task.OooO0O0.OooO00o = task.OooO0o;
                task.OooO0O0.OooO0O0 = task.OooO0o0;
                OooO00o.execute(task.OooO0OO);
                break;
            case c.b.W :
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            case c.b.X :
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
        }
    }
}
