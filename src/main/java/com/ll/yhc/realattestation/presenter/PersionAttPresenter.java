/*
 * Contract for submitting personal attestation info as one string.
 */
package com.ll.yhc.realattestation.presenter;

public interface PersionAttPresenter {
    void attestion(String info);
}
