/*
 * Declares the single call that requests the current certification status.
 */
package com.ll.yhc.realattestation.presenter;

public interface GetAttStatusPresenter {

    void getAttStatus();
}
