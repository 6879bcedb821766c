/*
 * Callbacks for score deduction. The score rule arrives as a raw org.json JSONObject, so reading
 * its keys is left to the implementer. Loading data passes a list with a Page, and setting score
 * goods has its own success/failure pair.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.IntegralDeductionValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

import org.json.JSONObject;

public interface IntegralDeductionView {
    void getScoreRuleSuccess(JSONObject mJsonObject);
    void getScoreRuleFailure(StatusValues values);

    void getDataSucceed(List<IntegralDeductionValues> mList, Page mPage);
    void getDataFailure(StatusValues values);

    void setScoreGoodsSucceed();
    void setScoreGoodsFailure(StatusValues values);
}
