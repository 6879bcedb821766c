/*
 * Shows two counts for one period: either paid and shipped orders, or visitor people and visits,
 * depending on the page kind in its arguments. onCreateView reads the kind and the period index,
 * builds the presenter, sets the labels in initview and sends one request in initdata. The
 * presenter answers through getDataSuccesss, getVisitDataSuccess or getDataFail, which write the
 * two numbers or show the error.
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
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.realattestation.activity.MyShopOrderManageActivity;
import com.ll.yhc.realattestation.presenter.MsOrderItemPresenterImpl;
import com.ll.yhc.realattestation.view.MsOrderItemView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.StatusValues;

/*
* 我的大V--我的订单--各个界面*/
public class MsOrderItemFragment extends BaseFragment implements MsOrderItemView {
    private View rootView;
    private int Tag;//传过来的标记
    /**
     * Period filter sent to the presenter, derived from Tag in initdata.
     */
    private String type;
    private TextView text_leftcontent;//左侧文字 如：付款订单
    private TextView text_rightcontent;//右侧文字 如：发货订单、访客次数
    private MsOrderItemPresenterImpl presenter;
    private TextView text_leftnum;//左侧数字
    private TextView text_rihtnum;//右侧数字
    private LinearLayout line_revenue;//查看收益
    private String fragmentType = "";//判断当前界面是isVisitor访客界面还是msOrder订单界面

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_msorder, container, false);
        Bundle bundle = getArguments();
        // Needs arguments set by whoever creates this fragment. A missing fragmentype reads as
        // empty, which selects order mode.
        fragmentType = bundle.getString("fragmentype", "");
        presenter = new MsOrderItemPresenterImpl(this);
        // A missing tag reads as 0, the all-time period.
        Tag = bundle.getInt("tag");
        initview();
        initdata();
        return rootView;
    }

    private void initview() {
        line_revenue = (LinearLayout) rootView.findViewById(R.id.line_revenue);
        line_revenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看收益
                startActivity(new Intent(getContext(), MyShopOrderManageActivity.class));

            }
        });
        text_leftcontent = (TextView) rootView.findViewById(R.id.text_leftcontent);
        text_rightcontent = (TextView) rootView.findViewById(R.id.text_rightcontent);
        text_leftnum = (TextView) rootView.findViewById(R.id.text_leftnum);
        text_rihtnum = (TextView) rootView.findViewById(R.id.text_rihtnum);
        // Only the exact string isVisitor selects visitor mode, which hides the revenue link. Any
        // other value shows the order labels and the link.
        if (fragmentType.equals("isVisitor")) {
            line_revenue.setVisibility(View.GONE);
            text_leftcontent.setText("访客人数");
            text_rightcontent.setText("访客次数");
        } else {
            line_revenue.setVisibility(View.VISIBLE);
            text_leftcontent.setText("付款订单");
            text_rightcontent.setText("发货订单");
        }
    }

    private void initdata() {
        // Example: Tag 1 gives type month. A Tag outside 0..2 matches no case and leaves type
        // null.
        switch (Tag) {
            //0全部 1近一月 2近半年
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
        // The request uses the same isVisitor test as the labels, so the labels and the numbers
        // describe the same kind of data.
        if (fragmentType.equals("isVisitor")) {
            //访客
            presenter.getVisitData(type);
        } else {
            //订单
            presenter.getData(type);

        }

    }


    @Override
    public void getDataFail(StatusValues values) {
        ToastUtils.ToastShortMessage(getContext(), values.getError_message());
    }

    @Override
    public void getDataSuccesss(int paymentNum, int tradeNum) {
        // The two numbers go into the left and right number views, under the labels that initview
        // set.
        text_leftnum.setText(String.valueOf(paymentNum));
        text_rihtnum.setText(String.valueOf(tradeNum));
    }

    @Override
    public void getVisitDataSuccess(int visitPersonCount, int visitCount) {
        text_leftnum.setText(String.valueOf(visitPersonCount));
        text_rihtnum.setText(String.valueOf(visitCount));
    }
}
