/*
 * Shows the outcome of a merchant certification submission. The "isok" extra, default true,
 * chooses between a success message and failure content built from the "reason" extra. The title's
 * "完成" button returns to MainActivity with a tag extra and closes this screen. exa_back just
 * finishes, and exa_conn opens the phone dialer with the service number.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.utils.ToastUtils;

public class AttCenterActivity extends BaseRequestActivity implements View.OnClickListener {

    private LinearLayout exa_back;
    private TextView exa_content;
    private ImageView  exa_img;
    private TextView exa_textok;
    private LinearLayout exa_conn;
    private TextView exa_texttitle;
    private String type;
    private String from;
    private String reason;
    /**
     * Defaults to true, so a caller that omits "isok" gets the success layout.
     */
    private boolean isOk=true;
    /**
     * Number the contact row hands to call() for dialing.
     */
    private String serviceTel="4001234567";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        type=this.getIntent().getStringExtra("type");
        isOk=intent.getBooleanExtra("isok",true);
        reason=intent.getStringExtra("reason");
        from=intent.getStringExtra("from");

        initViews();
        setListener();
    }

    private void initViews() {
        //设置完成按钮
        setRightText("完成");
        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
                                       @Override
                                       public void onBtnRightClick() {
                                           // Finishing after starting MainActivity keeps this
                                           // result screen out of the back stack.
                                           startActivity(new Intent(getMContext(), MainActivity.class).putExtra("tag","ExaminActivity"));
                                           finish();
                                       }
                                   }
        );
        exa_content= (TextView) findViewById(R.id.exa_content);
        exa_img= (ImageView) findViewById(R.id.exa_img);
        exa_back= (LinearLayout) findViewById(R.id.exa_back);
        exa_textok= (TextView) findViewById(R.id.exa_textok);
        exa_conn= (LinearLayout) findViewById(R.id.exa_conn);
        exa_texttitle= (TextView) findViewById(R.id.exa_texttitle);

        // Failure branch. reason replaces the layout's text only when it is non-empty; otherwise
        // the layout's own content text stays.
        if(isOk==false) {
            setTitleText("审核失败");
            if(!TextUtils.isEmpty(reason)) {
                exa_content.setText(reason);
            }
            exa_img.setImageResource(R.drawable.exa_faile);
            exa_textok.setText("重新认证");
            exa_texttitle.setText("审核失败");
        }else{
            // Success branch. Only the title and content text change; the image, button and
            // heading keep their layout values.
            setTitleText("提交成功");
            exa_content.setText("入驻信息已成功提交，审核结果会以短信方式通知您。此过程大约需1-3个工作日");
        }

    }

    private void setListener() {
        exa_back.setOnClickListener(this);
        exa_conn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exa_back:
                finish();
                break;
            case R.id.exa_conn:
                // An empty number shows a toast instead of opening the dialer.
                if (!TextUtils.isEmpty(serviceTel)) {
                    call(serviceTel);
                } else {
                    ToastUtils.ToastShortMessage(this, "获取电话失败");
                }
                break;
            default:
                break;
        }
    }

    private void call(String serviceTel) {
        // ACTION_DIAL only opens the dialer with "tel:" plus the number filled in and does not
        // place the call.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + serviceTel));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_att_attcenter;
    }
}
