/*
 * Shows text in a toast built from the common_toast layout: refreshToast reuses one shared static
 * toast, and showToast builds a new toast on each call.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solsanix.news.client.R;

public class ToastUtil {
	private static Toast toast;
	/**
	 * Created when the class loads, so it posts to the looper of the thread that loaded it.
	 */
	private static Handler handler = new Handler();

	private static Runnable hideToastTask = new Runnable() {

		@Override
		public void run() {
			getToast().cancel();
		}
	};

	public static void refreshToast(Context context, String tips, int time) {
		if (toast != null) {
			handler.removeCallbacks(hideToastTask);
		}
		View toastView = View.inflate(context, R.layout.common_toast, null);
		TextView tv = (TextView) toastView.findViewById(R.id.common_toast_tv);

		// Only the call that creates the shared toast schedules the cancel after 3500 ms; later
		// calls remove any pending cancel and swap in a new view with the text.
		if (toast == null) {
			toast = new Toast(context);
			tv.setText(tips);
			handler.postDelayed(hideToastTask, 3500);
		} else {
			tv.setText(tips);
		}
		toast.setView(toastView);
		toast.setDuration(time);
		toast.show();
	}

	/**
	 * @param time
	 *            Toast.LENGTH_SHORT Toast.LENGTH_LONG
	 */
	public static void showToast(Context context, String tips, int time) {
		View toastView = View.inflate(context, R.layout.common_toast, null);
		Toast toast = new Toast(context);
		toast.setView(toastView);
		TextView tv = (TextView) toastView.findViewById(R.id.common_toast_tv);
		tv.setText(tips);
		toast.setDuration(time);
		toast.show();
	}

	static Toast getToast() {
		return toast;
	}
}
