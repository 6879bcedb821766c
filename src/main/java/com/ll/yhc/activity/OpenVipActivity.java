/*
 * Screen for buying the yearly VIP membership. It loads the price and benefits from getVipInfo and
 * shows the user's nickname and avatar. It shows the buy button and the agreement row only when
 * the stored user level is 0. Tapping buy needs the agreement checkbox ticked and opens
 * SelectPayWayActivity with the price. When that screen returns RESULT_OK, payVip is called with
 * the chosen pay method, and PayUtil runs the Alipay or WeChat payment from the server's reply. A
 * clickable span in the agreement text fetches the agreement URL and opens it in a WebView.
 */
package com.ll.yhc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.PayUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.VipInfoValue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OpenVipActivity extends BaseRequestActivity {
    private TextView openVipTv, userLevelTv, userNameTv, quanYiTv;
    private ImageView avatarImg;
    private int userLevel;
    TextView agreementTv;
    /**
     * Stays null until getVipInfo succeeds. The buy click reads its price, which is why the button
     * stays unclickable until then.
     */
    VipInfoValue vipInfoValue;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userNameTv = findViewById(R.id.tv_user_name);
        quanYiTv = findViewById(R.id.tv_vip_quanyi);
        openVipTv = findViewById(R.id.tv_open_vip);
        userLevelTv = findViewById(R.id.tv_user_level);
        agreementTv = findViewById(R.id.tv_notice);
        checkBox = findViewById(R.id.checkbox);
        userLevel = util.getUserLevel();
        setTitleText("VIP会员");
        openVipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    ToastUtils.toastError(mContext, "同意会员协议");
                    return;
                }
                startActivityForResult(new Intent(mContext, SelectPayWayActivity.class).putExtra("money", vipInfoValue.getPrice()), 111);
            }
        });
        // Any level other than 0 keeps the notice and buy button in their layout visibility, so
        // existing members see only their details and the benefits.
        if (userLevel == 0) {
            findViewById(R.id.layout_notice).setVisibility(View.VISIBLE);
            openVipTv.setVisibility(View.VISIBLE);
        }
        // setOnClickListener above made the view clickable, so this call must come after it. Taps
        // are ignored until onSuccess sets vipInfoValue and makes the button clickable again.
        openVipTv.setClickable(false);
        avatarImg = findViewById(R.id.img_avatar);
        BaseRequestModelImpl.getInstance().getVipInfo(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorValue) {
                ToastUtils.toastError(mContext, errorValue.getError_message());
                // Without the VIP info there is no price to pay, so the screen closes after the
                // error toast.
                finish();

            }

            @Override
            public void onSuccess(JSONObject response) {
                openVipTv.setClickable(true);
                // Only the vip_info object is parsed. Its price is formatted by util.getAmountStr
                // into the button label.
                vipInfoValue = new Gson().fromJson(response.optJSONObject("vip_info").toString(), VipInfoValue.class);
                quanYiTv.setText(vipInfoValue.getDesc());
                openVipTv.setText(util.getAmountStr(vipInfoValue.getPrice()) + "开通年卡会员");
            }
        });
        userNameTv.setText(util.getNickName());
        String avatar = util.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            avatarImg.setImageResource(R.drawable.shape_img_default);
        } else {
            Glide.with(mContext)
                    .load(avatar)
                    .asBitmap()
                    .into(avatarImg);
        }
        initAgreement();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any sub-activity returning RESULT_OK starts a
        // payment. The full-screen dialog stays up until payVip fails or PayUtil reports a result.
        if (resultCode == RESULT_OK) {
            showFullScreenDialog();
            // The chosen pay method comes back from SelectPayWayActivity as the payType extra and
            // is sent as pay_method.
            final String payType = data.getStringExtra("payType");
            Map<String, Object> map = new HashMap<>();
            map.put("pay_method", payType);
            BaseRequestModelImpl.getInstance().payVip(map, new HttpRequestCallBack() {
                @Override
                public void onError(StatusValues errorValue) {
                    dialogDismiss();
                    ToastUtils.toastError(mContext, errorValue.getError_message());
                }

                @Override
                public void onSuccess(JSONObject response) {
                    // Both PayUtil callbacks close the dialog shown before payVip. Only success
                    // also closes the screen; a failure leaves it open for another try.
                    PayUtil payUtil = new PayUtil((Activity) mContext, new PayUtil.PayResults() {
                        @Override
                        public void paySuccess() {
                            dialogDismiss();
                            ToastUtils.toastError(mContext, "成功");
                            finish();
                        }

                        @Override
                        public void payFailure(String msg) {
                            dialogDismiss();
                            ToastUtils.toastError(mContext, msg);
                        }
                    });
                    // A payType of 32 sends the alipay string from the reply to alipayPay. Any
                    // other value passes the weixin object to weChatPay as text.
                    if (TextUtils.equals(payType, "32")) {
                        payUtil.alipayPay(response.optString("alipay"));
                    } else {
                        payUtil.weChatPay(String.valueOf(response.optJSONObject("weixin")));
                    }
                }
            });
        }
    }

    private void initAgreement() {
        String str = "同意《会员协议》内容";
        SpannableString spannableString = new SpannableString(str);
        // In the string, the brackets are at indexes 2 and 7, so the span from 3 to 7 makes only
        // the four characters between them tappable. A tap asks the agreement-url endpoint for
        // type 2 and opens the returned url with the agreement title.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Map<String, Object> map = new HashMap<>();
                map.put("type", 2);
                BaseRequestModelImpl.getInstance().postRequest("/api/user/agreement-url", map, new HttpRequestCallBack() {
                    @Override
                    public void onError(StatusValues errorValue) {
                        ToastUtils.toastError(mContext, errorValue.getError_message());
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        String url = response.optString("url");
                        startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", url).putExtra("title", "会员协议"));
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline while keeping the span clickable.
                ds.setUnderlineText(false);
            }
        }, 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour span runs from 2 to 8, so it colours the brackets as well as the tappable
        // text between them.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffdc93")), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTv.setText(spannableString);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_open_vip;
    }
}
