/*
 * Holds one view per screen state (no network, loading, retry, error, content and an empty
 * placeholder) as children of a ViewFlipper and shows one at a time. initAttrs builds the views
 * from layout ids in the styled attributes, and onFinishInflate appends them. Each show method
 * flips to the child index of its view, so the show methods work only after inflation has added
 * the views.
 */
package com.solsanix.news.client.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.ViewFlipper
import com.solsanix.news.client.R

/**
 * 状态界面
 */

class StateViewGroup : ViewFlipper {

    private var noNetworkView: View? = null
    private var contentView: View? = null
    private var errorView: View? = null
    private var loadingView: View? = null
    private  var retryView: View? = null
    private var emptyView: View? = null

    constructor(context: Context) : super(context) {
        initAttrs(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    /**
     * A layout id of 0 yields a zero-size Space, so a state with no layout shows nothing instead
     * of failing to inflate.
     */
    private fun createView(layoutId: Int): View {
        val view: View
        if (layoutId == 0) {
            view = Space(context)
            view.layoutParams = ViewGroup.LayoutParams(0, 0)
        } else {
            // Inflating with attachToRoot false gives the view layout params from this parent but
            // leaves adding it to onFinishInflate.
            view = LayoutInflater.from(context).inflate(layoutId, this, false)
        }
        return view
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // Without attributes no state views are created, so every state field stays null.
        if (attrs == null) {
            return
        }
        // Attributes are read by raw index: 0 content, 1 loading, 2 no network, 3 retry, 4 error.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.StateViewGroup)
        noNetworkView = createView(ta.getResourceId(2, 0))
        loadingView = createView(ta.getResourceId(1, 0))
        retryView = createView(ta.getResourceId(3, 0))
        errorView = createView(ta.getResourceId(4, 0))
        contentView = createView(ta.getResourceId(0, 0))
        // No attribute gives an empty-screen layout, so the empty state is an empty Space.
        emptyView = createView(0)
        ta.recycle()
    }

    /**
     * These views are added after any children declared in the layout. Their child indices follow
     * this order: noNetwork, retry, error, loading, content, empty.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(noNetworkView)
        addView(retryView)
        addView(errorView)
        addView(loadingView)
        addView(contentView)
        addView(emptyView)
    }


    /**
     * 界面为空时调用此方法
     */
    fun showEmpty() {
        setDisplayedChild(indexOfChild(emptyView))
    }

    /**
     * 界面出错时调用此方法
     */
    fun showError() {
        setDisplayedChild(indexOfChild(errorView))
    }

    /**
     * 加载数据时调用此方法
     */
    fun showLoading() {
        setDisplayedChild(indexOfChild(loadingView))
    }

    /**
     * 无网络时调用此方法
     */
    fun showNoNetwork() {
        setDisplayedChild(indexOfChild(noNetworkView))
    }

    /**
     * 重试时调用此方法
     */
    fun showRetry() {
        setDisplayedChild(indexOfChild(retryView))
    }

}
