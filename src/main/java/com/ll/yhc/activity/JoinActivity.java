package com.ll.yhc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 加盟: applies to join as an agent with a contact name, mobile and area, sent through the
 * model's join request. Success closes the page.
 */
public class JoinActivity extends BaseRequestActivity {
    private EditText nameEt;
    private EditText mobileEt;
    private EditText areaEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("加盟");
        nameEt = (EditText) findViewById(R.id.et_name);
        mobileEt = (EditText) findViewById(R.id.et_mobile);
        areaEt = (EditText) findViewById(R.id.et_area);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = nameEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        String area = areaEt.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.ToastShortMessage(mContext, "姓名不能为空");
            return;
        }
        if (!util.isMobile(mobile)) {
            ToastUtils.ToastShortMessage(mContext, "手机号码格式不正确");
            return;
        }
        if (area.isEmpty()) {
            ToastUtils.ToastShortMessage(mContext, "所在地区不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("area", area);
        BaseRequestModelImpl.getInstance().join(map, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                ToastUtils.toastError(mContext, statusValues.getError_message());
            }

            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.ToastShortMessage(mContext, "提交成功");
                finish();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_join;
    }
}
