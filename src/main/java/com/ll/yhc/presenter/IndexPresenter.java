/*
 * Declares the home page request, which takes a map of query parameters.
 */
package com.ll.yhc.presenter;

import java.util.Map;

/**
 * 首页
 */
public interface IndexPresenter {
    void getIndexPage(Map<String, Object> params);
}
