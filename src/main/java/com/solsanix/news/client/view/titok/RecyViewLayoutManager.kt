/*
 * Lays out a RecyclerView one page at a time using a PagerSnapHelper, and turns scroll and child
 * attach events into OnRecyViewListener callbacks. Either constructor creates the snap helper. It
 * is attached when the layout manager joins a window, and that step also registers the child
 * attach listener. Each scroll call records its delta, whose sign later marks a detached page as
 * released forward or backward. When scrolling goes idle, the snapped view's position is reported
 * as selected and flagged if it is the last item.
 */
package com.solsanix.news.client.view.titok

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class RecyViewLayoutManager : LinearLayoutManager {
    private var pagerSnapHelper: PagerSnapHelper? = null
    private var viewPagerListener: OnRecyViewListener? = null
    /**
     * Holds the last dx or dy given to a scroll call; only its sign is read, to pick the isNext
     * flag on page release.
     */
    private var lastScrollDelta = 0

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

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        if (pagerSnapHelper != null)
            pagerSnapHelper!!.attachToRecyclerView(view)
        recyclerView = view
        // Removing before adding keeps a repeated window attach from registering the same listener
        // twice.
        view?.removeOnChildAttachStateChangeListener(childAttachStateListener)
        view?.addOnChildAttachStateChangeListener(childAttachStateListener)
    }

    private var recyclerView: RecyclerView? = null

    override fun onScrollStateChanged(state: Int) {
        when (state) {

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                try {
                    pagerSnapHelper!!.findSnapView(this)!!.let { getPosition(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                try {
                    pagerSnapHelper!!.findSnapView(this)!!.let { getPosition(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                try {
                    if (pagerSnapHelper != null) {
                        val viewIdle = pagerSnapHelper!!.findSnapView(this)
                        val position = getPosition(viewIdle!!)
                        // Selection is reported only while exactly one child is attached, so
                        // nothing fires while two pages are partly on screen.
                        if (viewPagerListener != null && childCount == 1) {
                            // With 5 items, settling on position 4 passes isBottom true, while
                            // position 3 passes false.
                            viewPagerListener!!.onPageSelected(position, position == itemCount - 1)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        lastScrollDelta = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        lastScrollDelta = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    private fun initSnapHelper() {
        pagerSnapHelper = PagerSnapHelper()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
    }

    fun setOnViewPagerListener(listener: OnRecyViewListener?) {
        viewPagerListener = listener
    }


    private val childAttachStateListener: RecyclerView.OnChildAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Fires whenever a child attaches and is then the only child, not just on the
                // first layout.
                if (viewPagerListener != null && childCount == 1) {
                    viewPagerListener!!.onInitComplete()
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // A zero or positive last delta reports the page as released forward (true) and a
                // negative one as backward (false); after dy = -30 the leaving page is released
                // with false.
                if (lastScrollDelta >= 0) {
                    if (viewPagerListener != null) {
                        viewPagerListener!!.onPageRelease(true, getPosition(view))
                    }
                } else {
                    if (viewPagerListener != null) {
                        viewPagerListener!!.onPageRelease(false, getPosition(view))
                    }
                }
            }
        }

    companion object {
    }
}
