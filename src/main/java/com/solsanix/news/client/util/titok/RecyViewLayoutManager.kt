/*
 * Turns LinearLayoutManager into a pager that shows one page at a time and reports page events to
 * an OnRecyViewListener. Each constructor creates a PagerSnapHelper, which is attached when the
 * RecyclerView attaches, along with a child attach listener that is removed on detach. Every
 * scroll call stores its latest delta in scrollOffset, and the detach callback reads that value to
 * tell onPageRelease which way the page left. When scrolling goes idle, the position of the
 * snapped view is reported through onPageSelected. Nothing is reported until a listener is set
 * with setOnViewPagerListener.
 */
package com.solsanix.news.client.util.titok

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Description: 处理事件回调以及Recyclerview的一些初始化动作
 */
class RecyViewLayoutManager : LinearLayoutManager {
    /**
     * Description: 最近一次滚动的偏移量，用于判断
     * 当前页面的释放动作：(上或下)
     */
    private var scrollOffset = 0

    /**
     * Makes scrolling come to rest on a single item; both constructors create it before any attach
     * can happen.
     */
    private var snapHelper: PagerSnapHelper? = null
    private fun initSnapHelper() {
        snapHelper = PagerSnapHelper()
    }

    constructor(context: Context?, orientation: Int) : super(context, orientation, false) {
        initSnapHelper()
    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
        initSnapHelper()
    }

    private var listener: OnRecyViewListener? = null
    private var recyclerView: RecyclerView? = null
    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // The snap helper needs the RecyclerView itself, which is only known here, so it is
        // attached on attach rather than in the constructor.
        snapHelper?.attachToRecyclerView(view)
        recyclerView = view
        view?.addOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        // Removing the child listener stops page callbacks from a RecyclerView this manager no
        // longer lays out.
        view?.removeOnChildAttachStateChangeListener(childAttachListener)
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
    }


    /**
     * Shared by attach and detach. The release direction comes from the sign of scrollOffset: a
     * last delta of 15 or 0 reports isNext true, and a delta of -15 reports false, with the
     * position taken from the removed view.
     */
    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        // 填充子view，即RecyclerView创建的item view
        override fun onChildViewAttachedToWindow(view: View) {
            // 当前页面
            listener?.let {
                // Fires whenever an attach leaves exactly one child, which is the case for the
                // first page laid out into an empty list.
                if (childCount == 1) {
                    it.onInitComplete()
                }
            }
        }

        // 移除子view，即RecyclerView移除的item view
        override fun onChildViewDetachedFromWindow(view: View) {
            // 获取被移除view的真实position
            if (scrollOffset >= 0) {
                //释放为上
                listener?.onPageRelease(true, getPosition(view))
            } else {
                listener?.onPageRelease(false, getPosition(view))
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        try {
            when (state) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // If findSnapView returns null, the !! throws and the catch below prints the
                    // stack trace instead of reporting a page.
                    snapHelper?.let { helper ->
                        val position = getPosition(helper.findSnapView(this)!!)
                        // Reports only when one child is on screen. isBottom is true only for the
                        // last adapter index; for example, with itemCount 5, position 4 gives true
                        // and position 3 gives false.
                        if (childCount == 1) {
                            listener?.onPageSelected(
                                position,
                                if (position != itemCount - 1) false else true
                            )
                        }
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    getPosition(snapHelper!!.findSnapView(this)!!)
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    getPosition(snapHelper!!.findSnapView(this)!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Horizontal scrolling records dx the same way, so the release direction works in either
        // orientation.
        scrollOffset = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        scrollOffset = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }


    /**
     * Passing null stops all callbacks; events raised before this call go nowhere.
     */
    fun setOnViewPagerListener(listener: OnRecyViewListener?) {
        this.listener = listener
    }

    companion object

}
