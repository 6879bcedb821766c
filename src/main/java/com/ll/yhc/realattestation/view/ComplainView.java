/*
 * Callbacks for loading complaint items as ItemValues and for submitting a complaint. Both
 * operations report failure through the single getFail method.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.ItemValues;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface ComplainView {
    void getComplainListSuccess(ArrayList<ItemValues> mList);
    void comPlainSuccess();

    void getFail(StatusValues values);
}
