/*
 * Contract for paged profit detail and revenue lists for a shop and month.
 */
package com.ll.yhc.realattestation.presenter;

public interface ProfitDetailsPresenter {
    void getDetailsList(String shopId,String type,String month,int page);
    void getRevenueList(String shopId,String month,int page);
}
