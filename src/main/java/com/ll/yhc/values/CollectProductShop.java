package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 收藏商品所属的店铺
 */
public class CollectProductShop implements Serializable {
}
