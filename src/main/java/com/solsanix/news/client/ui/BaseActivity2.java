/*
 * Base for activities that registers each instance with NewsApplication from onCreate to onDestroy
 * and sets the status bar icon colour from the night-theme setting, leaving theme and layout to
 * subclasses. Lifecycle overrides report page starts and ends to MobclickAgent, pause or resume
 * Glide requests, and record the app start time when the shared start counter first reaches 1.
 * Helpers show a lazily built loading dialog, toasts and a delayed network error message, colour
 * the status and navigation bars, pick the highest display refresh rate, and offset mToolbar below
 * a translucent status bar on older devices.
 */
package com.solsanix.news.client.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.logic.AppConfig;
import com.solsanix.news.client.util.WindowWH;
import com.solsanix.news.client.view.CustomProgressDialog0;
import com.solsanix.news.client.view.statusutil.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity的基类
 */

public abstract class BaseActivity2 extends AppCompatActivity{
	private ProgressDialog progressDialog;

	protected NewsApplication mNewsApplication;
	protected boolean mAppIsExitNormal = false;//标记是否正常退出应用程序
	/**
	 * Null unless a subclass assigns it; setToolbarLayoutParams skips the margin step when it is
	 * null.
	 */
	protected Toolbar mToolbar;
	protected ActionBar mActionBar;
	protected FragmentManager mFragmentManager;


	/**
	 * 显示Loading
	 */
	public void showLoading() {
		// One dialog per activity, built with DialogWindowStyle on first use and reused; an
		// already showing dialog is not shown again.
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog0(this,
					R.style.DialogWindowStyle);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * 结束Loading
	 */
	public void finishLoading() {
		// Depends on showLoading having created the dialog.
		progressDialog.dismiss();
	}
	private void showNetErrorToast() {
		this.showToast(this.getResources().getString(
				R.string.net_err_desc));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNewsApplication = (NewsApplication) this.getApplication();
		mNewsApplication.addActivity(this);
		// Day mode requests dark icons and night mode light ones; only the icon colour changes
		// here.
		changStatusIconCollor(!SettingDBHelper.getIsNightTheme());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mNewsApplication.removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
		// Glide requests are paused only from the main thread, and onResume resumes them under the
		// same check.
		if (Util.isOnMainThread()) {
			Glide.with(this).pauseRequests();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
		if (Util.isOnMainThread()) {
			Glide.with(this).resumeRequests();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Shared static counter; AppConfig.saveAppStartTime runs only on the start that raises it
		// to 1.
		NewsApplication.mIsAPPExitCount++;
		if (NewsApplication.mIsAPPExitCount == 1) {
			//用户打开了app
			//记录当前时间，也就是应用程序开始启动
			AppConfig.saveAppStartTime();
		}
	}
	public static boolean isSupportNavBar(){
		WindowManager wm = (WindowManager) NewsApplication.getApp().getSystemService(WINDOW_SERVICE);
		if(wm == null)
		{
			return false;
		}
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		Point realSize = new Point();
		display.getSize(size);
		display.getRealSize(realSize);
		// True when the real display is larger than the usable area, e.g. 1080x2340 real against
		// 1080x2214 usable.
		return realSize.y != size.y || realSize.x != size.x;
	}
	/**
	 * 更改状态栏图标、文字颜色
	 * @param isBlack true表示黑色图标，否则为白色
	 */
	public void changStatusIconCollor(boolean isBlack) {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decorView = getWindow().getDecorView();
			int ui = decorView.getSystemUiVisibility();
			// Only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is set or cleared; the other bits read from the
			// decor view are written back unchanged.
			if (isBlack) {
				ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			} else {
				ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			decorView.setSystemUiVisibility(ui);
		}
	}
	@Override
	public boolean onNavigateUp() {
		return onSupportNavigateUp();
	}
	@Override
	public boolean onSupportNavigateUp() {
		// Treats Up as Back and always reports it handled.
		onBackPressed();
		return true;
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public void setNavBarColor(@NonNull Window window, @ColorInt int color) {
		window.setNavigationBarColor(color);
	}

	public void setRefreshScreen() {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Display.Mode[] modes = getWindow().getWindowManager().getDefaultDisplay().getSupportedModes();
			// Strict comparison keeps the first mode among equal rates; with 60 and 120 Hz modes
			// the 120 Hz id becomes the preferred mode.
			float maxRefreshRate = modes[0].getRefreshRate();
			int maxModeId = modes[0].getModeId();
			for (Display.Mode mode : modes) {
				if (maxRefreshRate < mode.getRefreshRate()) {
					maxRefreshRate = mode.getRefreshRate();
					maxModeId = mode.getModeId();
				}
			}
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.preferredDisplayModeId  = maxModeId;
			getWindow().setAttributes(params);
		}
	}
	/**
	 * 根据类型设置系统状态栏的颜色
	 * @param color 状态栏颜色 如果为0 则为默认颜色
	 */
	@SuppressLint("NewApi")
	protected void setStatusColor(int color) {
		// No night-theme branch here: a zero colour always means color_primary_app, otherwise
		// color is read as a colour resource id; exceptions are printed and swallowed.
		try {
			Window window = getWindow();
			// Below Lollipop the window is made translucent and a SystemBarTintManager view
			// supplies the colour behind the status bar.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {// 4.4 api19
				WindowManager.LayoutParams localLayoutParams = window.getAttributes();
				localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
						| localLayoutParams.flags;
				window.setAttributes(localLayoutParams);
				SystemBarTintManager tintManager = new SystemBarTintManager(this);
				tintManager.setStatusBarTintEnabled(true);
					if (0 == color) {
						tintManager.setStatusBarTintResource(R.color.color_primary_app);
					} else {
						tintManager.setStatusBarTintResource(color);
					}
			} else {// 5.0
					// From Lollipop on the window colours the status bar directly.
					if (0 == color) {
						window.setStatusBarColor(getResources().getColor(R.color.color_primary_app));
					} else {
						window.setStatusBarColor(getResources().getColor(color));
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置顶部按钮区域的参数
	 */
	protected void setToolbarLayoutParams() {
		// The status bar takes content_bgcolor before the toolbar is adjusted.
		setStatusColor(R.color.content_bgcolor);
		try {
			if (mToolbar != null) {
				// Every API level below Lollipop gets a top margin equal to the status bar height,
				// so the toolbar is not hidden under the translucent bar.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					// Requires the toolbar's parent to be a LinearLayout; otherwise the cast
					// throws and is caught below.
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mToolbar.getLayoutParams();
					lp.setMargins(0, WindowWH.getStatusHeight(this), 0, 0);
					mToolbar.setLayoutParams(lp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@SuppressLint("ShowToast")
	public void showToast(String msg) {
		// Sets the custom toast layout and bottom position on each call, then shows the message.
		ToastUtils.setView(R.layout.toast_custom_view);
		ToastUtils.setGravity(Gravity.BOTTOM,0,200);
		ToastUtils.show(msg);
	}

	public void requestNetError(){
		 // Uses the calling thread's Looper and shows the net_err_desc toast about one second
		 // later.
		 Handler handler = new Handler();
		    handler.postDelayed(() -> showNetErrorToast(),1000);

	}

}
