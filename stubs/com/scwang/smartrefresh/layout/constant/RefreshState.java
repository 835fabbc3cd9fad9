// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: written from the app's calls.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
