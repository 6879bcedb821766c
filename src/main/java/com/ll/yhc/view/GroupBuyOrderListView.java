/*
 * Callbacks for group-buy orders: a list pair delivering GroupOrder items with a Page or a
 * StatusValues failure, plus a separate success-only callback that receives payment methods as a
 * String array.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GroupOrder;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface GroupBuyOrderListView {
    /**
     * 获取拼购订单列表成功
     * @param data
     * @param page
     */
    void get_GroupBuyOrderListSuccess(List<GroupOrder> data, Page page);

    /**
     * 获取拼购订单列表失败
     * @param statusValues
     */
    void get_GroupBuyOrderListFail(StatusValues statusValues);
    void onGetPayMethodListSuccess(String[] payments);
}
