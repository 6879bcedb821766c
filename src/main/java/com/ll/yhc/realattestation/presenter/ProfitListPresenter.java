/*
 * Contract for loading a profit list by id.
 */
package com.ll.yhc.realattestation.presenter;

public interface ProfitListPresenter {
    void getProfitlist(String id);
}
