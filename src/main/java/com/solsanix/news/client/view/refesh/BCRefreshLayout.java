package com.solsanix.news.client.view.refesh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh layout: a SmartRefreshLayout (pull, OnRefreshListener, finishRefresh),
 * with complete() to end a refresh.
 */
public class BCRefreshLayout extends SmartRefreshLayout {

    public BCRefreshLayout(Context context) {
        super(context);
    }

    public BCRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void complete() {
        finishRefresh();
    }
}
