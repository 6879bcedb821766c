/*
 * Callbacks for loading DeliveryValues and for setting a default entry. Each operation has its own
 * failure method taking StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.DeliveryValues;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface MyDeliveryListView {
    void getSuccess(ArrayList<DeliveryValues> mList);
    void getFail(StatusValues values);

    void setDefaultSuccess();
    void setDefaultFail(StatusValues values);
}
