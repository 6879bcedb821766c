/*
 * Declares a paged query for the withdraw list, taking the number of the page to load.
 */
package com.ll.yhc.realattestation.presenter;

public interface WithDrawListPresenter {

    void getWithdrawList(int page);
}
