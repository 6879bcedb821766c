/*
 * Shows the progress and amounts of one withdrawal record. onCreate reads withdraw_id from the
 * intent extras, binds the views and then asks the presenter for the details. The presenter
 * answers through getWithDrawDetailsSuccess with the JSON, or through getWithDrawDetailsFail,
 * which toasts the server message. The success path reads the "withdraw" object and fills in the
 * final-step icon, line colour and text by status, the two times, the destination label and the
 * two amounts.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.WithDrawDetailsPresenterImpl;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.WithDrawDetailsView;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *        提现详情
 */
public class UserWithDrawDetailsActivity extends BaseRequestActivity implements WithDrawDetailsView{

    private WithDrawDetailsPresenterImpl withDrawDetailsPresenter;
    private ImageView imgEnd;
    private TextView tvLine;
    private TextView tvStartTime;
    private TextView tvEndStatus;
    private TextView tvEndTime;
    private TextView tvTo;
    private TextView tvWithDrawMoney;
    private TextView tvEndMoney;

    private String withdraw_id;
    /**
     * Always gives at least one integer digit and exactly two decimals, so 5 becomes "5.00" and
     * 12.5 becomes "12.50".
     */
    private DecimalFormat df=new DecimalFormat("######0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A missing key gives the empty string. intdate parses this value with
                // Integer.parseInt, so the extra must hold a decimal integer string.
                withdraw_id = extras.getString("withdraw_id","");
            }
        }

        // The views must be bound before the request starts, because the presenter callbacks write
        // straight into these fields.
        initViews();
        intdate();
    }

    private void intdate(){
        withDrawDetailsPresenter=new WithDrawDetailsPresenterImpl(this);
        withDrawDetailsPresenter.getWithDrawDetails(Integer.parseInt(withdraw_id));
    }

    private void initViews(){
        setTitleText("提现详情");
        imgEnd=(ImageView)findViewById(R.id.img_end);
        tvLine=(TextView)findViewById(R.id.tv_line);
        tvStartTime=(TextView)findViewById(R.id.tv_start_time);
        tvEndStatus=(TextView)findViewById(R.id.tv_end_status);
        tvEndTime=(TextView)findViewById(R.id.tv_end_time);
        tvTo=(TextView)findViewById(R.id.tv_to);
        tvWithDrawMoney=(TextView)findViewById(R.id.tv_withdraw_money);
        tvEndMoney=(TextView)findViewById(R.id.tv_end_money);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_with_draw_details;
    }

    @Override
    public void getWithDrawDetailsSuccess(JSONObject json) {
        // A response without a "withdraw" object leaves the screen as the layout drew it.
        if(json.has("withdraw")){
            try {
                JSONObject succesJson=json.getJSONObject("withdraw");
                // Status 2 and status 9 both colour the line blue and show apply_time as the end
                // time, but each sets its own icon and text. Any other status uses the gray line
                // and the plain icon, and sets no end time.
                if(succesJson.getInt("status")==2){
                    tvLine.setBackgroundColor(getResources().getColor(R.color.textcolor_blue));
                    imgEnd.setImageResource(R.mipmap.icon_success_select);
                    tvEndStatus.setText("到账成功");
                    if (StringUtil.isEmpty(succesJson.getString("apply_time")) || succesJson.getString("apply_time") == "null") {

                    }else{
                        tvEndTime.setText(util.stringToTimes(succesJson.getString("apply_time")));
                    }
                }else if(succesJson.getInt("status")==9){
                    tvLine.setBackgroundColor(getResources().getColor(R.color.textcolor_blue));
                    imgEnd.setImageResource(R.mipmap.icon_bohui);
                    tvEndStatus.setText("被驳回");
                    if (StringUtil.isEmpty(succesJson.getString("apply_time")) || succesJson.getString("apply_time") == "null") {

                    }else{
                        tvEndTime.setText(util.stringToTimes(succesJson.getString("apply_time")));
                    }
                }else{
                    tvEndStatus.setText("到账成功");
                    tvLine.setBackgroundColor(getResources().getColor(R.color.textcolor_gray));
                    imgEnd.setImageResource(R.mipmap.icon_success);
                }
                // The start time comes from create_time and is shown only when that string is not
                // empty.
                if (StringUtil.isEmpty(succesJson.getString("create_time")) || succesJson.getString("create_time") == "null") {

                }else{
                    tvStartTime.setText(util.stringToTimes(succesJson.getString("create_time")));
                }

                if(succesJson.getString("account_no").contains("@")){
                    int atIndex=succesJson.getString("account_no").indexOf("@");
                    if(atIndex>4){
                        tvTo.setText(succesJson.getString("bank_name")+"(尾号"+succesJson.getString("account_no").substring(atIndex-4,succesJson.getString("account_no").length())+")");
                    }else{
                        tvTo.setText(succesJson.getString("bank_name")+"(尾号"+succesJson.getString("account_no").substring(0,succesJson.getString("account_no").length())+")");
                    }

                }else{
                    // For other accounts only the last four characters are shown:
                    // "6222123456781234" gives "1234". Accounts of four characters or fewer are
                    // shown whole.
                    if(succesJson.getString("account_no").toString().length()>4){
                        tvTo.setText(succesJson.getString("bank_name")+"(尾号"+succesJson.getString("account_no").substring(succesJson.getString("account_no").length()-4,succesJson.getString("account_no").length())+")");
                    }else{
                        tvTo.setText(succesJson.getString("bank_name")+"(尾号"+succesJson.getString("account_no")+")");
                    }

                }
                // Both money and tax arrive as strings and are parsed as doubles. The withdrawn
                // amount is money, and the received amount is money minus tax: money "100" with
                // tax "2.5" shows ¥100.00 and ¥97.50.
                tvWithDrawMoney.setText("\u00a5"+df.format(Double.parseDouble(succesJson.getString("money"))));
                tvEndMoney.setText("\u00a5"+df.format(Double.parseDouble(succesJson.getString("money"))-Double.parseDouble(succesJson.getString("tax"))));

            } catch (JSONException e) {
                // A missing key or a wrong type stops the filling at that step. Views already set
                // keep their new values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getWithDrawDetailsFail(StatusValues statusValues) {
        ToastUtils.ToastShortMessage(this,statusValues.getError_message());
    }
}
