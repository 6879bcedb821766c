/*
 * Forwards a personal attestation string to the AttRequestModelImpl singleton and reports upload
 * success or failure to AttestationView. The same view type receives results from the enterprise
 * attestation presenter too.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.view.AttestationView;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public class PersionAttPresenterImpl implements PersionAttPresenter{

    private AttestationView attestationView;
    private AttRequestModelImpl requestModel;

    public PersionAttPresenterImpl(AttestationView attestationView){
        this.attestationView = attestationView;
        requestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void attestion(String info) {
        // info is passed as given. No JSON is built here, so there is no local try/catch.
        requestModel.persionAttInfo(info, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                attestationView.upLoadSuccess();
            }

            @Override
            public void onError(StatusValues values) {
                attestationView.upLoadFail(values);
            }
        });
    }
}
