// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: written from the app's calls.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
