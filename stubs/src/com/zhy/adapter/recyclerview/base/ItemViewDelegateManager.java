/*
 * Replacement for base-rvadapter's row-type registry (not served by any registry reachable here):
 * the replacement adapters have one row type, 0.
 */
package com.zhy.adapter.recyclerview.base;

public class ItemViewDelegateManager<T> {

    public int getItemViewType(T item, int position) {
        return 0;
    }
}
