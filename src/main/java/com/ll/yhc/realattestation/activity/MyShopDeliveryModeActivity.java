/*
 * Lists the shop's delivery templates and lets the user add, edit, set a default or, in selection
 * mode, pick one. The presenter refetches the list on every onResume, so returning from the add or
 * edit screen shows the changes. Setting a default stores the tapped index, asks the presenter,
 * and on success updates the flags locally without refetching. When isSelect is set, an item tap
 * returns the template's id and name.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.realattestation.adapter.GoodsDeliveryRecycleAdapter;
import com.ll.yhc.realattestation.presenter.MyDeliveryListPresenterImpl;
import com.ll.yhc.realattestation.values.DeliveryValues;
import com.ll.yhc.realattestation.view.MyDeliveryListView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyShopDeliveryModeActivity extends BaseRequestActivity implements View.OnClickListener, GoodsDeliveryRecycleAdapter.OnItemViewOnCLickListener, MyDeliveryListView {

    private LinearLayout layoutAddDelivery;
    private GoodsDeliveryRecycleAdapter deliveryRecycleAdapter;
    private RecyclerView recyclerView;
    private List<DeliveryValues> dataList = new ArrayList<DeliveryValues>();
    private MyDeliveryListPresenterImpl deliveryListPresenter;
    /**
     * Read from the intent's "isSelect" extra and handed to the adapter, which decides how items
     * look and respond in selection mode.
     */
    private boolean isSelect;
    private String defaultId;
    private String defaultName;
    /**
     * Remembered between onSetDefaultDelivery and setDefaultSuccess, so dataList must keep the
     * same order until the reply arrives.
     */
    private int defaultIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliveryListPresenter = new MyDeliveryListPresenterImpl(this);
        Intent intent = getIntent();
        if (intent != null) {
            isSelect = intent.getBooleanExtra("isSelect", false);
        }
        initViews();
        setListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list after returning from MyShopAddDeliveryModeActivity.
        deliveryListPresenter.getMyDeliveryList();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_delivery_list;
    }

    private void initViews() {
        setTitleText("运费模板");
        layoutAddDelivery = (LinearLayout) findViewById(R.id.layout_add_delivery);
        recyclerView = (RecyclerView) findViewById(R.id.rl_delivery);

        deliveryRecycleAdapter = new GoodsDeliveryRecycleAdapter(this, dataList, isSelect);
        recyclerView.addItemDecoration(new SpaceItemDecoration(2));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(deliveryRecycleAdapter);
    }

    private void setListener() {
        layoutAddDelivery.setOnClickListener(this);
        deliveryRecycleAdapter.setOnItemViewOnCLickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add_delivery:
                Intent intent = new Intent(this, MyShopAddDeliveryModeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onEditDelivery(int position) {
        Intent intent = new Intent(this, MyShopAddDeliveryModeActivity.class);
        Bundle bundle = new Bundle();
        // The chosen template is passed whole under "deliveryValues", and the add screen opens in
        // edit mode.
        bundle.putSerializable("deliveryValues", dataList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onSetDefaultDelivery(int position) {
        this.defaultIndex = position;
        deliveryListPresenter.setDeliveryDefault(dataList.get(position).getId());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // The name is returned under the key "title", not "name".
        intent.putExtra("id", dataList.get(position).getId());
        intent.putExtra("title", dataList.get(position).getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getFail(StatusValues status) {
        ToastUtils.ToastShortMessage(this, status.getError_message());
    }

    @Override
    public void getSuccess(ArrayList<DeliveryValues> deliveryValues) {
        // With several templates flagged "1", the last one wins, because the loop keeps
        // overwriting defaultId and defaultName.
        if (deliveryValues != null && deliveryValues.size() > 0) {
            for (DeliveryValues deliveryValues1 : deliveryValues) {
                if (deliveryValues1.getIs_default().equals("1")) {
                    defaultId = deliveryValues1.getId();
                    defaultName = deliveryValues1.getName();
                }
            }
        }

        // The list is replaced, not appended, so repeated onResume loads do not create duplicates.
        dataList.clear();
        if (deliveryValues != null) {
            dataList.addAll(deliveryValues);
        }
        deliveryRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDefaultSuccess() {
        // Only one template ends up flagged "1": every flag is reset first, then the stored index
        // is set, so choosing index 2 of 4 gives "0","0","1","0".
        for (DeliveryValues deliveryValues : dataList) {
            deliveryValues.setIs_default("0");
        }
        dataList.get(defaultIndex).setIs_default("1");
        deliveryRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDefaultFail(StatusValues status) {
        ToastUtils.ToastShortMessage(this, status.getError_message());
    }

}
