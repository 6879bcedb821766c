package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 商品佣金设置
 */
public class ShopCommissionValues implements Serializable {
}
