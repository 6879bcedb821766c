package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserMessageValues;

import java.util.List;

/**
 * General messages and order messages each deliver a list, a Page and an int countNumber. Both
 * kinds share onGetMsgFailed for failure.
 */
public interface MyShopMessageCenterView {
    void onGetMsgSuccess(List<UserMessageValues> mList,Page page,int countNumber);
    void onGetOrderMsgSuccess(List<UserMessageValues> mList,Page page,int countNumber);
    void onGetMsgFailed(StatusValues mStatus);
}
