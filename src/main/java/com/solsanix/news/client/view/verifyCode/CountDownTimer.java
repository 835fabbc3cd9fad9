package com.solsanix.news.client.view.verifyCode;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Abstract countdown driven by what=1 messages on the thread that created it. Remaining time is
 * measured against elapsedRealtime, so changing the wall clock does not shift the finish.
 */
public abstract class CountDownTimer {

    /**
     * 所要倒计时的毫秒时间
     */
    private final long millisInFuture;

    /**
     * 倒计时的间隔,每隔countDownInterval时间发送一次消息
     */
    private final long countDownInterval;

    /**
     * 倒计时结束时间ms表时间轴
     */
    private long finishTimeMillis;

    /**
     * 发送倒计时消息
     */
    private Handler tickHandler = new Handler(){//不传Looper时使用当前线程的looper
        @Override
        public void handleMessage(Message msg) {
            // Holds the same lock as start(), so a restart cannot change finishTimeMillis halfway
            // through this calculation.
            synchronized (CountDownTimer.this) {//与start()共用CountDownTimer当前对象的锁
                //结束时间 减 当前时间 得到剩余时间
                final long millisLeft = finishTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // no tick, just schedule finish
                    Message msgc = obtainMessage(1);
                    // With less than one interval left, onTick is skipped and the timer wakes
                    // exactly at the finish. For example, 300 ms left with a 1000 ms interval
                    // schedules one message in 300 ms, which then calls onFinish.
                    sendMessageDelayed(msgc, millisLeft);
                } else {
                    //开始计算时间
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // 下一次刷新的延迟，扣除onTick耗费的时间
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += countDownInterval;
                    // Missed ticks are dropped, not queued. With a 1000 ms interval and an onTick
                    // that takes 2300 ms, the delay is -1300, then -300 after one step and 700
                    // after another.
                    Message msgc = obtainMessage(1);
                    // 发送延迟消息
                    sendMessageDelayed(msgc, delay);
                }
            }
        }
    };

    /**
     * 构造方法，初始化millisInFuture和countDownInterval
     *
     * @param millisInFuture    the number of millis in the future from the call
     * to {@link #start()} until the countdown is done and {@link #onFinish()}
     * is called.
     * @param countDownInterval    The interval along the way to receive
     * {@link #onTick(long)} callbacks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 开始计时
     */
    public synchronized final CountDownTimer start() {
        // A zero or negative duration finishes at once on the caller's thread, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        //获取当前时间  加 要倒计时的毫秒时间  得到结束时间
        finishTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        Message msg = tickHandler.obtainMessage(1);
        // The first message is not delayed, so onTick runs right away with the full remaining
        // time.
        tickHandler.sendMessage(msg);//发送倒计时消息
        return this;
    }

    /**
     * 停止计时
     */
    public final void cancel() {
        // Only drops the pending message. onFinish is not called.
        tickHandler.removeMessages(1);
    }

    /**
     * 每隔countDownInterval时间调用一次
     *
     * @param millisUntilFinished the amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 计时完毕时触发
     */
    public abstract void onFinish();
}
