/*
 * Replacement for SmartRefreshLayout 1.0.x (not served by any registry reachable here): told when a
 * load-more starts.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
