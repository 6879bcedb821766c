/*
 * A commenter's avatar and nickname, both read-only and Serializable.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 评论用户
 */
public class CommentUser implements Serializable {
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
