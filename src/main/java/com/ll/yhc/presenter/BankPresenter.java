/*
 * Declares a single operation that requests the bank list for display.
 */
package com.ll.yhc.presenter;

public interface BankPresenter {
    public void getBankList();
}
