/*
 * Shows goods in a two-column grid, filled either from a bean passed in the arguments or from a
 * presenter request. onCreateView reads three argument keys: "GoodsCommissionValues", "position"
 * and "id". At position 0 it shows the bundled bean's goods directly. At any other position it
 * asks the presenter for the list matching "id", and the result comes back through getDataSuccess.
 * initView has to run before either path, because both of them set an adapter on recycler_view.
 */
package com.ll.yhc.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ll.yhc.R;
import com.ll.yhc.adapter.GoodsListAdapter2;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.presenter.GoodsListPresenter2Impl;
import com.ll.yhc.values.GoodsCommissionValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.GoodsListView2;

public class GoodsListFragment extends BaseFragment implements GoodsListView2 {

    private RecyclerView                recycler_view;

    private GoodsListPresenter2Impl     presenter;

    /**
     * The arguments must carry the keys that onCreateView reads, because the bundle is stored
     * unchanged.
     */
    public static GoodsListFragment  getInstance(Bundle args){
        GoodsListFragment   fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return  fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_list_2, container, false);
        Bundle args = getArguments();
        GoodsCommissionValues bean = (GoodsCommissionValues) args.getSerializable("GoodsCommissionValues");
        int pos = args.getInt("position");
        int iscommission = args.getInt("id");
          initView(view);
        presenter = new GoodsListPresenter2Impl(this);
        // The bundled bean is only read on this branch, so callers at other positions do not need
        // to supply it.
        if (pos == 0){
            final GoodsListAdapter2 adapter = new GoodsListAdapter2(getContext(), bean.getGoods_list());
            recycler_view.setAdapter(adapter);
        }else {
            // No adapter is set here, so the grid stays empty until the presenter calls
            // getDataSuccess.
            presenter.getGoodsCommissionList(iscommission);
        }
        return view;
    }

    private void initView(View view) {
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        // With nested scrolling off, the grid does not take part in nested scrolling with an
        // enclosing scroll parent.
        recycler_view.setNestedScrollingEnabled(false);
    }


    @Override
    public void getDataSuccess(GoodsCommissionValues bean) {
        // Each success builds a new adapter instead of updating the old one, so earlier results
        // are dropped.
        final GoodsListAdapter2 adapter = new GoodsListAdapter2(getContext(), bean.getGoods_list());
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void getDataFailure(StatusValues values) {

    }
}
