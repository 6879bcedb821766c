/*
 * Runs the two-step binding of a new mobile number for an EditBindNewMobileView through the shared
 * AttRequestModelImpl. Each step sends one request and maps its outcome to a success or a fail
 * method on the view. Neither step reads the reply body, so any successful reply counts as
 * success.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.EditBindNewMobileView;

import org.json.JSONObject;

public class ShopEditBindNewMobilePresentImpl implements ShopEditBindNewMobilePresent {
    private EditBindNewMobileView editMobileView;
    private AttRequestModelImpl baseRequestModel;
    private String mobile;

    public ShopEditBindNewMobilePresentImpl(EditBindNewMobileView editMobileView) {
        this.editMobileView = editMobileView;
        this.baseRequestModel = AttRequestModelImpl.getInstance();
    }

    @Override
    public void onGetBindNewMobileSmsCode(String mobilePhone) {
        // Only the number is sent here. The code the user receives must later be passed as
        // code to onEditBindNewMobile.
        baseRequestModel.Shop_GetBindCode(mobilePhone, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                // Success here only means the code request was accepted. Nothing in the reply is
                // read.
                editMobileView.v_onEditBindNewMobileCodeSuccess();
            }

            @Override
            public void onError(StatusValues status) {
                editMobileView.v_onEditBindNewMobileCodeFail(status);
            }
        });
    }

    @Override
    public void onEditBindNewMobile(String password, String mobile, String code) {
        // Password, mobile and code are passed on as given, with no local checks, and any
        // successful reply calls v_onEditBindNewMobileSuccess.
        baseRequestModel.Shop_BingNewNolile(password, mobile, code, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                editMobileView.v_onEditBindNewMobileSuccess();
            }

            @Override
            public void onError(StatusValues status) {
                editMobileView.v_onEditBindNewMobileFail(status);
            }
        });
    }
}
