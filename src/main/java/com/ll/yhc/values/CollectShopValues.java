/*
 * A favorited shop's id, name, logo, score and favorite count, all read-only; Serializable, so it
 * can be put into an Intent or Bundle.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 收藏店铺的信息
 */
public class CollectShopValues implements Serializable {
    private int id;
    private String name;
    private String logo;
    private float score;
    private int fav_count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public float getScore() {
        return score;
    }

    public int getFav_count() {
        return fav_count;
    }
}
