/*
 * Base for activities built on a ViewBinding. onCreate gets the binding from the subclass's
 * initBinding, makes its root the content view, registers the activity with NewsApplication, then
 * calls initView, initData and initEvent in that order, and onDestroy removes the registration
 * again. It also offers helpers for toasts, the status bar colour and the display refresh rate.
 */
package com.solsanix.news.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.database.base.SPreferenceUtil;
import com.solsanix.news.client.util.NetInfoUtil;

/**
 * ViewBinding 页面的基类：onCreate 里创建 binding，再依次调用 initView、initData、initEvent。
 */
public abstract class ActivityBase<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public Context context;

    protected NewsApplication mNewsApplication;
    protected boolean mAppIsExitNormal = false;//标记是否正常退出应用程序
    protected FragmentManager mFragmentManager;

    protected abstract VB initBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // initBinding runs after super.onCreate and before any init hook, so subclasses can use
        // binding in all three hooks. It must not return null, since getRoot is called on its
        // result.
        binding = initBinding();
        setContentView(binding.getRoot());
        // The cast requires the application class to be NewsApplication; otherwise onCreate fails
        // with ClassCastException.
        mNewsApplication = (NewsApplication) getApplication();
        mNewsApplication.addActivity(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNewsApplication.removeActivity(this);
    }

    public VB getBinding() {
        return binding;
    }

    /**
     * Subclasses that override this should call super to keep the network check.
     */
    public void initView() {
        if (!NetInfoUtil.isNetworkAvailable(this)) {
            showToast("网络异常，请检查网络");
        }
    }

    public void initData() {
    }

    public void initEvent() {
    }

    /**
     * 设置状态栏颜色
     * @param color 颜色资源 id
     */
    protected void setStatusColor(int color) {
        ImmersionBar.with(this).statusBarColor(color).autoStatusBarDarkModeEnable(true).init();
    }

    /**
     * 按设置里的“锁定 120Hz”开关选择屏幕刷新率：打开时用最高刷新率的显示模式，关闭时交给系统
     */
    public void applyRefreshRate() {
        boolean lock = SPreferenceUtil.getInstance(this).getBooleanValue(getString(R.string.pref_key_lock_120hz),
                getResources().getBoolean(R.bool.pref_def_value_lock_120hz));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Mode id 0 means no preference and leaves the choice to the system. It stays in effect
        // when the switch is off or the window has no display yet.
        params.preferredDisplayModeId = 0;
        Display display = getWindow().getDecorView().getDisplay();
        if (lock && display != null) {
            Display.Mode best = display.getMode();
            // Only modes at the current resolution are considered, and the one with the highest
            // refresh rate wins. For example, at 1080x2400 with 60, 90 and 120 Hz modes, 120 Hz is
            // chosen.
            for (Display.Mode mode : display.getSupportedModes()) {
                if (mode.getPhysicalWidth() == best.getPhysicalWidth() && mode.getPhysicalHeight() == best.getPhysicalHeight()
                        && mode.getRefreshRate() > best.getRefreshRate()) {
                    best = mode;
                }
            }
            params.preferredDisplayModeId = best.getModeId();
        }
        getWindow().setAttributes(params);
    }

    public void showToast(String msg) {
        // The custom view and gravity are set again on every call, so each toast uses this layout
        // at the bottom with an offset of 200.
        ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
        ToastUtils.show(msg);
    }

    public void requestNetError() {
        // The toast is posted to the main looper after one second, so this method can be called
        // from any thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showToast(getResources().getString(R.string.net_err_desc)), 1000);
    }
}
