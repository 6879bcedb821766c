/*
 * Connects an address-list screen to the shared request model. Each public method sends one
 * request through the singleton BaseRequestModelImpl and reports the outcome to the
 * AddressListView, either as parsed UserAddress objects or as a StatusValues error. Results arrive
 * through anonymous HttpRequestCallBack instances, so the view is called from wherever the model
 * runs those callbacks.
 */
package com.ll.yhc.presenter;

import com.google.gson.Gson;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserAddress;
import com.ll.yhc.view.AddressListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListPresenterImpl implements AddressListPresenter {

    private BaseRequestModelImpl baseRequestModel;
    private AddressListView addressListView;
    /**
     * Holds the last list parsed from a successful fetch and is replaced on each one.
     */
    private ArrayList<UserAddress> dataList;

    public AddressListPresenterImpl(AddressListView view) {
        this.addressListView = view;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getAddressList() {
        baseRequestModel.get_AddressList(new HttpRequestCallBack() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A new list for each response keeps earlier results out of it; if
                    // "address_list" is absent, the view gets neither a success nor a failure
                    // call.
                    dataList = new ArrayList<>();
                    if (jsonObject.has("address_list")) {
                        JSONArray addressArray = jsonObject.optJSONArray("address_list");
                        for (int i = 0;i < addressArray.length();i++) {
                            JSONObject addressObject = addressArray.getJSONObject(i);
                            // Each array element is turned back into text and mapped onto
                            // UserAddress by Gson; a malformed element throws, the catch below
                            // only prints it, and the view gets no callback.
                            UserAddress address = new Gson().fromJson(addressObject.toString(),UserAddress.class);
                            dataList.add(address);
                        }
                        addressListView.v_getAddressListSuccess(dataList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues statusValues) {

                addressListView.v_getAddressListFail(statusValues);
            }
        });
    }

    @Override
    public void postDeleteAddress(int addressId) {
        baseRequestModel.post_DeleteAddress(addressId,new HttpRequestCallBack() {

            @Override
            public void onSuccess(JSONObject jsonObject) {

                // The response body is ignored; reaching onSuccess is enough to count as a
                // successful delete.
                addressListView.v_deleteAddressSuccess();
            }

            @Override
            public void onError(StatusValues statusValues) {

                addressListView.v_deleteAddressFail(statusValues);
            }
        });
    }

    @Override
    public void postSetDefaultAddress(int addressId) {
        baseRequestModel.post_SetAddressDefault(addressId,new HttpRequestCallBack() {

            @Override
            public void onSuccess(JSONObject jsonObject) {

                // As with delete, only the arrival of a success response matters, not its content.
                addressListView.v_setAddressDefaultSuccess();
            }

            @Override
            public void onError(StatusValues statusValues) {

                addressListView.v_setAddressDefaultFail(statusValues);
            }
        });
    }
}
