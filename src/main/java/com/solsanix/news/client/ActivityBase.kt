package com.solsanix.news.client

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.util.NetInfoUtil

/**
 * ViewBinding 页面的基类：onCreate 里创建 binding，再依次调用 initView、initData、initEvent。
 */
abstract class ActivityBase<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var context: Context

    protected var mNewsApplication: NewsApplication? = null
    protected var mAppIsExitNormal = false//标记是否正常退出应用程序
    protected var mFragmentManager: FragmentManager? = null

    protected abstract fun initBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        binding = initBinding()
        setContentView(binding.root)
        mNewsApplication = application as NewsApplication
        mNewsApplication?.addActivity(this)
        initView()
        initData()
        initEvent()
    }

    open fun initView() {
        if (!NetInfoUtil.isNetworkAvailable(this)) {
            showToast("网络异常，请检查网络")
        }
    }

    open fun initData() {}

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
        Handler(Looper.getMainLooper()).postDelayed({ showToast(resources.getString(R.string.net_err_desc)) }, 1000)
    }
}
