/*
 * Base for activities that fixes the setup order in onCreate: the layout from getLayoutId is set,
 * the status bar mode and colour are applied, the app status is recorded through AppStatusManager,
 * the activity registers with NewsApplication, and then initView, initData and initEvent run in
 * that order. Lifecycle overrides report page starts and ends to MobclickAgent and unregister in
 * onDestroy. Other helpers show a lazily created loading dialog, toasts and a delayed network
 * error message, and adjust status icons, navigation bar colour and display refresh rate.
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

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.logic.AppConfig;
import com.solsanix.news.client.util.NetInfoUtil;
import com.solsanix.news.client.util.appmange.AppStatusManager;
import com.solsanix.news.client.util.status.StatusBarUtil;
import com.solsanix.news.client.view.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity的基类
 */

public abstract class BaseActivity1 extends AppCompatActivity{
	private ProgressDialog progressDialog;

	protected NewsApplication mNewsApplication;
	protected boolean mAppIsExitNormal = false;//标记是否正常退出应用程序
	protected FragmentManager mFragmentManager;
	/**
	 * Subclasses that override this should call super to keep the offline toast, which appears
	 * whenever no network is available at creation.
	 */
	public void initView(){
		if (!NetInfoUtil.isNetworkAvailable(this)) {
			showToast("网络异常，请检查网络");
		}
	}
	/**
	 * Empty hook, called last in onCreate after views and data are set up.
	 */
	public void initEvent() {
	}
	public abstract int getLayoutId();
	public abstract void initData();
	/**
	 * 显示Loading
	 */
	public void showLoading() {
		// The dialog is built once and reused; a second call while it is showing does nothing.
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(this,
					R.style.CustomDialog);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * 结束Loading
	 */
	public void finishLoading() {
		// Needs a prior showLoading, since that is where the dialog is created.
		progressDialog.dismiss();
	}
	private void showNetErrorToast() {
		this.showToast(this.getResources().getString(
				R.string.net_err_desc));
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first so that initView and the later hooks can look up views.
		setContentView(getLayoutId());
		setStatusColor(R.color.color_primary);
		// NewsApplication.flag is static and set to 1 by every activity on creation, and that
		// value is handed to AppStatusManager.
		NewsApplication.flag=1;
		AppStatusManager.getInstance().setAppStatus(NewsApplication.flag);
		mNewsApplication = (NewsApplication) this.getApplication();
		mNewsApplication.addActivity(this);
		// Template order: views, then data, then event listeners.
		initView();
		initData();
		initEvent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mNewsApplication.removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The simple class name names the page, closed here and opened again in onResume.
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Shared static counter; only the start that takes it from 0 to 1 saves the app start
		// time.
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
		// A real size bigger than the usable size means system decorations take space, e.g.
		// 1080x2340 real against 1080x2214 usable returns true.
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
			// Only the light-status-bar bit changes; other visibility flags from the decor view
			// are kept.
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
		// Up navigation is handled as a back press and always reported as handled.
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
			// The first mode seeds the search and only a strictly higher rate replaces it, so
			// among 60, 90 and 120 Hz the 120 Hz mode id is requested.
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
	 * @param color 状态栏颜色
	 */
	@SuppressLint("NewApi")
	protected void setStatusColor(int color) {
		// In night mode the mode flag is false, in day mode true; color is passed through
		// unchanged as a resource id.
		if (SettingDBHelper.getIsNightTheme()) {
			StatusBarUtil.setStatusBarMode(this,false,color);
		}else {
			StatusBarUtil.setStatusBarMode(this,true,color);
		}
	}




	@SuppressLint("ShowToast")
	public void showToast(String msg) {
		// The custom view and a bottom position offset by 200 are set on every call before the
		// message shows.
		ToastUtils.setView(R.layout.toast_custom_view);
		ToastUtils.setGravity(Gravity.BOTTOM,0,200);
		ToastUtils.show(msg);
	}

	public void requestNetError(){
		 // The Handler binds to the calling thread's Looper, so this must run on a thread that has
		 // one; the network error toast appears about 1000 ms later.
		 Handler handler = new Handler();
		    handler.postDelayed(() -> showNetErrorToast(),1000);

	}

}
