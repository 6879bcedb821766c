/*
 * Contract for listing goods for an activity by keyword and submitting chosen goods to join it.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.values.GoodsJoinItem;

import java.util.List;

public interface SelectGoodPresenter {
    void getGoodsList(int activityId, String keyword);

    void postGoodsJoin(int activityId, List<GoodsJoinItem> commodityIdObjList);
}
