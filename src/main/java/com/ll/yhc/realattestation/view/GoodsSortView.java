/*
 * Sort list callbacks: success passes an ArrayList of ShopSortValues, and failure passes a
 * StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.ShopSortValues;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface GoodsSortView {
    void getSuccess(ArrayList<ShopSortValues> mList);
    void getFail(StatusValues values);
}
