/*
 * Declares the submission of a group booking with its id, title, two time strings and a list of
 * goods.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.values.GroupBookingGoods;

import java.util.List;

/**
 * <b>描述:</b><br>
 * 提交数据接口
 */
public interface CreateGroupBookingPresenter {
    void submitData(int id, String title, String endTime, String successTime, List<GroupBookingGoods> goodsList);
}
