package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 拼团订单的订单信息
 */
public class GroupOrderOrder implements Serializable {
}
