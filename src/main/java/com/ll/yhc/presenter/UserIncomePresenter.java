/*
 * Declares loading income info plus paged commission, withdrawal and withdraw-commission lists.
 */
package com.ll.yhc.presenter;

public interface UserIncomePresenter {

    void getUserIncomeInfo();

    void getUserCommissionList(int pageNum);

    void getUserWithDrawList(int pageNo);

    void getWithdrawCommissionList(int page);
}
