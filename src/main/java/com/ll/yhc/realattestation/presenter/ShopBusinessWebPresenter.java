/*
 * Declares the single merchant status query behind the shop business web screen.
 */
package com.ll.yhc.realattestation.presenter;

public interface ShopBusinessWebPresenter {

    public void getStatus();
}
