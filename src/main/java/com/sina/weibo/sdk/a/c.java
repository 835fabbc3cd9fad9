/*
 * Runs n() on a pool thread and hands its result to onPostExecute on the main thread, while the
 * state moves from V to W to X. The a class marks the task W and submits its FutureTask. When the
 * FutureTask completes, done() posts the result to the main-thread handler, which calls
 * onPostExecute and marks the task X.
 */
package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {

    Params[]                        OooO0o;

    volatile  int OooO00o = b.V;

    /**
     * Process thread priority that call() applies to the pool thread before running n().
     */
    int OooO0o0 = 5;

    // Delivers the background result on the main thread.
    Handler OooO0Oo = new Handler(Looper.getMainLooper()) {
        public final void handleMessage(Message msg) {
            OooO_2 taskResult = (OooO_2) msg.obj;
            switch (msg.what) {
                case 1:
                    // onPostExecute runs before the state becomes X, so it still sees W; case 1
                    // then falls into the empty default.
                    taskResult.OooO00o.onPostExecute(taskResult.OooO0O0[0]);
                    taskResult.OooO00o.OooO00o = b.X;
                    msg.obj = null;
                default:
                    break;
            }
        }
    };

    final d<Params, Result> OooO0O0 = new d<Params, Result>() {
        public final Result call() {
            android.os.Process.setThreadPriority(c.this.OooO0o0);
            return c.this.n();
        }
    };

    /**
     * Declared after the callable so its initializer sees it set; FutureTask rejects a null
     * callable with NullPointerException.
     */
    final FutureTask<Result> OooO0OO = new OooO0OO(OooO0O0);

    protected abstract Result n();

    protected void onPostExecute(Result result) {
    }


    final class OooO0OO extends c_2 {
        OooO0OO(d<Params, Result> callable) {
            super(callable);
        }

        protected final void done() {
            Object result;
            try {
                // done() runs after completion, so get() returns at once. An exception from n()
                // arrives as ExecutionException and is rethrown as RuntimeException on the pool
                // thread, and no message is posted.
                result = get();
            } catch (InterruptedException e) {
                throw new RuntimeException("An error occur while execute doInBackground().");
            } catch (ExecutionException e2) {
                throw new RuntimeException("An error occur while execute doInBackground().");
            } catch (CancellationException e3) {
                // A cancelled task posts code 3 with no data, but the handler acts only on code 1.
                c.this.OooO0Oo.obtainMessage(3, new OooO_2(c.this, null)).sendToTarget();
                return;
            } catch (Throwable t) {
                throw new RuntimeException("An error occur while execute doInBackground().");
            }
            c.this.OooO0Oo.obtainMessage(1, new OooO_2(c.this, new Object[] { result })).sendToTarget();
        }

        public final int compareTo(Object o) {
            return 0;
        }
    }
    abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {
        int OooO00o;

        public c_2(d<Params, Result> callable) {
            super(callable);
            // Takes the callable's value once, at construction.
            this.OooO00o = callable.OooO0O0;
        }
    }

    abstract static class d<Params, Result> implements Callable<Result> {
        Params[] OooO00o;

        int OooO0O0 = 10;

        private d() {
        }
    }

    static final class OooO_2<Data> {
        final c                OooO00o;
        final Data[]           OooO0O0;

        @SafeVarargs
        OooO_2(c task, Data... data) {
            this.OooO00o = task;
            this.OooO0O0 = data;
        }
    }

    // Task states.
    public final static class b {
        public static final int V = 1;

        public static final int W = 2;

        public static final int X = 3;

        protected b() {
        }
    }
}
