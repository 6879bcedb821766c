/*
 * Shows the user's verified identity details. The presenter is created in onCreate, and getInfo
 * runs on every onResume, so data reloads each time the screen returns to the foreground.
 * getInfoSuccess fills the name, ID number, phone, address and key fields and loads three ID
 * images with Glide. getInfoFail shows the server's error message. The other AttestationInfoView
 * callbacks have empty bodies.
 */
package com.ll.yhc.realattestation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.realattestation.presenter.AttInforPresenterImpl;
import com.ll.yhc.realattestation.values.AttestationInfoValues;
import com.ll.yhc.realattestation.values.LicesValues;
import com.ll.yhc.realattestation.values.MerchantValues;
import com.ll.yhc.realattestation.view.AttestationInfoView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public class AttInforActivity extends BaseRequestActivity implements View.OnClickListener,AttestationInfoView {
    private TextView nickname;
    private TextView cardnum;
    private TextView phonenum;
    private TextView address;
    private TextView snum;
    private LinearLayout att_line_changephone;
    /**
     * Created with this activity as its view; results come back through getInfoSuccess and
     * getInfoFail.
     */
    private AttInforPresenterImpl attInforPresenter;
    private ImageView att_img_z;
    private ImageView att_img_f;
    private ImageView att_img_sz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attInforPresenter = new AttInforPresenterImpl(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show after onCreate and again on every return, so changes made on
        // other screens appear here.
        attInforPresenter.getInfo();
    }

    private void initViews() {
        att_line_changephone= (LinearLayout) findViewById(R.id.att_line_changephone);

        setTitleText("实名认证");
        nickname= (TextView) findViewById(R.id.nickname);
        cardnum= (TextView) findViewById(R.id.cardnum);
        phonenum= (TextView) findViewById(R.id.phonenum);
        address= (TextView) findViewById(R.id.address);
        snum= (TextView) findViewById(R.id.snum);
        att_img_z= (ImageView) findViewById(R.id.att_img_z);
        att_img_f= (ImageView) findViewById(R.id.att_img_f);
        att_img_sz= (ImageView) findViewById(R.id.att_img_sz);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_att_changeinfo;
    }

    /**
     * Status and licence callbacks belong to the shared view interface; this screen does nothing
     * with them.
     */
    @Override
    public void getStatusSuccess(MerchantValues values) {

    }

    @Override
    public void getStatusFail(StatusValues values) {

    }

    @Override
    public void getInfoSuccess(AttestationInfoValues values) {
        nickname.setText(values.getId_card_name());
        cardnum.setText(values.getId_card_no());
        phonenum.setText(values.getPhone());
        address.setText(values.getAddress());
        snum.setText(values.getSecret_key());
        // Entries 0, 1 and 2 of getId_card_list go to att_img_z, att_img_f and att_img_sz. An
        // array shorter than three throws ArrayIndexOutOfBoundsException. Each image shows the
        // default shape while loading and on error, and SOURCE caches the original download on
        // disk.
        Glide.with(this).load(values.getId_card_list()[0])
                .placeholder(R.drawable.shape_img_default)
                .error(R.drawable.shape_img_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(att_img_z);
        Glide.with(this).load(values.getId_card_list()[1])
                .placeholder(R.drawable.shape_img_default)
                .error(R.drawable.shape_img_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(att_img_f);
        Glide.with(this).load(values.getId_card_list()[2])
                .placeholder(R.drawable.shape_img_default)
                .error(R.drawable.shape_img_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(att_img_sz);
    }

    @Override
    public void getInfoFail(StatusValues values) {
        // Only the error text is shown; fields keep what an earlier success put there.
        ToastUtils.ToastShortMessage(this,values.getError_message());


    }

    @Override
    public void getLicesListSuccess(ArrayList<LicesValues> list) {

    }

    @Override
    public void addLicesSuccess() {

    }

    @Override
    public void upLoadLicesSuccess(ArrayList<String> strList) {

    }

    @Override
    public void upLoadBusLicesSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses Glide requests only on the main thread, where Glide.with(Activity) is allowed,
        // and only when the destroy is not from finishing and the activity is not yet destroyed
        // (Glide.with throws then; isDestroyed() is already true here).
        if (Util.isOnMainThread() && !isFinishing() && !isDestroyed()) {
            Glide.with(this).pauseRequests();
        }

    }
}
