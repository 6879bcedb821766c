/*
 * Lets the user pick one of three gender rows, marking the chosen row with its select image and
 * passing each tap to the presenter. The starting value comes from the launching intent's "gender"
 * int extra. A tap updates the marks at once and calls the presenter, which answers through the
 * two view callbacks. On success the activity hands RESULT_OK back to its caller and closes; on
 * failure it stays open and shows the error message from the returned status values.
 */
package com.ll.yhc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.EditSexPresenterImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.EditSexView;

public class UserEditSexActivity extends BaseRequestActivity implements View.OnClickListener, EditSexView {

    private EditSexPresenterImpl editSexPresenter;
    private LinearLayout layoutMan, layoutMale, layoutSecret;
    private ImageView imgSelect1, imgSelect2, imgSelect3;
    /**
     * Selected code shared by the initial display and the click handler: 1 for the man row, 2 for
     * the male row, 0 for the secret row.
     */
    private int gender_host;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_sex_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListener();
        // The presenter is created last, but clicks are only delivered after onCreate returns, so
        // editSexPresenter is set before onClick can use it.
        intdate();
    }

    private void intdate() {
        editSexPresenter = new EditSexPresenterImpl(this);
    }

    private void initViews() {
        setTitleText("性别");
        imgSelect1 = findViewById(R.id.img_select1);
        imgSelect2 = findViewById(R.id.img_select2);
        imgSelect3 = findViewById(R.id.img_select3);
        layoutMan = findViewById(R.id.layout_man);
        layoutMale = findViewById(R.id.layout_male);
        layoutSecret = findViewById(R.id.layout_secret);

        if (null != getIntent()) {
            // A missing extra defaults to 0, which marks the secret row; any value other than 0, 1
            // or 2 changes none of the three images.
            gender_host = getIntent().getIntExtra("gender", 0);
            if (gender_host == 1) {
                imgSelect1.setVisibility(View.VISIBLE);
                imgSelect2.setVisibility(View.GONE);
                imgSelect3.setVisibility(View.GONE);
            } else if (gender_host == 2) {
                imgSelect1.setVisibility(View.GONE);
                imgSelect2.setVisibility(View.VISIBLE);
                imgSelect3.setVisibility(View.GONE);
            } else if (gender_host == 0) {
                //保密
                imgSelect1.setVisibility(View.GONE);
                imgSelect2.setVisibility(View.GONE);
                imgSelect3.setVisibility(View.VISIBLE);
            }
        }


    }

    private void setListener() {
        layoutMan.setOnClickListener(this);
        layoutMale.setOnClickListener(this);
        layoutSecret.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_man:
                gender_host = 1;
                imgSelect1.setVisibility(View.VISIBLE);
                imgSelect2.setVisibility(View.GONE);
                imgSelect3.setVisibility(View.GONE);
                // The marks and gender_host change before the request is sent, so they keep the
                // new choice even if the presenter later reports failure.
                editSexPresenter.onEditSex(gender_host);
                break;
            case R.id.layout_male:
                gender_host = 2;
                imgSelect1.setVisibility(View.GONE);
                imgSelect2.setVisibility(View.VISIBLE);
                imgSelect3.setVisibility(View.GONE);
                editSexPresenter.onEditSex(gender_host);
                break;
            case R.id.layout_secret:
                gender_host = 0;
                imgSelect1.setVisibility(View.GONE);
                imgSelect2.setVisibility(View.GONE);
                imgSelect3.setVisibility(View.VISIBLE);
                editSexPresenter.onEditSex(gender_host);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void v_onEditSexSuccess() {
        // The result has to be set before finish() for the caller to receive RESULT_OK.
        setResult(RESULT_OK);
        finish();
        ToastUtils.ToastShortMessage(getMContext(), "修改成功");
    }

    @Override
    public void v_onEditSexFail(StatusValues statusValues) {
        // The screen stays open on failure, so the user can tap a row again to retry.
        ToastUtils.ToastShortMessage(getMContext(), statusValues.getError_message());
    }
}
