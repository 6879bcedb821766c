/*
 * Provides a form for creating or editing a shipping-fee template. An optional "deliveryValues"
 * extra switches it to edit mode: the fields are prefilled and the delete row is shown. The title
 * bar's right button runs isEmpty and, if every field is filled, sends the template id (or "" for
 * a new one) and all 13 field texts to AddDeliveryPresenterImpl.addDelivery. The delete row calls
 * delDelivery with the same id. The presenter reports back through the AddDeliveryView callbacks,
 * and both success callbacks close the screen.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.realattestation.presenter.AddDeliveryPresenterImpl;
import com.ll.yhc.realattestation.values.DeliveryValues;
import com.ll.yhc.realattestation.view.AddDeliveryView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.StatusValues;

/**
 * 新建/编辑运费模板
 */

public class MyShopAddDeliveryModeActivity extends BaseRequestActivity implements View.OnClickListener, AddDeliveryView {

    /**
     * Besides this name field, there are three groups of four fields (jzh, jz, other), each
     * holding a start amount, start fee, extra amount and extra fee, in the order addDelivery
     * receives them.
     */
    private EditText edDeliveryTitle;
    private EditText edJzhNum;
    private EditText edJzhMoney;
    private EditText edJzhAddNum;
    private EditText edJzhAddMoney;
    private EditText edJzNum;
    private EditText edJzMoney;
    private EditText edJzAddNum;
    private EditText edJzAddMoney;
    private EditText edOtherNum;
    private EditText edOtherMoney;
    private EditText edOtherAddNum;
    private EditText edOtherAddMoney;
    private AddDeliveryPresenterImpl addDeliveryPresenter;
    private LinearLayout layoutDeleteDelivery;

    /**
     * Null means creating a new template; non-null means editing, and its id is the one sent for
     * both update and delete.
     */
    private DeliveryValues deliveryValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addDeliveryPresenter = new AddDeliveryPresenterImpl(this);
        // The extra must be read before initViews, because initViews chooses between create and
        // edit mode based on deliveryValues.
        Intent intent = getIntent();
        if (intent != null) {
            // The result stays null when the extra is absent, which selects create mode.
            deliveryValues = (DeliveryValues) intent.getSerializableExtra("deliveryValues");
        }
        initViews();
        setListener();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_add_delivery;
    }

    private void initViews() {
        setRightText("完成");
        edDeliveryTitle = (EditText) findViewById(R.id.ed_delivery_title);
        edJzhNum = (EditText) findViewById(R.id.ed_jzh_num);
        edJzhMoney = (EditText) findViewById(R.id.ed_jzh_money);
        edJzhAddNum = (EditText) findViewById(R.id.ed_jzh_add_num);
        edJzhAddMoney = (EditText) findViewById(R.id.ed_jzh_add_money);
        edJzNum = (EditText) findViewById(R.id.ed_jz_num);
        edJzMoney = (EditText) findViewById(R.id.ed_jz_money);
        edJzAddNum = (EditText) findViewById(R.id.ed_jz_add_num);
        edJzAddMoney = (EditText) findViewById(R.id.ed_jz_add_money);
        edOtherNum = (EditText) findViewById(R.id.ed_other_num);
        edOtherMoney = (EditText) findViewById(R.id.ed_other_money);
        edOtherAddNum = (EditText) findViewById(R.id.ed_other_add_num);
        edOtherAddMoney = (EditText) findViewById(R.id.ed_other_add_money);
        layoutDeleteDelivery = (LinearLayout) findViewById(R.id.layout_delete_delivery);
        // In edit mode, each field is prefilled from the matching getter and the delete row is
        // made visible.
        if (deliveryValues != null) {
            setTitleText("编辑运费模板");
            layoutDeleteDelivery.setVisibility(View.VISIBLE);
            edDeliveryTitle.setText(deliveryValues.getName());
            edJzhNum.setText(deliveryValues.getJzh_start());
            edJzhMoney.setText(deliveryValues.getJzh_start_fee());
            edJzhAddNum.setText(deliveryValues.getJzh_extra());
            edJzhAddMoney.setText(deliveryValues.getJzh_extra_fee());
            edJzNum.setText(deliveryValues.getJz_start());
            edJzMoney.setText(deliveryValues.getJz_start_fee());
            edJzAddNum.setText(deliveryValues.getJz_extra());
            edJzAddMoney.setText(deliveryValues.getJz_extra_fee());
            edOtherNum.setText(deliveryValues.getOther_start());
            edOtherMoney.setText(deliveryValues.getOther_start_fee());
            edOtherAddNum.setText(deliveryValues.getOther_extra());
            edOtherAddMoney.setText(deliveryValues.getOther_extra_fee());
        } else {
            setTitleText("新建运费模板");
            // Hiding the delete row in create mode means onClick can only receive a delete tap
            // while deliveryValues is set.
            layoutDeleteDelivery.setVisibility(View.GONE);
        }
        // The save action is wired to the shared title bar's right button, labelled "完成" above,
        // rather than to a view in this layout.
        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // isEmpty returns true only when every field has text, so the request is sent only
                // for a complete form.
                if (isEmpty()) {
                    if (deliveryValues != null) {
                        // Edit mode sends the existing template id so the presenter targets that
                        // template.
                        addDeliveryPresenter.addDelivery(deliveryValues.getId(), edDeliveryTitle.getText().toString(), edJzhNum.getText().toString(), edJzhMoney.getText().toString()
                                , edJzhAddNum.getText().toString(), edJzhAddMoney.getText().toString()
                                , edJzNum.getText().toString(), edJzMoney.getText().toString(), edJzAddNum.getText().toString(), edJzAddMoney.getText().toString()
                                , edOtherNum.getText().toString(), edOtherMoney.getText().toString(), edOtherAddNum.getText().toString(), edOtherAddMoney.getText().toString());
                    } else {
                        // Create mode sends an empty id in place of a template id; the remaining
                        // arguments are identical to the edit call.
                        addDeliveryPresenter.addDelivery("", edDeliveryTitle.getText().toString(), edJzhNum.getText().toString(), edJzhMoney.getText().toString()
                                , edJzhAddNum.getText().toString(), edJzhAddMoney.getText().toString()
                                , edJzNum.getText().toString(), edJzMoney.getText().toString(), edJzAddNum.getText().toString(), edJzAddMoney.getText().toString()
                                , edOtherNum.getText().toString(), edOtherMoney.getText().toString(), edOtherAddNum.getText().toString(), edOtherAddMoney.getText().toString());
                    }
                }
            }
        });
    }

    private void setListener() {
        layoutDeleteDelivery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_delete_delivery:
                // Uses deliveryValues without a null check; this relies on the row being visible
                // only in edit mode.
                addDeliveryPresenter.delDelivery(deliveryValues.getId());
                break;
        }
    }

    @Override
    public void addSuccess() {
        // Finishing returns the user to the previous screen once the presenter reports the save as
        // successful.
        ToastUtils.ToastShortMessage(this, "添加成功!");
        finish();
    }

    @Override
    public void addFail(StatusValues statusValues) {
        // The screen stays open on failure, so the entered values remain and can be corrected and
        // sent again.
        ToastUtils.ToastShortMessage(this, statusValues.getError_message());
    }

    /**
     * Returns true when every field is filled in; otherwise shows a hint and returns false.
     */
    private boolean isEmpty() {
        // The checks run in a fixed order and stop at the first failure. For example, with the
        // name and every group blank, only the name hint is shown.
        if (TextUtils.isEmpty(edDeliveryTitle.getText())) {
            ToastUtils.ToastShortMessage(this, "请填写模板名称!");
            return false;
        }
        // A group counts as incomplete if any one of its four fields is empty. Text made only of
        // spaces passes, because TextUtils.isEmpty checks only for null or zero length.
        if (TextUtils.isEmpty(edJzhNum.getText()) || TextUtils.isEmpty(edJzhMoney.getText())
                || TextUtils.isEmpty(edJzhAddNum.getText()) || TextUtils.isEmpty(edJzhAddMoney.getText())) {
            ToastUtils.ToastShortMessage(this, "请完成江浙沪地区!");
            return false;
        }
        if (TextUtils.isEmpty(edJzNum.getText()) || TextUtils.isEmpty(edJzMoney.getText())
                || TextUtils.isEmpty(edJzAddNum.getText()) || TextUtils.isEmpty(edJzAddMoney.getText())) {
            ToastUtils.ToastShortMessage(this, "请完成疆藏地区!");
            return false;
        }
        if (TextUtils.isEmpty(edOtherNum.getText()) || TextUtils.isEmpty(edOtherMoney.getText())
                || TextUtils.isEmpty(edOtherAddNum.getText()) || TextUtils.isEmpty(edOtherAddMoney.getText())) {
            ToastUtils.ToastShortMessage(this, "请完成其他地区!");
            return false;
        }

        return true;
    }

    @Override
    public void delDeliveryFail(StatusValues statusValues) {
        // Shows the server's error message and leaves the form open, so a failed delete can be
        // tried again.
        ToastUtils.ToastShortMessage(this, statusValues.getError_message());

    }

    @Override
    public void delDeliverySuccess() {
        // After a successful delete the screen closes, since the template it was editing no longer
        // exists.
        ToastUtils.ToastShortMessage(this, "删除成功!");
        finish();
    }
}
