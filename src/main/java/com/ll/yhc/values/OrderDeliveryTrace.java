package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 物流轨迹
 */
public class OrderDeliveryTrace implements Serializable {
}
