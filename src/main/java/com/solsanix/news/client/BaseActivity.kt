/*
 * Base class for screens built from a layout id. onCreate sets the content view and adds the
 * activity to NewsApplication's list. It then calls initView, initData and initEvent in that
 * order, so by the time initData and initEvent run, the views exist. onDestroy takes the activity
 * off the list again. By default initView only warns when no network is available, and both toast
 * helpers use one shared custom toast style.
 */
package com.solsanix.news.client

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.util.NetInfoUtil

/**
 * 布局 id 页面的基类：onCreate 里 setContentView(getLayoutId())，再依次调用 initView、initData、initEvent。
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var context: Context

    protected var mNewsApplication: NewsApplication? = null

    abstract fun getLayoutId(): Int

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(getLayoutId())
        // The cast needs the running Application to be a NewsApplication; any other application
        // class throws ClassCastException here.
        mNewsApplication = application as NewsApplication
        mNewsApplication?.addActivity(this)
        initView()
        initData()
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        mNewsApplication?.removeActivity(this)
    }

    open fun initView() {
        if (!NetInfoUtil.isNetworkAvailable(this)) {
            showToast("网络异常，请检查网络")
        }
    }

    open fun initEvent() {}

    /**
     * 设置状态栏颜色
     * @param color 颜色资源 id
     */
    protected fun setStatusColor(color: Int) {
        ImmersionBar.with(this).statusBarColor(color).autoStatusBarDarkModeEnable(true).init()
    }

    open fun showToast(msg: String?) {
        ToastUtils.setView(R.layout.toast_custom_view)
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200)
        ToastUtils.show(msg)
    }

    open fun requestNetError() {
        // Posting to a Handler on the main looper lets any thread call this. The toast appears
        // 1000 ms later on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({ showToast(resources.getString(R.string.net_err_desc)) }, 1000)
    }
}
