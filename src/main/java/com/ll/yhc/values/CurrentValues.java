package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 当前可用的优惠券
 */
public class CurrentValues implements Serializable {
}
