/*
 * Fragment base class that delays a one-shot doLazy() until the view exists and the user can see
 * the fragment, and adds helpers for launching activities, showing toasts and showing a loading
 * dialog. onCreate passes the arguments to init(), onViewCreated calls initView() and then tries
 * the lazy load, and onActivityCreated calls initData() and then initEvent(). onViewCreated and
 * setUserVisibleHint share the flags isViewCreated and isUserVisible, so whichever of the two
 * comes last triggers doLazy(). Both flags are cleared after it runs. The loading dialog is
 * created when first needed and released in onDestroyView.
 */
package com.solsanix.news.client.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.hjq.toast.ToastUtils
import com.solsanix.news.client.R
import com.solsanix.news.client.view.CustomProgressDialog

// 支持懒加载的Fragment基类
abstract class FragmentBase1 : Fragment() {
    var mContext: Context? = null
    protected var mActivity: AppCompatActivity? = null
    protected var mRootView: View? = null
    private var isUserVisible = false
    private var isViewCreated = false
    private var loadingDialog: ProgressDialog? = null
    /**
     * The host must be an AppCompatActivity or this cast throws. The framework's onAttach(Context)
     * calls this overload when the host is an Activity, so mActivity and mContext are both set
     * once onAttach(Context) finishes.
     */
    override fun onAttach(activity: Activity) {
        mActivity = activity as AppCompatActivity
        super.onAttach(activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * 视图已创建且Fragment对用户可见时调用一次
     */
    protected open fun doLazy() {}
    protected open fun init(savedInstanceState: Bundle?) {}
    protected open fun hide() {
        // Fragment被隐藏时执行
    }

    protected open fun show() {

// Fragment重新显示时执行
    }

    protected open fun viewInvisible() {
        // 该函数在Fragment对用户不可见(！visible)的时候执行
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(arguments)
    }

    /**
     * 在onViewCreated中调用，先于doLazy()执行，用于初始化视图。
     */

    protected open fun initView() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        initView()
        // userVisibleHint is true for a fragment that was never given a hint, so a fragment used
        // outside a pager lazy-loads as soon as its view is created.
        if (userVisibleHint) {
            isUserVisible = true
        }
        tryLazyLoad()
    }

    abstract fun getLayoutId(): Int
    protected open fun initEvent() {}

    protected open fun initData() {}
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initEvent()
    }

    /**
     * A true hint that arrives before the view exists only sets the flag and waits for
     * onViewCreated. A false hint clears the flag, so a view created while hidden does not load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            isUserVisible = true
            tryLazyLoad()
        } else {
            isUserVisible = false
            viewInvisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            hide()
        } else {
            show()
        }
    }

    private fun tryLazyLoad() {
        if (isViewCreated && isUserVisible) {
            doLazy()
            // Clearing both flags stops doLazy() from running again on later visibility changes
            // until onViewCreated sets isViewCreated again.
            isViewCreated = false
            isUserVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with mContext, which onAttach has already set, and does not attach the view to
        // the container.
        return LayoutInflater.from(mContext).inflate(getLayoutId(), container, false)
    }

    inline fun <reified T> go()  = startActivity(Intent(mContext, T::class.java))

    inline fun <reified T> goForResult(req: Int) = startActivityForResult(Intent(mContext, T::class.java), req)

    inline fun <reified T> go(bundle: Bundle) =
            startActivity(Intent(mContext, T::class.java).putExtras(bundle))

    inline fun <reified T> goForResult(req: Int, bundle: Bundle) =
            startActivityForResult(Intent(mContext, T::class.java).putExtras(bundle), req)

    @SuppressLint("ShowToast")
    open fun showToast(text: String?) {
        //设置自定义的布局
        ToastUtils.setView(R.layout.toast_custom_view)
        //设置 Toast 在屏幕底部显示
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200)
        ToastUtils.show(text)
    }


    /**
     * Creates the dialog on first use and reuses it afterwards. mContext!! throws if the fragment
     * is not attached.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = CustomProgressDialog(mContext!!, R.style.CustomDialog)
        }
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    fun finishLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Dismisses the dialog and drops it together with the view, so a later view gets a new dialog.
     */
    override fun onDestroyView() {
        finishLoading()
        loadingDialog = null
        super.onDestroyView()
    }

}
