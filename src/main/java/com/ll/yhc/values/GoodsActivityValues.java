package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 商品参加的活动
 */
public class GoodsActivityValues implements Serializable {
}
