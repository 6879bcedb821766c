/*
 * Goods management callbacks. Loading the list passes GoodsBean items with a Page, and a goods
 * status change has its own pair. refreshGoodsSuccess takes no argument and stands alone.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.GoodsBean;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface GoodsMangerView {
    void getListSuccess(ArrayList<GoodsBean> goodsBeanArrayList, Page page);
    void getListFail(StatusValues values);

    void setGoodsStatusSuccess();
    void setGoodsStatusFail(StatusValues values);

    void refreshGoodsSuccess();
}
