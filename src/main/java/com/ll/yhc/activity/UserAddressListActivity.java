/*
 * Lists the user's shipping addresses and lets them set a default, delete, edit or add one. When
 * opened with tag "goodsdetail" or "confirmorder", the user can also pick an address to return to
 * the caller. The list is fetched through AddressListPresenterImpl on every onResume, so returning
 * from ShippingAddressManagementActivity refreshes it. The presenter answers through the v_
 * callbacks, which replace dataList and rebuild the adapter. Row actions arrive from the adapter
 * delegate with a position that indexes dataList. Leaving by the back arrow or the back key
 * returns the first address, if any, as the result.
 */
package com.ll.yhc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.ll.yhc.R;
import com.ll.yhc.adapter.UserAddressAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.AddressListPresenterImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserAddress;
import com.ll.yhc.view.AddressListView;

import java.util.ArrayList;
import java.util.List;

public class UserAddressListActivity extends BaseRequestActivity implements UserAddressAdapter.UserAddressAdapterDelegate,View.OnClickListener,AdapterView.OnItemClickListener,AddressListView{
        private ImageView btnLeft;
        private TextView btnRight;
        private TextView tvTitle;
        private TextView btnAddNewAddress;
        private ListView mListView;
        private UserAddressAdapter userAddressAdapter;
        /**
         * Backs the list rows and is replaced wholesale by each successful fetch, so adapter
         * positions are only valid against the latest fetch.
         */
        private List<UserAddress> dataList= new ArrayList<>();
        private UserAddress userAddress;
        private AddressListPresenterImpl addressListPresenter;
        /**
         * Row index of the last set-default or delete request. v_deleteAddressSuccess removes this
         * index, so it must still match dataList when the server replies.
         */
        private int selectPosition;
        /**
         * Caller marker read from the "tag" extra. It stays empty when no extras are passed, which
         * leaves row taps inactive.
         */
        private String tag="";//判断是哪个页面跳转
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTitleBarVisible(View.GONE);
            Intent intent=getIntent();
            if (intent!=null){
                Bundle extras=intent.getExtras();
                if(extras!=null){
                    tag= extras.getString("tag", "");
                }
            }
            initViews();
            setListener();
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Fetching here rather than in onCreate reloads the list each time the activity
            // returns to the foreground. A new presenter is built on each call.
            initDate();
        }

        private void initDate() {
            addressListPresenter=new AddressListPresenterImpl(this);
            addressListPresenter.getAddressList();
        }

        private void initViews() {
            btnLeft= (ImageView) findViewById(R.id.img_back);
            btnRight= (TextView) findViewById(R.id.btn_next);
            btnRight.setText("保存");
            btnRight.setVisibility(View.GONE);
            tvTitle=(TextView)findViewById(R.id.tv_title);
            tvTitle.setText("收货地址");
            btnAddNewAddress= (TextView) findViewById(R.id.btn_add_new_address);
            mListView= (ListView) findViewById(R.id.list_address);
            // Row taps are wired only for the two picker callers. From any other page a tap does
            // nothing, and rows are managed through the adapter's own actions.
            if (tag.equals("goodsdetail") || tag.equals("confirmorder")) {
                mListView.setOnItemClickListener(this);
            }
        }
        private void setListener(){
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
            btnAddNewAddress.setOnClickListener(this);

        }
        @Override
        public int getContentViewResId() {
            return R.layout.activity_user_address_list;
        }

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.img_back:
                    // The first address is handed back as RESULT_OK, so a caller waiting for a
                    // result still gets one when the user leaves without tapping a row. With an
                    // empty list no result is set.
                    if(dataList != null && dataList.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("userAddress", dataList.get(0));
                        setResult(Activity.RESULT_OK, intent);
                    }
                    UserAddressListActivity.this.finish();
                    break;
                case R.id.btn_next:
                    break;
                case R.id.btn_add_new_address:
                    // Type 0 opens the management screen for a new address. editUserAddress uses
                    // type 1 and passes the row under the "UserAddress" key.
                    startActivity(new Intent(UserAddressListActivity.this,ShippingAddressManagementActivity.class).putExtra("type", 0));
                    break;
            }
        }
        @Override
        protected void onDestroy() {
            super.onDestroy();
        }

        private List<UserAddress> getData(){
            dataList= new ArrayList<>();
            for(int i=0;i<31;i++){
                userAddress=new UserAddress();
                userAddress.setName("姓名"+i);
                userAddress.setMobile("手机号码"+i);
                userAddress.setAddress("详细街道地址"+i);
                dataList.add(userAddress);
            }
            return dataList;
        }

        @Override
        public void setDefaultAddress(int position) {
            selectPosition=position;
            addressListPresenter.postSetDefaultAddress(dataList.get(position).getId());
        }

        @Override
        public void deleteUserAddress(final int position) {
            selectPosition=position;
            // Deletion needs confirmation. The left button only closes the dialog; the right one
            // closes it and sends the delete for that row's id.
            final MaterialDialog dialog = new MaterialDialog(getMContext());
            dialog.isTitleShow(false).content("是否确认删除地址?")
                    .btnText("取消", "确定")
                    .show();
            dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
                @Override
                public void onBtnLeftClick() {
                    dialog.dismiss();
                }
            });
            dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
                @Override
                public void onBtnRightClick() {
                    dialog.dismiss();
                    addressListPresenter.postDeleteAddress(dataList.get(position).getId());
                }
            });
        }

        @Override
        public void editUserAddress(int position) {
            Intent intent=new Intent(this,ShippingAddressManagementActivity.class);
            intent.putExtra("UserAddress",dataList.get(position));
            intent.putExtra("type", 1);
            startActivity(intent);
        }

        @Override
        public void v_getAddressListSuccess(ArrayList<UserAddress> arrayList) {
            dataList=arrayList;
            // A lone address whose is_default parses to 0 is made default automatically. Its
            // success callback triggers another fetch, which rebuilds the adapter.
            if(dataList.size() == 1 && Integer.valueOf(dataList.get(0).getIs_default() )== 0){
                addressListPresenter.postSetDefaultAddress(dataList.get(0).getId());
            }
            userAddressAdapter=new UserAddressAdapter(this,arrayList);
            userAddressAdapter.setUserAddressAdapterDelegate(this);
            mListView.setAdapter(userAddressAdapter);
        }

        @Override
        public void v_getAddressListFail(StatusValues statusValues) {
            ToastUtils.ToastShortMessage(UserAddressListActivity.this,statusValues.getError_message());
        }

        @Override
        public void v_deleteAddressSuccess() {
            // dataList is the same list object passed to the adapter in v_getAddressListSuccess.
            // Removing the row at selectPosition and notifying therefore redraws the list without
            // a new fetch.
            dataList.remove(selectPosition);
            userAddressAdapter.notifyDataSetChanged();
            ToastUtils.ToastShortMessage(this,"删除成功");
        }

        @Override
        public void v_deleteAddressFail(StatusValues statusValues) {
            ToastUtils.ToastShortMessage(this,statusValues.getError_message());
        }

        @Override
        public void v_setAddressDefaultSuccess() {
            // Instead of patching rows locally, the whole list is fetched again so every row's
            // default flag comes from the server.
            addressListPresenter.getAddressList();
            ToastUtils.ToastShortMessage(this,"设置成功");
        }

        @Override
        public void v_setAddressDefaultFail(StatusValues statusValues) {
            // Redraws the rows from the unchanged dataList.
            userAddressAdapter.notifyDataSetChanged();
            ToastUtils.ToastShortMessage(this,statusValues.getError_message());
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (tag.equals("confirmorder") || tag.equals("goodsdetail")) {
                Intent intent = new Intent();
                intent.putExtra("userAddress", dataList.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        /**
         * Mirrors the back arrow: it returns the first address, if any, and finishes. It returns
         * false for every key, so no key event is reported as handled.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if(dataList != null && dataList.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("userAddress", dataList.get(0));
                        setResult(Activity.RESULT_OK, intent);
                    }
                    finish();
                    break;
                default:
                    break;
            }
            return false;
        }
}
