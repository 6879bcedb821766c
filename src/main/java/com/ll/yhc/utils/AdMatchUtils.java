/*
 * Turns an ad or message link into an in-app screen: goods detail, shop page, keyword search
 * results or a web view. adUrlMatch checks path fragments in a fixed order and pulls the id or
 * keywords query value with regexes. It then starts the chosen screen from the constructor's
 * activity and finishes that activity when finishAfter is set.
 */
package com.ll.yhc.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.activity.GoodsListActivity;
import com.ll.yhc.activity.ShopActivity;
import com.ll.yhc.activity.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 广告/消息链接跳转，链接格式与 App 内其它页面链接相同：
 * ".../h5/goods/view?id=商品id" 打开商品详情，".../h5/shop/view?id=店铺id" 打开店铺，
 * ".../h5/default/search?keywords=关键词" 打开商品搜索结果，其它链接在 showWeb 为 true 时用网页打开。
 * finishAfter 为 true 时跳转后关闭当前页面。空链接不做任何事。
 */
public class AdMatchUtils {

    /**
     * Matches id only as digits after ? or &. For "...?id=12&x=1" group 1 is "12"; a non-numeric
     * id gives no match.
     */
    private static final Pattern ID_PATTERN = Pattern.compile("[?&]id=(\\d+)");
    private static final Pattern KEYWORDS_PATTERN = Pattern.compile("[?&]keywords=([^&#]*)");

    private Activity activity;
    private boolean showWeb;
    private boolean finishAfter;

    public AdMatchUtils(Activity activity, boolean showWeb, boolean finishAfter) {
        this.activity = activity;
        this.showWeb = showWeb;
        this.finishAfter = finishAfter;
    }

    public void adUrlMatch(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A goods or shop link without a numeric id fails its branch and falls through, so it
        // opens in the web view if showWeb is set.
        String id = find(ID_PATTERN, url);
        Intent intent = null;
        if (url.contains("/h5/goods/view") && id != null) {
            intent = new Intent(activity, GoodsDetailsActivity.class).putExtra("id", id);
        } else if (url.contains("/h5/shop/view") && id != null) {
            intent = new Intent(activity, ShopActivity.class).putExtra("sid", id);
        } else if (url.contains("/h5/default/search")) {
            String keywords = find(KEYWORDS_PATTERN, url);
            try {
                // Percent-decodes the keywords, e.g. "a%20b" becomes "a b". A missing parameter
                // gives an empty string, and a malformed escape keeps the raw text because the
                // assignment never happens.
                keywords = keywords == null ? "" : URLDecoder.decode(keywords, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            intent = new Intent(activity, GoodsListActivity.class).putExtra("keywords", keywords).putExtra("from", 2);
        } else if (showWeb) {
            intent = new Intent(activity, WebViewActivity.class).putExtra("url", url).putExtra("title", title);
        }
        // No branch matched and showWeb is false, so nothing opens and the current page is not
        // finished either.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
        if (finishAfter) {
            activity.finish();
        }
    }

    private static String find(Pattern pattern, String url) {
        Matcher matcher = pattern.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
