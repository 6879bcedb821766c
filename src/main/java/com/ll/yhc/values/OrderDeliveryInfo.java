package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 物流公司及单号
 */
public class OrderDeliveryInfo implements Serializable {
}
