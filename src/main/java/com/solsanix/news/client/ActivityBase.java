package com.solsanix.news.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.app.NewsApplication;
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
        binding = initBinding();
        setContentView(binding.getRoot());
        mNewsApplication = (NewsApplication) getApplication();
        mNewsApplication.addActivity(this);
        initView();
        initData();
        initEvent();
    }

    public VB getBinding() {
        return binding;
    }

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

    public void showToast(String msg) {
        ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
        ToastUtils.show(msg);
    }

    public void requestNetError() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> showToast(getResources().getString(R.string.net_err_desc)), 1000);
    }
}
