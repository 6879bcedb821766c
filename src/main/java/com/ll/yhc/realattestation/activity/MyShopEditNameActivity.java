/*
 * Lets the user edit a shop name that arrives in the "shopName" extra. The title bar's right
 * button checks the name and hands it to the presenter. The presenter answers through editSuccess
 * or editFail. On success, the edited text goes back to the caller with RESULT_OK and the screen
 * closes.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.realattestation.presenter.MyShopNameEditPresenterImpl;
import com.ll.yhc.realattestation.view.MyShopNameEditView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;

/**
 * 修改店铺名称
 */
public class MyShopEditNameActivity extends BaseRequestActivity implements View.OnClickListener,MyShopNameEditView {
    private EditText edShopName;
    private ImageView imgClear;
    /**
     * Starting name from the launching intent; it stays null when there is no intent or no such
     * extra.
     */
    private String shopName;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_edit_name;
    }
    /**
     * Created in onCreate before initViews, because the title-button listener set up there calls
     * it.
     */
    private MyShopNameEditPresenterImpl presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent =  getIntent();
        if(intent!=null){
            shopName= intent.getStringExtra("shopName");
        }
        presenter=new MyShopNameEditPresenterImpl(this);
        initViews();
        setListener();
    }
    private void initViews() {
        setRightText("确定");
        setTitleText("店铺名称");
        imgClear=(ImageView)findViewById(R.id.img_clear);
        edShopName=(EditText)findViewById(R.id.ed_shop_name);
        edShopName.setText(shopName);
        // Puts the cursor after the pre-filled name, so typing continues from its end.
        edShopName.setSelection(edShopName.getText().length());
        util.setEditTextInhibitInputSpeChat(edShopName);
        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // Checks run in order: empty text first, then length. Length counts the raw
                // characters, with no trimming. For example, "A" (1 character) or a 21-character
                // name gets a toast, and only 2 to 20 characters reach the presenter.
                if(TextUtils.isEmpty(edShopName.getText().toString())){
                    ToastUtils.ToastShortMessage(getMContext(), "店铺名称不能为空");
                }else if(edShopName.getText().length() <2 || edShopName.getText().length()>20){
                    ToastUtils.ToastShortMessage(getMContext(), "店铺名称长度不符");
                } else{
                    presenter.editName(edShopName.getText().toString());
                }
            }
        });
    }

    private void setListener() {
        imgClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Saves the trimmed text into shopName on every click, before the field is cleared; only
        // the clear icon is registered for clicks.
        shopName=edShopName.getText().toString().trim();
        switch(view.getId()){
            case R.id.img_clear:
                edShopName.setText("");
                break;
        }
    }

    @Override
    public void editSuccess() {
        ToastUtils.ToastShortMessage(this, "修改成功");
        Intent intent=new Intent();
        // The result is stored under the lowercase key "shopname", which is not the "shopName" key
        // read in onCreate.
        intent.putExtra("shopname", edShopName.getText().toString());
        setResult(RESULT_OK,intent);
        MyShopEditNameActivity.this.finish();
    }

    @Override
    public void editFail(StatusValues statusValues) {
        // Shows the error message from the presenter's status exactly as given.
        ToastUtils.ToastShortMessage(this,statusValues.getError_message());
    }
}
