package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.R;
import com.ll.yhc.adapter.GoodsChildTypeAdapter2;
import com.ll.yhc.adapter.GoodsTypeAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.presenter.OnLayoutNetErrorClick;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.GoodsTypeValue;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.widget.GridItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Two-level category picker: the left list holds the top-level types and the right two-column grid
 * holds the children of the selected type.
 */
public class MyShopAddGoodsSortActivity extends BaseRequestActivity {
    private RecyclerView typeRc, childTypeRc;
    private GoodsTypeAdapter typeAdapter;
    private GoodsChildTypeAdapter2 childTypeAdapter;

    private List<GoodsTypeValue> goodsTypeValueList = new ArrayList<>();
    private List<GoodsTypeValue> goodsChildTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeRc = (RecyclerView) findViewById(R.id.rc_type);
        childTypeRc = (RecyclerView) findViewById(R.id.rc_child_type);
        // The left list is vertical; the right grid uses 2 columns with 15dp spacing.
        typeRc.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        childTypeRc.setLayoutManager(new GridLayoutManager(mContext, 2));
        childTypeRc.addItemDecoration(new GridItemDecoration(2, util.dip2px(mContext, 15), true));
        typeAdapter = new GoodsTypeAdapter(mContext, goodsTypeValueList);
        childTypeAdapter = new GoodsChildTypeAdapter2(mContext, goodsChildTypeList);
        typeRc.setAdapter(typeAdapter);
        childTypeRc.setAdapter(childTypeAdapter);
        // Tapping the network-error layout runs the same request again.
        setOnLayoutNetErrorClick(new OnLayoutNetErrorClick() {
            @Override
            public void onNetErrorClick() {
                requestData();
            }
        });

        typeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                showChildTypeList(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        childTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A child tap ends the screen, returning its id as a string (an int id of 7
                // becomes "7") together with its name.
                GoodsTypeValue goodsTypeValue = goodsChildTypeList.get(position);
                Intent intent = new Intent();
                intent.putExtra("id", goodsTypeValue.getId() + "");
                intent.putExtra("name", goodsTypeValue.getName());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        setTitleText("商品分类");
        // The first load runs once here; the retry handler is the only other caller.
        requestData();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_goods_sort;
    }

    /**
     * Loads the category tree, fills the left list, and selects the first type so the grid is
     * never empty while a type exists.
     */
    public void requestData() {

        BaseRequestModelImpl.getInstance().getGoodsTypeList(new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject values) {
                List<GoodsTypeValue> list = null;
                // A missing "goods_type_list" key, or a value that parses to null, is treated as
                // an empty list.
                if (values.has("goods_type_list")) {
                    String goodsTypeListStr = values.optJSONArray("goods_type_list").toString();
                    list = new Gson().fromJson(goodsTypeListStr, new TypeToken<List<GoodsTypeValue>>() {
                    }.getType());
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                goodsTypeValueList.addAll(list);
                // An empty result switches to the no-data layout; otherwise the first type is
                // selected, which fills the grid.
                if (goodsTypeValueList.size() == 0) {
                    getSuccessNoData();
                } else {
                    getSuccess();
                    showChildTypeList(0);
                }
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(StatusValues vo) {
                // On failure only a toast appears; the lists keep whatever they already hold.
                ToastUtils.toastError(mContext, vo.getError_message());
            }
        });
    }

    /**
     * Marks exactly one type as selected, clearing every other flag first, then refills the child
     * grid from that type's children.
     */
    private void showChildTypeList(int position) {
        for (GoodsTypeValue value : goodsTypeValueList) {
            value.setSelect(false);
        }
        goodsTypeValueList.get(position).setSelect(true);
        typeAdapter.notifyDataSetChanged();
        goodsChildTypeList.clear();
        List<GoodsTypeValue> childList = goodsTypeValueList.get(position).getChild();
        // A type with no child list leaves the grid empty instead of failing.
        if (childList != null) {
            goodsChildTypeList.addAll(childList);
        }
        childTypeAdapter.notifyDataSetChanged();
        // Scrolls to the top so a shorter child list does not open part-way down.
        childTypeRc.scrollToPosition(0);
    }
}
