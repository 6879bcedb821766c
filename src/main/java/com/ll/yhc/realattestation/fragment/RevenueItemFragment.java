/*
 * Shows the revenue for one period. The "tag" argument selects the period, and a
 * RevenuePresenterImpl request is made with the period string. The result arrives through the
 * RevenueView callbacks getSuccess or getFail. The withdraw button opens the withdraw screen only
 * while the network is connected. The revenue row opens profit details for the same period.
 */
package com.ll.yhc.realattestation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.activity.UserWithDrawActivity;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.realattestation.activity.ProfitDetailsActivity;
import com.ll.yhc.realattestation.presenter.RevenuePresenterImpl;
import com.ll.yhc.realattestation.view.RevenueView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;

/**
 * Description: 我的 收益
 */
public class RevenueItemFragment extends BaseFragment implements RevenueView {
    private View rootView;
    private TextView tv_total_money;
    private TextView btn_with_draw;
    private TextView withdrawMoneyTv; //可提现金额
    private LinearLayout line_revenue;
    private RevenuePresenterImpl presenter;
    /**
     * Page index from the arguments, expected to be 0 to 2.
     */
    private int Tag;
    /**
     * Period string sent to the presenter and passed on to the details screen; it stays null if
     * Tag is outside 0 to 2.
     */
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_revenue, container, false);
        Bundle args = getArguments();
        // The fragment must be created with an arguments Bundle, or getArguments returns null and
        // this line throws. A missing "tag" key reads as 0, which means all periods.
        Tag = args.getInt("tag");
        // The presenter is built before initdata because initdata calls it straight away; it
        // reports back to this fragment through RevenueView.
        presenter = new RevenuePresenterImpl(this);
        initview();
        initdata();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initview() {
        tv_total_money = (TextView) rootView.findViewById(R.id.tv_total_money);
        btn_with_draw = (TextView) rootView.findViewById(R.id.btn_with_draw);
        btn_with_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the withdraw action checks connectivity; the details row below opens
                // without this check.
                if (!util.isNetWorkConnected(getContext())) {
                    ToastUtils.ToastShortMessage(getContext(), "无法连接网络，请检查网络设置");
                    return;
                }
                Intent intent = new Intent(getContext(), UserWithDrawActivity.class);
                startActivity(intent);
            }
        });
        line_revenue = (LinearLayout) rootView.findViewById(R.id.line_revenue);
        line_revenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProfitDetailsActivity.class);
                intent.putExtra("isRevenue", true);
                intent.putExtra("day", type);
                intent.putExtra("from", "RevenueItemFragment");
                startActivity(intent);
            }
        });
        withdrawMoneyTv = (TextView) rootView.findViewById(R.id.tv_withdraw_money);
    }

    private void initdata() {
        // For example, Tag 1 gives "month", so getRevenue("month") is requested, and the details
        // screen later gets "month" as "day".
        switch (Tag) {
            case 0:
                type = "";
                break;
            case 1:
                type = "month";
                break;
            case 2:
                type = "half_year";
                break;
        }
        presenter.getRevenue(type);
    }

    @Override
    public void getSuccess(String total_money, String commission) {
        // The commission is both saved through util and shown as the withdrawable amount, while
        // total_money only feeds its label.
        util.setCommission(commission);
        tv_total_money.setText(util.getAmountStr(total_money));
        withdrawMoneyTv.setText(util.getAmountStr(commission));
    }

    @Override
    public void getFail(StatusValues error) {
        // Failures surface only as a short toast with the server's error message; the labels keep
        // their previous text.
        ToastUtils.ToastShortMessage(getContext(), error.getError_message());
    }
}
