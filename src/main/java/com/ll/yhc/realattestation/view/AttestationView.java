/*
 * Callbacks for attestation uploads. A single upLoadFail receives the StatusValues for any failed
 * step, while each success method carries that step's results as Strings or string lists.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.LicesValues;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface AttestationView {
    void getLicesListSuccess(ArrayList<LicesValues> mList);
    void upLoadLicesSuccess(String id,ArrayList<String> mList);
    void upLoadIdCardSuccess(String lp_id,String img1,String upLoadBusLicensePerson);
    void upLoadFail(StatusValues values);

    void upLoadSuccess();
}
