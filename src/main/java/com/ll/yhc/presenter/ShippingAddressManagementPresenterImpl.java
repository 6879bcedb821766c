/*
 * Sends address edits to the server and reports each outcome to one EditAddressView. User
 * addresses and order delivery details go through the BaseRequestModelImpl singleton, while the
 * shop address goes through the AttRequestModelImpl singleton. All three methods use the same
 * success and failure callbacks, so the view cannot tell from the callback which request finished.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.EditAddressView;

import org.json.JSONObject;

public class ShippingAddressManagementPresenterImpl implements ShippingAddressManagementPresenter {
    private EditAddressView editAddressView;
    private BaseRequestModelImpl baseRequestModel;

    public ShippingAddressManagementPresenterImpl(EditAddressView editAddressView) {
        this.editAddressView = editAddressView;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }


    @Override
    public void saveAddress(int addressId, String address, String deliver_name, String deliver_phone, String deliver_area) {

        baseRequestModel.post_EditAddress(addressId, address, deliver_name, deliver_phone, deliver_area, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                editAddressView.v_onEditAddressSuccess();
            }

            @Override
            public void onError(StatusValues status) {
                editAddressView.v_onEditAddressFail(status);
            }
        });

    }
    @Override
    public void modifyOrderAddress(String orderId, String deliver_name, String deliver_phone, String deliver_area, String address) {


        // The delivery fields go to the model in the order name, phone, area, address, unlike
        // saveAddress where address comes first; swapping them would send the wrong value in a
        // field.
        baseRequestModel.updateOrderDeliver(orderId, deliver_name, deliver_phone, deliver_area, address, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                editAddressView.v_onEditAddressSuccess();
            }

            @Override
            public void onError(StatusValues status) {
                editAddressView.v_onEditAddressFail(status);
            }
        });

    }



    @Override
    public void saveShopAddress(String address) {
        // The shop address is sent as the single field area of a JSON body.
        JSONObject param = new JSONObject();
        try {
            param.put("area", address);
            AttRequestModelImpl.getInstance().editShopAddress(param, new HttpRequestCallBack() {
                @Override
                public void onSuccess(JSONObject result) {
                    editAddressView.v_onEditAddressSuccess();
                }

                @Override
                public void onError(StatusValues status) {
                    editAddressView.v_onEditAddressFail(status);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
