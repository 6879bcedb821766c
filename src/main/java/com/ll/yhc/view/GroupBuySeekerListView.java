/*
 * Callback pair for a member list: success passes GroupBuyWait items with their Page data, and
 * failure a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GroupBuyWait;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface GroupBuySeekerListView {
    /**
     * 团员列表成功
     * @param data
     * @param page
     */
    public void v_onGetGroupBuySeekerListSuccess(ArrayList<GroupBuyWait> data, Page page);

    /**
     * 团员列表失败
     */
    public void v_onGetGroupBuySeekerListFail(StatusValues statusValues);

}
