/*
 * Declares the requests a shop attestation view can start: company details, merchant status, the
 * Lices list, Lices submission and picture upload.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.realattestation.values.LicesValues;

import java.io.File;
import java.util.ArrayList;

public interface ShopAttInforPresenter {
    void getInfo();
    void getStatus();
    void getLices();
    void addLices(ArrayList<LicesValues> list);
    void addlicesPic(File[] fs);
}
