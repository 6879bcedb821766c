/*
 * Contract for submitting identity details together with their image files.
 */
package com.ll.yhc.realattestation.presenter;

import java.io.File;

public interface AttestationPresenter {
    void upLoad(String cardName, String cardNum, String phone, String addressText, int applyFrom, File[] files);
}
