/*
 * Contract for searching orders by text.
 */
package com.ll.yhc.realattestation.presenter;

public interface SearchGoodsListPresenter {
    void getSearchList(String text);
}
