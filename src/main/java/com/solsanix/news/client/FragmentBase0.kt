/*
 * Fragment base for ViewBinding screens. onCreateView asks the subclass for its binding, stores
 * it, and hands the binding's root to FragmentBase as mRootView. onViewCreated then calls
 * initView, initData and initEvent in order, so the binding is already set when those hooks run.
 */
package com.solsanix.news.client

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * ViewBinding 的 Fragment 基类：onCreateView 里创建 binding，onViewCreated 里依次调用 initView、initData、initEvent。
 */
abstract class FragmentBase0<VB : ViewBinding> : FragmentBase() {
    private var mBinding: VB? = null

    /**
     * 视图创建之前读取时抛出 IllegalStateException，调用方捕获它来跳过界面更新
     */
    var binding: VB
        get() = mBinding ?: throw IllegalStateException("binding is not created yet")
        set(value) {
            mBinding = value
        }

    protected abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is stored before binding.root is read, so the getter cannot throw on the
        // next line.
        binding = initBinding(inflater, container)
        mRootView = binding.root
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initEvent() {}
}
