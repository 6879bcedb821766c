/*
 * Declares fetching one page of the goods commission list.
 */
package com.ll.yhc.presenter;

public interface GoodsListPresenter2 {
	void getGoodsCommissionList(int page);
}
