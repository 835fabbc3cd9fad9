/*
 * Base fragment that turns lifecycle callbacks into overridable hooks and adds loading-dialog,
 * toast and navigation helpers. Subclasses supply layoutId, which onCreateView inflates. The hooks
 * then run in this order: init with the arguments from onCreate, initView from onViewCreated, and
 * initData then initEvent from onActivityCreated. doLazy fires through two private flags that
 * onViewCreated and setUserVisibleHint share. onHiddenChanged maps hide/show transactions onto
 * hide() and show().
 */
package com.solsanix.news.client.fragment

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
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.R
import com.solsanix.news.client.view.CustomProgressDialog

abstract class FragmentBase1 : Fragment() {
    protected var mRootView: View? = null
    protected var mActivity: AppCompatActivity? = null
    /**
     * Set in onAttach(Context); onCreateView, showLoading and the go helpers read it, so they need
     * the fragment attached.
     */
    var mContext: Context? = null

    private var isViewVisibity = false
    private var isViewCreated = false
    private var dialog: ProgressDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Because onViewCreated runs before onActivityCreated, subclasses can rely on initView
        // having finished before initData and initEvent.
        initData()
        initEvent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(arguments)
    }


    protected open fun init(bundle: Bundle?) {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through mContext instead of the supplied inflater, with attachToRoot false so
        // the fragment manager adds the view to the container itself.
        return LayoutInflater.from(mContext).inflate(layoutId, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            hide()
        } else {
            show()
        }
    }

    protected open fun show() {}
    protected open fun hide() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true;
        initView();
        lasyLoadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reads userVisibleHint back after super stores it. A hidden hint clears the visible flag,
        // so doLazy needs a later visible hint before it can fire.
        if (userVisibleHint) {
            isViewVisibity = true
            lasyLoadData()
        } else {
            isViewVisibity = false
            viewInvisible()
        }
    }

    private fun lasyLoadData() {
        // doLazy fires only once both the view exists and the page is visible. Both flags are then
        // cleared, so it fires again only after a new onViewCreated and a later visible hint. A
        // hint that arrives before the view exists loads once onViewCreated calls this.
        if (isViewCreated && isViewVisibity) {
            doLazy()
            //防止重复加载数据
            isViewCreated = false
            isViewVisibity = false
        }
    }

    protected open fun initEvent() {}
    protected open fun initData() {}
    protected open fun viewInvisible() {}
    protected open fun doLazy() {}

    /**
     * 显示
     */
    fun showLoading() {
        if (dialog == null) {
            // Built once and reused afterwards; mContext!! throws if this runs before onAttach has
            // set the context.
            dialog = CustomProgressDialog(mContext!!, R.style.CustomDialog)
        }
        // Repeated calls while the dialog is up open no second dialog.
        if (dialog?.isShowing == false) {
            dialog?.show()
        }
    }

    /**
     * 加载完成
     */
    fun finishLoading() {
        // Does nothing when showLoading was never called.
        dialog?.dismiss()
    }


    /**
     * 吐司工具类
     * @param text
     * 吐司的文字内容
     */
    @SuppressLint("ShowToast")
    open fun showToast(text: String?) {
        // The custom view and the bottom gravity with a y offset of 200 are set on ToastUtils
        // globally, and reapplied on each call before showing.
        ToastUtils.setView(R.layout.toast_custom_view)
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200)
        ToastUtils.show(text)
    }


    protected open fun initView() {}
    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * 页面跳转
     * @param bundle
     * @param T
     */
    inline fun <reified T> go(bundle: Bundle) {
        val intent = Intent(mContext, T::class.java)
        // The target activity must read the extra under the key "bundle", for example with
        // getBundleExtra("bundle").
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }


    inline fun <reified T> go() {
        val intent = Intent(mContext, T::class.java)
        startActivity(intent)
    }

    /**
     *
     * @param bundle
     * @param req
     * @param T
     * 获取返回值页面的跳转
     */
    inline fun <reified T> goForResult(req: Int, bundle: Bundle) {
        val intent = Intent(mContext, T::class.java)
        intent.putExtra("bundle", bundle)
        // req comes back as the requestCode in this fragment's onActivityResult.
        startActivityForResult(intent, req)
    }

    inline fun <reified T> goForResult(req: Int) {
        val intent = Intent(mContext, T::class.java)
        startActivityForResult(intent, req)

    }

    override fun onAttach(activity: Activity) {
        // Casts the host, so a host that is not an AppCompatActivity throws ClassCastException
        // here.
        mActivity = activity as AppCompatActivity
        super.onAttach(activity)
    }

}
