/*
 * A mutable wrapper around one CollectProductValues reference, which stays null until the setter
 * is called.
 */
package com.ll.yhc.values;

/**
 * 收藏的商品
 */
public class CollectProduct {
    private CollectProductValues collectProductValues;

    public CollectProductValues getCollectProductValues() {
        return collectProductValues;
    }

    public void setCollectProductValues(CollectProductValues collectProductValues) {
        this.collectProductValues = collectProductValues;
    }
}
