/*
 * Shows a full-screen privacy consent popup until the user agrees once, with the agreement text
 * rendered as HTML whose two links open WebViewActivity pages. Agreeing saves isagress through
 * PreferenceUtil, so later init calls skip the popup. Refusing saves nothing and only calls
 * refuse. The shared instance keeps the latest delegate and popWindow.
 */
package com.ll.yhc.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.activity.WebViewActivity;
import com.ll.yhc.base.BaseApi;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class PrivacyPopUtil {

    public static PrivacyPopUtil upLevelPopUtil;
    private Delegate delegate;

    private PrivacyPopUtil() {
    }

    /**
     * Created on the first call and then reused, so each init overwrites the state left by earlier
     * calls.
     */
    public static PrivacyPopUtil getInstance() {
        if (upLevelPopUtil == null) {
            upLevelPopUtil = new PrivacyPopUtil();
        }
        return upLevelPopUtil;
    }

    /**
     * Assigned only when the popup is shown; otherwise it keeps its previous value, which may be
     * null.
     */
    public CustomPopWindow popWindow;

    public void init(final Activity context, final View rootView, Delegate delegate) {
        this.delegate = delegate;
        // Views are inflated fresh on each init, so the listeners always refer to the delegate
        // passed in this call.
        final View upPopView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        final TextView title = (TextView) upPopView.findViewById(R.id.tv_title);
        final TextView content = (TextView) upPopView.findViewById(R.id.wb_content);
        content.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
        final TextView confirmTv = (TextView) upPopView.findViewById(R.id.tv_confirm);
        final TextView cancleTv = (TextView) upPopView.findViewById(R.id.tv_cancle);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup before saving consent and notifying the delegate.
                popWindow.dissmiss();
                PreferenceUtil.getInstance().putBool("isagress", true);
                delegate.agree();
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
                // Consent is not stored, so the next init shows the popup again.
                delegate.refuse();
            }
        });

        // The hrefs are only markers matched in urlClicked; the real pages are built from
        // BaseApi.BaseIp.
        RichText.from("\n<p>感谢您信任并使用示例平台服务。依据最新法律要求，我们更新了用户协议、隐私政策，并根据您使用服务的具体功能对您的个人信息进行收集、使用和共享。请您仔细阅读<a href=\"http://wap.u\" color=\"#4a9bf7\" style=\"text-decoration: none;\">《用户协议》</a>和 <a href=\"http://wap.u2\" color=\"#4a9bf7\" style=\"text-decoration: none;\">《隐私政策》</a>，并确认了解我们对您个人信息的处理规则。</p>\n" +
                "<p>如您同意<a href=\"http://wap.u\" color=\"#4a9bf7\" style=\"text-decoration: none;\">《用户协议》</a>和 <a href=\"http://wap.u2\" color=\"#4a9bf7\" style=\"text-decoration: none;\">《隐私政策》</a>,请点击\"同意\"开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。</p>\n" +
                "\n")
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        Log.e("RichText",url);
                        // Only an exact match of the first marker opens agreement type 1; every
                        // other URL, including the second marker, opens type 10.
                        if (TextUtils.equals("http://wap.u", url)) {
                            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", BaseApi.BaseIp + "/h5/join/agreement?type=1").putExtra("title", "用户协议"));
                        } else {
                            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", BaseApi.BaseIp + "/h5/join/agreement?type=10").putExtra("title", "隐私协议"));
                        }
                        return true;
                    }
                })
                .into(content);

        // Because outside touch is disabled, only the confirm and cancel buttons close the window.
        if (!PreferenceUtil.getInstance().getBool("isagress", false)) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(upPopView)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(1f) // 控制亮度
                    .setOutsideTouchable(false)//是否点击外部消失
                    .setFocusable(false)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .create()
                    .showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Receives the user's choice; exactly one method is called per button press.
     */
    public interface Delegate {
        void agree();
        void refuse();
    }
}
