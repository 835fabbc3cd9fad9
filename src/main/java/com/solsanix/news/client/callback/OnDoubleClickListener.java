/*
 * Detects a double tap by counting ACTION_DOWN events and comparing their timestamps. The first
 * down stores its time. The second down fires the callback if it came less than 500 ms later, then
 * resets the count. Otherwise the second down becomes the new first down. Every touch event is
 * reported as consumed.
 */
package com.solsanix.news.client.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * 定义一个双击事件的监听器
 *
 */
public class OnDoubleClickListener implements View.OnTouchListener {
    //记录是第几次点击
    private int clickCount = 0;
    //记录第一次点击时间
    private long firstClickTime = 0;
    //记录第二次点击时间
    private long secondClickTime = 0;
    //设置连续两次点击的间隔时间
    private final int doubleClickInterval = 500;
    /**
     * May be null; double taps are then still detected and the state is reset, but nothing is
     * notified.
     */
    private DoubleClickCallback callback = null;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickCount++;
                // Downs at 1000 ms and 1400 ms differ by 400 < 500, so the callback fires and the
                // count returns to 0. Downs at 1000 ms and 1600 ms differ by 600, so 1600 becomes
                // the first time and the count is 1. A gap of exactly 500 is not a double tap.
                if (clickCount == 1) {
                    //第一次点击记录时间
                    firstClickTime = System.currentTimeMillis();
                } else if (clickCount == 2) {
                    //第二次点击记录时间
                    secondClickTime = System.currentTimeMillis();
                    //判断时间
                    if (secondClickTime - firstClickTime < doubleClickInterval) {
                        if (callback != null) {
                            //回调
                            callback.onDoubleClick();
                        }
                        //还原clickCount与时间
                        clickCount = 0;
                        firstClickTime = 0;
                    } else {
                        //重新赋值第一次点击记录时间
                        firstClickTime = secondClickTime;
                        //开始计数下一次
                        clickCount = 1;
                    }
                    secondClickTime = 0;
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the view's own onTouchEvent, including its click
        // listeners, does not run.
        return true;
    }

    // 定义回调接口
    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
