/*
 * Contract for fetching a shop's revenue by id.
 */
package com.ll.yhc.realattestation.presenter;

public interface RevenuePresenter {
    void getRevenue(String id);
}
