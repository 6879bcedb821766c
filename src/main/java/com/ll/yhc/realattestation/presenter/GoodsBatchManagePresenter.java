/*
 * Declares batch operations on goods selected by an array of ids: refreshing them, and updating
 * their status.
 */
package com.ll.yhc.realattestation.presenter;

public interface GoodsBatchManagePresenter {

    /**
     * 批量刷新
     */
    void onBatchRefresh(String[] ids);

    void onBatchUpdate(String status, String[] ids);
}
