/*
 * Read-only holder for one field, the address of an activity tag image.
 */
package com.ll.yhc.values;

/**
 * 官方活动商品
 */
public class OfficialInfo {
    private String tag_url;

    public String getTag_url() {
        return tag_url;
    }
}
