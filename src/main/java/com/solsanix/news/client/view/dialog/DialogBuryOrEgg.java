/*
 * Shows a title-less dialog of actions on another user: flower, egg, message, profile and cancel.
 * It scales the panel open on creation and scales it shut before dismissing. onClick forwards each
 * button to the onBtnClickListener and then starts the exit animation. The dismissing flag set by
 * dismissWithAnimation blocks further taps until the animation ends and dismiss runs.
 */
package com.solsanix.news.client.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solsanix.news.client.R;

public class DialogBuryOrEgg extends Dialog implements View.OnClickListener {

	/**
	 * 按钮点击事件需要的监听器对象 。
	 */
	private onBtnClickListener listener;
	private Button back, tohisinfo, send_msg;
	private LinearLayout send_flower, send_egg;

	private Context context;

	private RelativeLayout tipLayout;
	/**
	 * True from the start of the exit animation until its end callback. It prevents a second tap
	 * from firing another listener call and animation.
	 */
	private boolean dismissing;

	/**
	 * 构造器
	 */
	public DialogBuryOrEgg(Context context, onBtnClickListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_comment_send_bury);

		send_flower = (LinearLayout) findViewById(R.id.send_flower);
		send_egg = (LinearLayout) findViewById(R.id.send_egg);
		back = (Button) findViewById(R.id.cancel);
		tohisinfo = (Button) findViewById(R.id.tohisinfo);
		send_msg = (Button) findViewById(R.id.send_msg);

		tipLayout = (RelativeLayout) findViewById(R.id.re_tip_dialog);// 获取布局文件定义的主键，好对其添加动画效果

		// 控件初始化完毕，为控件绑定监听器
		back.setOnClickListener(this);
		send_flower.setOnClickListener(this);
		send_egg.setOnClickListener(this);
		tohisinfo.setOnClickListener(this);
		send_msg.setOnClickListener(this);

		// Scales Y from 0 to 1 around the panel's centre over 200 ms, so the panel unfolds
		// vertically.
		Animation animation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
		animation.setDuration(200);

		tipLayout.startAnimation(animation);

		// 自定义styles中心框设置
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The empty drawable removes the default window background, and a dimAmount of 0.5 darkens
		// whatever lies behind the dialog by half.
		dialogWindow.setBackgroundDrawable(new BitmapDrawable());
		lp.dimAmount = (float) 0.5;
		dialogWindow.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		// Taps while the close animation runs are ignored.
		if (dismissing) {
			return;
		}
		switch (v.getId()) {
			case R.id.send_flower:
			case R.id.send_egg:
				// Flower and egg only show a toast and close the dialog; they never reach the
				// listener.
				Toast.makeText(context, "该功能升级中！", Toast.LENGTH_SHORT).show();
				dismissWithAnimation();
				break;

			case R.id.send_msg:
				listener.onSendMsg();
				dismissWithAnimation();
				break;

			case R.id.cancel:
				listener.onExit();
				dismissWithAnimation();
				break;

			case R.id.tohisinfo:
				listener.onToHisInfo();
				dismissWithAnimation();
				break;

		}
	}

	public interface onBtnClickListener {
		public abstract void onExit();

		public abstract void sendFlower();

		public abstract void sendEgg();

		public abstract void onSendMsg();

		public abstract void onToHisInfo();
	}

	private void dismissWithAnimation()
	{
		//动画
		ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, tipLayout.getWidth() / 2,
				Animation.ABSOLUTE, tipLayout.getHeight() / 2);
		// The pivot is half the panel's current size in pixels, using integer division. For
		// example, a 600x400 panel shrinks toward (300, 200) over 400 ms.
		animation.setDuration(400);
		dismissing = true;
		tipLayout.startAnimation(animation);
		// The listener is set in the same call as startAnimation, before the next frame draws the
		// animation, so onAnimationEnd is still delivered.
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Resetting the flag before dismiss lets the same instance accept taps if it is
				// shown again.
				dismissing = false;
				dismiss();
			}
		});
	}
}
