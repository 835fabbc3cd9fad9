/*
 * Pops up a title-less action menu for a comment. Each button calls the matching
 * onBtnClickListener method and then closes the dialog with a shrink animation. Both the entry
 * animation in onCreate and the exit animation run on tipLayout. The dismissing flag ignores taps
 * from the start of the exit animation until dismiss runs.
 */
package com.solsanix.news.client.view.dialog;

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
import android.widget.RelativeLayout;

import com.solsanix.news.client.R;

public class DialogComment extends Dialog implements android.view.View.OnClickListener {

	/**
	 * 按钮点击事件需要的监听器对象
	 */
	private onBtnClickListener listener;

	private Context context;

	/**
	 * Only the value 1 is checked, and it hides the reply button; any other value shows every
	 * button.
	 */
	private int mode;

	private Button cancelButton, reportButton, voteButton, copyButton, replyButton, proveButton;

	private RelativeLayout tipLayout;
	private boolean dismissing;

	/**
	 * 构造器
	 */
	public DialogComment(Context context, int mode, onBtnClickListener listener) {
		super(context);
		this.listener = listener;
		this.context = context;
		this.mode = mode;
	}

	/**
	 * android 系统回调方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_comment);

		tipLayout = (RelativeLayout) findViewById(R.id.re_tip_dialog);// 获取布局文件定义的主键，好对其添加动画效果

		cancelButton = (Button) findViewById(R.id.bt_cancle);

		reportButton = (Button) findViewById(R.id.bt_jubao);

		copyButton = (Button) findViewById(R.id.bt_copy);

		replyButton = (Button) findViewById(R.id.bt_comment_reply);

		proveButton = (Button) findViewById(R.id.bt_provte);

		voteButton = (Button) findViewById(R.id.bt_vote);

		if(mode == 1)
		{
			// 该模式下隐藏回复按钮
			replyButton.setVisibility(View.GONE);
		}

		// 控件初始化完毕，为控件绑定监听器
		cancelButton.setOnClickListener(this);

		reportButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		replyButton.setOnClickListener(this);
		proveButton.setOnClickListener(this);
		voteButton.setOnClickListener(this);

		// Scales Y from 0 to 1 about the centre over 200 ms, so the menu unfolds vertically when
		// it opens.
		Animation animation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
		animation.setDuration(200);

		tipLayout.startAnimation(animation);

		// 自定义styles中心框设置
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		dialogWindow.setBackgroundDrawable(new BitmapDrawable());
		lp.dimAmount = (float) 0.5;
		// The window offset is measured from its gravity position, so -280 raises the dialog by
		// 280 pixels from where it would otherwise sit.
		lp.y = -280;
		dialogWindow.setAttributes(lp);
	}

	/**
	 * 按钮点击事件回调接口定义
	 *
	 */
	public interface onBtnClickListener {
		public abstract void onExit();

		public abstract void bt_comment_reply();

		public abstract void bt_provte();

		public abstract void bt_vote();

		public abstract void bt_jubao();

		public abstract void bt_copy();
	}

	/**
	 * 按钮点击监听方法
	 */
	@Override
	public void onClick(View v) {
		// Taps while the close animation runs are ignored.
		if (dismissing) {
			return;
		}
		// Every case calls the listener first and then animates, so the callback runs while the
		// menu is still on screen.
		switch (v.getId()) {
			case R.id.bt_cancle:
				listener.onExit();
				dismissWithAnimation();
				break;

			case R.id.bt_provte:

				listener.bt_provte();
				dismissWithAnimation();
				break;

			case R.id.bt_vote:

				listener.bt_vote();
				dismissWithAnimation();
				break;

			case R.id.bt_jubao:

				listener.bt_jubao();
				dismissWithAnimation();
				break;

			case R.id.bt_copy:

				listener.bt_copy();
				dismissWithAnimation();
				break;

			case R.id.bt_comment_reply:

				listener.bt_comment_reply();
				dismissWithAnimation();
				break;

		}
	}

	/**
	 * Shrinks both axes to zero toward the panel's pixel centre over 400 ms. Dismiss is deferred
	 * to onAnimationEnd so the animation can be seen.
	 */
	private void dismissWithAnimation() {
		//动画
		ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, tipLayout.getWidth() / 2,
				Animation.ABSOLUTE, tipLayout.getHeight() / 2);
		animation.setDuration(400);
		dismissing = true;
		tipLayout.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing the flag before dismiss lets a reshown instance respond to taps again.
				dismissing = false;
				dismiss();
			}
		});
	}
}
