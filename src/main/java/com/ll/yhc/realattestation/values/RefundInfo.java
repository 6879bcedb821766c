package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 订单退款信息
 */
public class RefundInfo implements Serializable {
}
