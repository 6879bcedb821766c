package com.ll.yhc.values;

/**
 * 商品评论
 */
public class Comment {
}
