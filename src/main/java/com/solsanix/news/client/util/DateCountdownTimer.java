/*
 * Shows a countdown in a TextView. The base CountDownTimer calls onTick at each interval with the
 * time left, which is shown in whole seconds. When the total time runs out, onFinish replaces that
 * text with a finished message.
 */
package com.solsanix.news.client.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时封装
 */
public class DateCountdownTimer extends CountDownTimer {
	private TextView textView;

	/**
	 * @param millisInFuture
	 *            倒计时总时长ms
	 * @param countDownInterval
	 *            每次刷新的时间ms
	 * @param textView
	 *            显示剩余时间的控件
	 */
	public DateCountdownTimer(long millisInFuture, long countDownInterval, TextView textView) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
	}

	@Override
	public void onFinish() {
		textView.setText("倒计时结束！");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 2500 ms left shows as 2 seconds.
		textView.setText("剩余时间: " + millisUntilFinished / 1000 + " 秒");
	}

}
