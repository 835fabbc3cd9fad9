/*
 * Base for the app's activities. onCreate applies the day or night theme from SettingDBHelper,
 * colours the status bar and, where the display has a navigation bar, the navigation bar. It also
 * registers the activity with NewsApplication until onDestroy removes it. The lifecycle overrides
 * report page starts and ends to MobclickAgent and pause or resume Glide requests with the
 * activity. Subclasses supply the two theme resources and may assign mToolbar before calling
 * setToolbarLayoutParams; other helpers cover a lazily created loading dialog, toasts, bar
 * colours, refresh-rate selection and a return to ActivityMain.
 */
package com.solsanix.news.client.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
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
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.http.AppConfig;
import com.solsanix.news.client.util.WindowWH;
import com.solsanix.news.client.view.CustomProgressDialog;
import com.solsanix.news.client.view.statusutil.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity的基类
 */

public abstract class BaseActivity extends AppCompatActivity{
	/**
	 * Created on the first showLoading call and reused afterwards, so repeated calls never stack
	 * dialogs.
	 */
	private ProgressDialog progressDialog;

	protected NewsApplication mNewsApplication;
	protected boolean mAppIsExitNormal = false;//标记是否正常退出应用程序
	/**
	 * Assigned by subclasses; setToolbarLayoutParams only touches it when it is non-null.
	 */
	protected Toolbar mToolbar;
	protected ActionBar mActionBar;
	protected FragmentManager mFragmentManager;


	/**
	 * 显示Loading
	 */
	public void showLoading() {
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(this,
					R.style.CustomDialog);
		}
		// Skips show on a dialog that is already visible when showLoading runs twice in a row.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * 结束Loading
	 */
	public void finishLoading() {
		// Relies on showLoading having run first, because the dialog is only created there.
		progressDialog.dismiss();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs right after super.onCreate, so the theme is set before any subclass code that
		// follows its super call can inflate views.
		applyThemeMode();//初始化App主题
		mNewsApplication = (NewsApplication) this.getApplication();
		// Paired with removeActivity in onDestroy, so the application tracks each activity between
		// creation and destruction.
		mNewsApplication.addActivity(this);
		// Day mode passes true and asks for dark status bar icons; night mode passes false for
		// light ones.
		changStatusIconCollor(!SettingDBHelper.getIsNightTheme());
		// The SDK check matches the RequiresApi level of setNavBarColor; displays with no
		// navigation bar keep their default colour.
		if(isSupportNavBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setNavBarColor(getWindow(),getResources().getColor(R.color.color_primary));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mNewsApplication.removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The simple class name is the page name, so each subclass is reported as its own page,
		// opened in onResume and closed here.
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
		// Glide requests are paused only from the main thread; onResume resumes them under the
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
		// Static counter shared by all activities; the start time is saved only on the call that
		// takes it from 0 to 1, so later activity starts do not overwrite it.
		NewsApplication.mIsAPPExitCount++;
		if (NewsApplication.mIsAPPExitCount == 1) {
			//用户打开了app
			//记录当前时间，也就是应用程序开始启动
			AppConfig.saveAppStartTime();
		}
	}
	public static boolean isSupportNavBar(){
		WindowManager wm = (WindowManager) NewsApplication.getApp().getSystemService(WINDOW_SERVICE);
		// With no WindowManager the method reports no navigation bar.
		if(wm == null)
		{
			return false;
		}
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		Point realSize = new Point();
		display.getSize(size);
		display.getRealSize(realSize);
		// getRealSize includes the system decorations while getSize excludes them; e.g. a real
		// 1080x2340 against a usable 1080x2214 returns true.
		return realSize.y != size.y || realSize.x != size.x;
	}
	/**
	 * 更改状态栏图标、文字颜色
	 * @param isBlack true表示黑色图标，否则为白色
	 */
	public void changStatusIconCollor(boolean isBlack) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decorView = getWindow().getDecorView();
			int ui = decorView.getSystemUiVisibility();
			// Setting SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons on a light bar, clearing it
			// gives light icons; other visibility bits read from the decor view are kept.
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
		// Up navigation behaves exactly like the back button, and returning true marks it handled.
		onBackPressed();
		return true;
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public void setNavBarColor(@NonNull Window window, @ColorInt int color) {
		window.setNavigationBarColor(color);
	}

	public void setRefreshScreen() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Display.Mode[] modes = getWindow().getWindowManager().getDefaultDisplay().getSupportedModes();
			// Starts from the first mode and keeps a later one only when its rate is strictly
			// higher, so with 60, 90 and 120 Hz modes the 120 Hz id wins and ties keep the earlier
			// mode.
			float maxRefreshRate = modes[0].getRefreshRate();
			int maxModeId = modes[0].getModeId();
			for (Display.Mode mode : modes) {
				if (maxRefreshRate < mode.getRefreshRate()) {
					maxRefreshRate = mode.getRefreshRate();
					maxModeId = mode.getModeId();
				}
			}
			// The preferred mode id is a request to the system, applied through the window
			// attributes.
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
		// color is a colour resource id, not an ARGB value; any exception while applying it is
		// printed and the bar keeps its previous state.
		try {
			Window window = getWindow();
			// Below Lollipop the bar cannot be coloured directly, so the window is made
			// translucent and SystemBarTintManager draws a tinted view behind it; both theme
			// branches here pick the same resource.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {// 4.4 api19
				WindowManager.LayoutParams localLayoutParams = window.getAttributes();
				localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
						| localLayoutParams.flags;
				window.setAttributes(localLayoutParams);
				SystemBarTintManager tintManager = new SystemBarTintManager(this);
				tintManager.setStatusBarTintEnabled(true);
				if (SettingDBHelper.getIsNightTheme()) {
					if (0 == color) {
						tintManager.setStatusBarTintResource(R.color.color_primary_app);
					} else {
						tintManager.setStatusBarTintResource(color);
					}
				} else {
					if (0 == color) {
						tintManager.setStatusBarTintResource(R.color.color_primary_app);
					} else {
						tintManager.setStatusBarTintResource(color);
					}
				}
			} else {// 5.0
				// From Lollipop on, a zero colour falls back to window_background_night in night
				// mode and color_primary_app in day mode.
				if (SettingDBHelper.getIsNightTheme()) {
					if (0 == color) {
						window.setStatusBarColor(getResources().getColor(R.color.window_background_night));
					} else {
						window.setStatusBarColor(getResources().getColor(color));
					}
				} else {
					if (0 == color) {
						window.setStatusBarColor(getResources().getColor(R.color.color_primary_app));
					} else {
						window.setStatusBarColor(getResources().getColor(color));
					}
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
		// Passing 0 selects the theme's default status bar colour.
		setStatusColor(0);
		try {
			if (mToolbar != null) {
				// Only on API 19 and 20 does the translucent status bar let content draw under it,
				// so the toolbar is pushed down by the status bar height.
				if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) &&
					(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
					// The cast requires the toolbar's parent to be a LinearLayout; any other
					// parent throws and is caught below, leaving the margin unchanged.
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mToolbar.getLayoutParams();
					lp.setMargins(0, WindowWH.getStatusHeight(this), 0, 0);
					mToolbar.setLayoutParams(lp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据是否夜间模式设置主题和状态栏颜色
	 */
	private void applyThemeMode() {
		// Both branches pass a non-zero resource id, so setStatusColor skips its default fallback.
		if (SettingDBHelper.getIsNightTheme()) {
			this.setTheme(getNightTheme());
			setStatusColor(R.color.window_background_night);
		} else {
			this.setTheme(getDayTheme());
			setStatusColor(R.color.color_primary_app);
		}
	}

	/**
	 * 设置日间模式
	 * @return resourceId
	 */
	protected abstract int getDayTheme();

	/**
	 * 设置夜间模式
	 * @return resourceId
	 */
	protected abstract int getNightTheme();


	@SuppressLint("ShowToast")
	public void showToast(String msg) {
		// ToastUtils is configured on every call, so each toast uses the custom layout and sits
		// 200 above the bottom edge regardless of settings made elsewhere.
		ToastUtils.setView(R.layout.toast_custom_view);
		ToastUtils.setGravity(Gravity.BOTTOM,0,200);
		ToastUtils.show(msg);
	}

	protected void protectApp() {
		/*启动主页*/
		Intent intent = new Intent(this, ActivityMain.class);
		// If ActivityMain is already in the task, the activities above it are cleared instead of a
		// new copy being stacked; this activity then finishes.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

}
