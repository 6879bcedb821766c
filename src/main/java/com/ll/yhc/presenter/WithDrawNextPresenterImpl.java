/*
 * Submits withdrawal requests through two overloads of post_postWithDrawNext on the shared model.
 * Both methods report through the same pair of view callbacks, so the view cannot tell from the
 * callback which form was used. The success path ignores the response body, and no argument is
 * checked here before it is sent.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.WithDrawNextView;

import org.json.JSONObject;

public class WithDrawNextPresenterImpl implements WithDrawNextPresenter {

    private WithDrawNextView withDrawNextView;
    private BaseRequestModelImpl baseRequestModel;

    public WithDrawNextPresenterImpl(WithDrawNextView withDrawNextView) {

        this.withDrawNextView = withDrawNextView;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void postWithDrawNext(String bankId, String paymentPassword, String money, String remark) {
        // This form sends only the saved bank id, the payment password, the amount and the remark;
        // the account details come from the stored bank entry the id refers to.
        baseRequestModel.post_postWithDrawNext(bankId, paymentPassword, money, remark, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                withDrawNextView.postUserWithDrawNextFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                withDrawNextView.postUserWithDrawNextSuccess();
            }
        });
    }

    /**
     * 提现申请
     *
     * @param bankName        银行名称，支付宝提现时为"支付宝"
     * @param bankAddress     开户地区
     * @param accountName     账户名
     * @param accountNo       账号
     * @param paymentPassword 支付密码
     * @param money           提现金额
     * @param remark          备注
     * @param type            1 银行卡，2 支付宝
     */
    @Override
    public void postWithDrawNewAlipay(String bankName, String bankAddress, String accountName, String accountNo, String paymentPassword, String money, String remark, int type) {
        // All eight values go to the model in the same order as the parameters, with type passed
        // as given.
        baseRequestModel.post_postWithDrawNext(bankName, bankAddress, accountName, accountNo, paymentPassword, money, remark, type,
                new HttpRequestCallBack() {
                    @Override
                    public void onError(StatusValues error) {
                        withDrawNextView.postUserWithDrawNextFail(error);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // Success carries no data, so the view gets no details about the submitted
                        // withdrawal.
                        withDrawNextView.postUserWithDrawNextSuccess();
                    }
                });
    }
}
