/*
 * Contract for renaming the shop through a single edit call.
 */
package com.ll.yhc.realattestation.presenter;

public interface MyShopNameEditPresenter {
    /**
     * 编辑店铺名称
     *
     * @param name
     */
    void editName(String name);
}
