/*
 * Runs batch actions on the goods selected in one list. The goodsType extra decides the buttons.
 * For type 1, the left button refreshes and the right takes goods off sale ("off"). For any other
 * type, the left puts goods on sale ("on") and the right deletes them ("del"). A
 * GoodsManageFragment in batch mode holds the list. Each button press rebuilds the selected ids
 * from that fragment before sending them to the presenter, whose callbacks report the result.
 */
package com.ll.yhc.realattestation.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.realattestation.fragment.GoodsManageFragment;
import com.ll.yhc.realattestation.presenter.GoodsBatchManagePresenterImpl;
import com.ll.yhc.realattestation.values.GoodsBean;
import com.ll.yhc.realattestation.view.GoodsBatchManageView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商家店铺批量管理界面
 */
public class MyShopGoodsBatchManageActivity extends BaseRequestActivity implements  View.OnClickListener,GoodsBatchManageView{
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Value 1 selects refresh/off; any other value, including the default 0 when the extra is
     * missing, selects on/delete.
     */
    private int goodsType;
    private GoodsManageFragment fragment;
    private GoodsBatchManagePresenterImpl presenter;
    /**
     * Ids of the selected goods at the moment of the last button press; hasSelected clears and
     * refills it each time.
     */
    private ArrayList<String> idArray=new ArrayList<>();
    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_goods_batch_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter=new GoodsBatchManagePresenterImpl(this);
        goodsType=getIntent().getIntExtra("goodsType",0);
        initViews();
        setListener();
        initData();
    }

    private void initViews() {
        setTitleText("批量管理");
        tvLeft=(TextView)findViewById(R.id.tv_left);
        tvRight=(TextView)findViewById(R.id.tv_right);
        if(goodsType==1){
            tvLeft.setText("刷新");
            tvRight.setText("下架");
        }else {
            tvLeft.setText("上架");
            tvRight.setText("删除");
        }
    }

    private void setListener() {
          tvLeft.setOnClickListener(this);
          tvRight.setOnClickListener(this);
    }

    private void initData() {
        FragmentManager fragmentManager=getSupportFragmentManager();
        // A re-created activity keeps the fragment restored with it.
        fragment=(GoodsManageFragment)fragmentManager.findFragmentById(R.id.frlayout_content);
        if(fragment!=null){
            return;
        }
        fragment=new GoodsManageFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("goodsType",goodsType);
        bundle.putBoolean("isBatchManger",true);
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().add(R.id.frlayout_content,fragment).show(fragment).commit();

    }
    /**
     * Last status sent to onBatchUpdate ("on", "off" or "del"). onSuccess reads it to choose the
     * toast, so it is assigned before each update call. A batch refresh leaves it unchanged and
     * reports through onRefreshSuccess instead.
     */
    private String status;
    @Override
    public void onClick(View view) {

        switch(view.getId()){
            case R.id.tv_left:
                // hasSelected must run before the copy below, since it is what fills idArray.
                if(hasSelected()==false){
                    ToastUtils.ToastShortMessage(getApplicationContext(),"请选择要操作的商品");
                    return;
                }
                if(goodsType==1){
                    // Copies the ids into an array, because the presenter methods take String[].
                    String[] ids=new String[idArray.size()];
                    for(int i=0;i<idArray.size();i++){
                        ids[i]=idArray.get(i);
                    }
                    presenter.onBatchRefresh(ids);
                }else {
                    status="on";
                    String[] ids=new String[idArray.size()];
                    for(int i=0;i<idArray.size();i++){
                        ids[i]=idArray.get(i);
                    }
                    presenter.onBatchUpdate(status,ids);
                }
              break;
            case R.id.tv_right:
                if(hasSelected()==false){
                    ToastUtils.ToastShortMessage(getApplicationContext(),"请选择要操作的商品");
                    return;
                }
                // The right button's status depends only on goodsType: "off" for type 1, "del"
                // otherwise.
                if(goodsType==1){
                    status="off";
                }else {
                    status="del";
                }
                String[] ids=new String[idArray.size()];
                for(int i=0;i<idArray.size();i++){
                    ids[i]=idArray.get(i);
                }
                presenter.onBatchUpdate(status,ids);
               break;
        }
    }
    /**
     * Returns true when at least one item in the fragment's list is selected. It also replaces
     * idArray with those items' ids as strings, in list order. For example, selected items with
     * ids 5 and 9 give ["5","9"]. A null or empty list returns false and leaves idArray empty.
     */
    private boolean hasSelected(){
        boolean has=false;
        idArray.clear();
        List<GoodsBean> datalist= fragment.getDataList();
        if(datalist!=null && datalist.size()!=0){
            for(GoodsBean bean:datalist){
                if(bean.isSelected()){
                    has=true;
                    idArray.add(String.valueOf(bean.getId()));
                }
            }
        }
        return has;
    }

    @Override
    public void onFail(StatusValues statusValues) {
        ToastUtils.ToastShortMessage(this,statusValues.getError_message());
    }

    @Override
    public void onSuccess() {
        if(status.equals("on")){
            ToastUtils.ToastShortMessage(this,"上架成功");
        }else if(status.equals("off")){
            ToastUtils.ToastShortMessage(this,"下架成功");
        }else if(status.equals("del")){
            ToastUtils.ToastShortMessage(this,"删除成功");
        }
        // Reloads the fragment's list after on/off/delete; a successful refresh only shows a
        // toast.
        fragment.refresh();
    }

    @Override
    public void onRefreshSuccess() {
        ToastUtils.ToastShortMessage(this,"刷新成功");
    }
}
