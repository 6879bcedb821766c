package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 物流包裹中的商品
 */
public class OrderDeliveryGood implements Serializable {
}
