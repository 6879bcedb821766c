/*
 * Callbacks for loading express entries: success passes an ArrayList of ItemValues, and failure
 * passes a StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.ItemValues;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface ExpressListView {
    void getExpressListSuccess(ArrayList<ItemValues> mList);
    void getExpressListFail(StatusValues values);
}
