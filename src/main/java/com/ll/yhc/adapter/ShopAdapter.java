/*
 * Fills a goods grid through BaseQuickAdapter and defines a WebView holder that turns links in
 * shop HTML into in-app screens. convert binds the description, price and a 400x400 image for each
 * item, and forwards row clicks to the optional ShopAdapterDelegate. WebHolder configures its
 * WebView once, and after each page load it injects a script that sends every anchor click to the
 * jsCallJavaObj bridge. The bridge opens the goods, shop or search screen according to the URL
 * pattern, and fillView wraps content through getHtmlData before loading it.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ll.yhc.R;
import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.activity.GoodsListActivity;
import com.ll.yhc.activity.ShopActivity;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.GoodsValues;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 店铺首页商品列表适配器
 *
 */
public class ShopAdapter extends BaseQuickAdapter<GoodsValues, BaseViewHolder> {

    private Context mContext;
    private List<GoodsValues> mGoodsList;
    private ShopAdapterDelegate delegate;
    public void setShopAdapterDelegate(ShopAdapterDelegate delegate){
        this.delegate = delegate;
    }


    public interface ShopAdapterDelegate{
        void goToDetails(GoodsValues values);
    }

    public ShopAdapter(Context context, List<GoodsValues> goodsValues) {
        super(R.layout.item_interest_gridview, goodsValues);
        this.mContext = context;
        this.mGoodsList = goodsValues;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GoodsValues item) {
        holder.setOnClickListener(R.id.layout_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks do nothing until setShopAdapterDelegate supplies a delegate.
                if(delegate != null){
                    delegate.goToDetails(item);
                }
            }
        });
        holder.setText(R.id.item_textcontent, item.getDesc());
        holder.setText(R.id.item_textprice, util.getAmountStr(item.getShowPrice()));
        // The size suffix is appended to main_pic, so a pic value of abc becomes abc_400x400.
        String url = item.getMain_pic() + "_" + 400 + "x" + 400;
        ImageView image = holder.getView(R.id.item_grid_image);
        if (!TextUtils.isEmpty(url)) {
            // placeholder and error show the same default shape, and DiskCacheStrategy.SOURCE
            // keeps the downloaded original on disk.
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.drawable.shape_img_default)
                    .error(R.drawable.shape_img_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(image);
        }
    }

    /* 自定义ViewHolder */
    public class WebHolder extends BaseViewHolder {
        private WebView mWebView;

        public WebHolder(View view) {
            super(view);
            mWebView = (WebView) view.findViewById(R.id.webview);
            mWebView = (WebView) view.findViewById(R.id.webview);
            mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            WebSettings settings = mWebView.getSettings();
            settings.setDomStorageEnabled(true);
            // JavaScript must stay enabled, because both the injected link script and the
            // jsCallJavaObj bridge depend on it.
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            settings.setAllowFileAccess(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            //自适应屏幕
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            mWebView.requestFocus();
            settings.setLoadWithOverviewMode(true);
            settings.setAllowFileAccess(true);
            mWebView.setWebViewClient(new WebViewClient() {
                // The script runs only once the page has finished loading, so it rebinds the
                // anchors present at that moment; returning false stops the WebView from following
                // the link itself.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // route link clicks in the page to the Java bridge
                    mWebView.loadUrl("javascript:(function(){"
                            + "var imgs=document.getElementsByTagName(\"a\");" +
                            "for(var i=0;i<imgs.length;i++){" +
                            "imgs[i].onclick=function(){" +
                            "window.jsCallJavaObj.showBigImg(this.href); return false;}}})()");
                }
            });

            // The name jsCallJavaObj must match window.jsCallJavaObj in the injected script, and
            // the @JavascriptInterface annotation is what exposes showBigImg to page script on
            // current Android versions.
            mWebView.addJavascriptInterface(new JsCallJavaObj() {
                @Override
                @JavascriptInterface
                public void showBigImg(String href) {
                    if (TextUtils.isEmpty(href)) {
                        return;
                    }

                    // Goods links use a substring test, while the shop and search checks use
                    // matches with (.*) on both sides, which behaves the same for single-line
                    // hrefs.
                    if (href.contains("/h5/goods/view")) {
                        // The regex replaces the whole href with the digits after a word-bounded
                        // id=, so .../h5/goods/view?id=123&x=1 yields 123; when there is no such
                        // id, the href passes through unchanged.
                        String id = href.replaceAll(".*\\bid=(\\d+).*", "$1");
                        mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class)
                                .putExtra("id", id));
                    } else if (href.matches("(.*)/h5/shop/view(.*)")) {
                        // This is the same extraction as for goods, but the result is passed under
                        // the sid extra.
                        String id = href.replaceAll(".*\\bid=(\\d+).*", "$1");
                        mContext.startActivity(new Intent(mContext, ShopActivity.class)
                                .putExtra("sid", id));
                    } else if (href.matches("(.*)/h5/default/search(.*)")) {
                        // Takes the text after keywords= up to the next ampersand; for example
                        // keywords=red%20shoes&p=1 gives red%20shoes, which the decode below turns
                        // into red shoes.
                        String key = href.replaceAll(".*keywords=([^&]*).*", "$1");
                        // If decoding fails on a malformed escape, the exception is printed and
                        // the raw key is still sent to the search screen.
                        try {
                            key = URLDecoder.decode(key, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }

                        mContext.startActivity(new Intent(mContext, GoodsListActivity.class)
                                .putExtra("keywords", key).putExtra("from", 2));
                    }
                }
            }, "jsCallJavaObj");
        }

        /**
         * The base URL and history URL are null, so relative links in the content have no base to
         * resolve against.
         */
        public void fillView(String content) {
            // Sends the wrapped body with a UTF-8 encoding so non-ASCII text
            // renders.
            mWebView.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "UTF-8", null);

        }
    }

    /**
     * Gives the anonymous bridge object its showBigImg method; the parameter receives an anchor
     * href from the injected script.
     */
    private interface JsCallJavaObj {
        void showBigImg(String src);
    }

    //HTML处理
    private String getHtmlData(String bodyHTML) {
        // The img width rule scales every image to the WebView's width.
        String head = "<html><head><style>img{width:100%;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }
}
