package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 订单详情中的拼团信息
 */
public class GroupOrderDetailsGroupBuy implements Serializable {
}
