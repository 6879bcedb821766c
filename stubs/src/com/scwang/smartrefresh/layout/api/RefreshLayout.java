/*
 * Replacement for SmartRefreshLayout 1.0.x (not served by any registry reachable here): the type the
 * refresh and load-more callbacks receive. The app calls nothing on it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
