package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 拼团订单的参团用户
 */
public class GroupOrderGroupBuyUser implements Serializable {
}
