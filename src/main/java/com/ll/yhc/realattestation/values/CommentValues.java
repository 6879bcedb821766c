/*
 * Holds one order comment as read-only values: who wrote it and when, the SKU it concerns, its
 * text, score and pictures, and a complaint marker. Because the object is Serializable, the
 * CommentUser it holds must also be serializable for the whole to serialize.
 */
package com.ll.yhc.realattestation.values;

import com.ll.yhc.values.CommentUser;
import java.io.Serializable;

/**
 * 订单评论
 */
public class CommentValues implements Serializable {
    private CommentUser user;
    private String create_time;
    private String sku_key_name;
    private String content;
    private String score;
    /**
     * Stays null until set, so a comment without pictures may have no array at all rather than an
     * empty one.
     */
    private String[] img_list;
    private String is_complain;

    public CommentUser getUser() {
        return user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSku_key_name() {
        return sku_key_name;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public String[] getImg_list() {
        return img_list;
    }

    public String getIs_complain() {
        return is_complain;
    }
}
