/*
 * Shows a result screen titled for adding goods; it reads the "goods" GoodsValues and the
 * "shopname" string from the launching intent, while its listener setup and click handler take no
 * action.
 */
package com.ll.yhc.realattestation.activity;

import android.os.Bundle;
import android.view.View;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.values.GoodsValues;

public class MyShopAddGoodsResultActivity extends BaseRequestActivity implements View.OnClickListener {
    private GoodsValues goodsValues;
    private String shopName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsValues = (GoodsValues) getIntent().getSerializableExtra("goods");
        shopName = getIntent().getStringExtra("shopname");
        initViews();
        setListener();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_add_goods_result;
    }

    private void initViews() {
        setTitleText("添加商品");
    }

    private void setListener() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
