/*
 * Callbacks for attestation screens. Loading info and loading status each have a success/failure
 * pair. The licence list, business licence upload, licence add and licence upload report only
 * success here: the list and upload successes pass data, while the other two take no arguments.
 * Any failure handling for those four has to come from outside this interface.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.AttestationInfoValues;
import com.ll.yhc.realattestation.values.LicesValues;
import com.ll.yhc.realattestation.values.MerchantValues;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface AttestationInfoView {
    void getInfoSuccess(AttestationInfoValues infoValues);
    void getInfoFail(StatusValues values);

    void getStatusSuccess(MerchantValues merchantValues);
    void getStatusFail(StatusValues values);

    void getLicesListSuccess(ArrayList<LicesValues> mList);
    void upLoadBusLicesSuccess();
    void addLicesSuccess();
    void upLoadLicesSuccess(ArrayList<String> mList);
}
