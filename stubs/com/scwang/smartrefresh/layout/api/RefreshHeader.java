// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshState newState);
}
