// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A layout whose content can be pulled down to refresh. */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    /** Ends the refresh now: the header slides back. */
    RefreshLayout finishRefresh();

    /** Ends the refresh after the given milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Starts a refresh as if pulled; false when one is already under way. */
    boolean autoRefresh();
}
