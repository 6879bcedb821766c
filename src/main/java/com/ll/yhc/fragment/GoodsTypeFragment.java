/*
 * Browses goods categories in two panes: a vertical list of top-level types and a two-column grid
 * showing the children of the selected type. onActivityCreated sets up both lists, their adapters
 * and the click listeners, and then calls requestData. On success, the top-level list is replaced
 * and showChildTypeList selects the first type. Tapping a top-level type moves the selection.
 * Tapping a child opens GoodsListActivity with that child's id and name. Both adapters hold the
 * same list objects the fragment changes, so each list is cleared and refilled in place before the
 * adapter is notified.
 */
package com.ll.yhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.R;
import com.ll.yhc.activity.GoodsListActivity;
import com.ll.yhc.adapter.GoodsChildTypeAdapter;
import com.ll.yhc.adapter.GoodsTypeAdapter;
import com.ll.yhc.base.BaseRequestFragment;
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

public class GoodsTypeFragment extends BaseRequestFragment {

    private RecyclerView typeRc;
    private RecyclerView childTypeRc;

    /**
     * This list must be changed in place and never reassigned, because typeAdapter keeps a
     * reference to this exact instance.
     */
    private List<GoodsTypeValue> goodsTypeValueList = new ArrayList<>();
    /**
     * Holds the children of the selected type only, so child click positions index into this list.
     */
    private List<GoodsTypeValue> goodsChildTypeList = new ArrayList<>();

    private GoodsTypeAdapter typeAdapter;
    private GoodsChildTypeAdapter childTypeAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        typeRc = (RecyclerView) view.findViewById(R.id.rc_type);
        childTypeRc = (RecyclerView) view.findViewById(R.id.rc_child_type);

        // typeRc默认线性布局,childRc默认表格布局,列数为2
        // 分隔符相同使用dip2px
        typeRc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        childTypeRc.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        childTypeRc.addItemDecoration(new GridItemDecoration(2,
                util.dip2px(getActivity(), 15.0F), true));

        // The adapters wrap the field lists, so clear, addAll and notifyDataSetChanged are what
        // refresh them later.
        typeRc.setAdapter(typeAdapter = new GoodsTypeAdapter(getActivity(), goodsTypeValueList));
        childTypeRc.setAdapter(childTypeAdapter = new GoodsChildTypeAdapter(getActivity(), goodsChildTypeList));

        childTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GoodsTypeValue item = goodsChildTypeList.get(position);
                startActivity(new Intent(getActivity(), GoodsListActivity.class)
                        .putExtra("tid", item.getId())
                        .putExtra("categoryName", item.getName())); // 商品类别名称
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The network-error layout retries by repeating the same request.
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

        ((TextView) view.findViewById(R.id.tv_title)).setText("分类");
        view.findViewById(R.id.img_back).setVisibility(View.GONE);
        // The request is made after the listeners and adapters exist, so a fast success can safely
        // call showChildTypeList.
        requestData();
    }

    public void requestData() {
        BaseRequestModelImpl.getInstance().getGoodsTypeList(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                // An error only shows a toast, and both lists keep their previous contents.
                ToastUtils.toastError(getActivity(), statusValues.getError_message());
            }

            @Override
            public void onSuccess(JSONObject resultJson) {
                List<GoodsTypeValue> listData = null;
                if (resultJson.has("goods_type_list")) {
                    listData = new Gson().fromJson(resultJson.optJSONArray("goods_type_list").toString(),
                            new TypeToken<List<GoodsTypeValue>>() {
                            }.getType());
                }
                // A missing "goods_type_list" key and a null result from Gson both end up as an
                // empty list, so the code after this point never sees null.
                if (listData == null) {
                    listData = new ArrayList<GoodsTypeValue>();
                }
                // Results replace what the list already holds.
                goodsTypeValueList.clear();
                goodsTypeValueList.addAll(listData);

                // The empty case skips showChildTypeList, because get(0) on an empty list would
                // throw IndexOutOfBoundsException.
                if (goodsTypeValueList.size() == 0) {
                    getSuccessNoData();
                } else {
                    getSuccess();
                    showChildTypeList(0);
                }

                // This refresh also covers the empty case, where showChildTypeList did not run.
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Position must be a valid index into goodsTypeValueList. For example, with 3 types, 0 to 2
     * are allowed.
     */
    private void showChildTypeList(int position) {
        // Every flag is cleared first, so only the chosen type is marked as selected.
        for (GoodsTypeValue typeValue : goodsTypeValueList) {
            typeValue.setSelect(false);
        }
        goodsTypeValueList.get(position).setSelect(true);
        typeAdapter.notifyDataSetChanged();

        goodsChildTypeList.clear();
        List<GoodsTypeValue> childList = goodsTypeValueList.get(position).getChild();
        // A type whose child list is null shows an empty grid.
        if (childList != null) {
            goodsChildTypeList.addAll(childList);
        }
        childTypeAdapter.notifyDataSetChanged();
        // Scrolls back to the top, so the new child list does not keep the previous scroll offset.
        childTypeRc.scrollToPosition(0);
    }

    @Override
    public int getContentViewResId() {
        // This layout must contain rc_type, rc_child_type, tv_title and img_back, because
        // onActivityCreated looks each of them up.
        return R.layout.fragment_goods_type;
    }
}
