/*
 * Shows two goods lists, types 1 and 2 in that order, as ViewPager pages under a sliding tab
 * strip. Each page is a GoodsManageFragment. The page-change listener records the selected page in
 * position. The title's right button turns that page into goodsType 1 or 2 for
 * MyShopGoodsBatchManageActivity. The add-goods row opens MyShopAddGoodsActivity with the shop
 * name and closes this screen.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.adapter.PagerSlidingTabAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.realattestation.fragment.GoodsManageFragment;
import com.ll.yhc.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 *控制两个商品管理界面
 */
public class MyShopGoodsManageActivity extends BaseRequestActivity implements  View.OnClickListener{
    private ViewPager mViewPager;  // viewPager的内容
    private PagerSlidingTabStrip pagerTabStrip;
    private List<Fragment> fragmentList;
    private String shopName;
    /**
     * From the "merchant_type" extra (0 when absent); it is passed on to both fragments.
     */
    private int merchantType;
    private LinearLayout layout_add_goods;
    private LayoutInflater mInflater;
    private TextView goods_ing;
    private TextView goods_over;
    public LinearLayout tabLayout;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_goods_manage;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopName = getIntent().getStringExtra("shopname");
        merchantType = getIntent().getIntExtra("merchant_type",0);
        initViews();
        setListener();
        initData();
    }

    private void initViews() {
        setRightText("批量管理");
        setTitleText("商品管理");
        layout_add_goods=(LinearLayout)findViewById(R.id.layout_add_goods);
        goods_ing=(TextView)findViewById(R.id.goods_ing);
        goods_over=(TextView)findViewById(R.id.goods_over);
        pagerTabStrip = (PagerSlidingTabStrip)findViewById(R.id.slidingTabStrip);
        tabLayout=(LinearLayout)findViewById(R.id.tab_layout);

        mViewPager=(ViewPager)findViewById(R.id.goods_manage_viewpager);
        // With only two pages, a limit of 2 keeps both fragments alive while swiping between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int selected) {
                // Keeps position in step with the page the user is on, for the batch-manage
                // button.
                position=selected;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                int goodsType=current;
                Intent intent=new Intent(getMContext(),MyShopGoodsBatchManageActivity.class);
                // Page 0 maps to goodsType 1 and any other page to 2, matching the order the
                // fragments were added in initData.
                if(position==0){
                    intent.putExtra("goodsType",1);
                }else{
                    intent.putExtra("goodsType",2);
                }
                startActivity(intent);
            }
        });
    }
    private void setListener() {
            layout_add_goods.setOnClickListener(this);
    }

    private void initData() {
        fragmentList=new ArrayList<Fragment>();
        fragmentList.add(createFragment(1));
        fragmentList.add(createFragment(2));
        setFragmentTabs(fragmentList);
        // Turns current into a page index before selecting it: 1 becomes 0 and 2 becomes 1. Any
        // other value leaves position as it is.
        getCurrentPosition();
        mViewPager.setCurrentItem(position);
    }

    /**
     * Goods type compared with each fragment's type in createFragment and getCurrentPosition. With
     * its initial 0, no fragment type matches it.
     */
    private int current=0;
    private GoodsManageFragment createFragment(int num){
        GoodsManageFragment fragment = new GoodsManageFragment() ;
        Bundle bundle = new Bundle();
        bundle.putInt("goodsType", num);
        // True only for the fragment whose goodsType equals current.
        bundle.putBoolean("isRequetData",current==num);
		bundle.putInt("merchant_type",merchantType);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Index of the selected page, 0 or 1. It is read by the batch-manage button.
     */
    private int position=0;
    public void setFragmentTabs(List<Fragment> fragments) {
        PagerSlidingTabAdapter mAdapter = new PagerSlidingTabAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        pagerTabStrip.setViewPager(mViewPager);
    }
    private void getCurrentPosition(){
        switch(current){
            case 1:
                position=0;
                break;
            case 2:
                position=1;
                break;
        }
    }
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.layout_add_goods){
            Intent intent = new Intent(this, MyShopAddGoodsActivity.class);
            // The shop name is passed on only when it is non-empty.
            if(!TextUtils.isEmpty(shopName)){
                intent.putExtra("shopname",shopName);
            }
            startActivity(intent);
            finish();
        }
    }

    public void setIngNum(int num){
        // For example, setIngNum(3) shows "出售中(3)"; setOverNum formats its label the same way.
        goods_ing.setText("出售中"+"("+String.valueOf(num)+")");
    }

    public void setOverNum(int num){
        goods_over.setText("已下架"+"("+String.valueOf(num)+")");
    }
}
