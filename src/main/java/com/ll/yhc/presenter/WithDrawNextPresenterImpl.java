package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.WithDrawNextView;

import org.json.JSONObject;

/**
 * Sends withdrawal requests. Both request kinds report through the same pair of view callbacks.
 */
public class WithDrawNextPresenterImpl implements WithDrawNextPresenter {

    private WithDrawNextView withDrawNextView;
    private BaseRequestModelImpl baseRequestModel;

    public WithDrawNextPresenterImpl(WithDrawNextView withDrawNextView) {

        this.withDrawNextView = withDrawNextView;
        baseRequestModel = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void postWithDrawNext(String money, String pay_type, String alipay_account, String password) {
        baseRequestModel.post_postWithDrawNext(money, pay_type, alipay_account, password, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                withDrawNextView.postUserWithDrawNextFail(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Success carries no data from the response; the view is only told the request
                // went through.
                withDrawNextView.postUserWithDrawNextSuccess();
            }
        });
    }

    /**
     * 提现无密码，验证码
     *
     * @param money              提现金额
     * @param pay_type           提现方式  支付宝 alipay 微信 weixin
     * @param alipay_account     ap账号
     * @param alipay_name        ap实名认证
     * @param alipay_card        ap身份证号
     * @param alipay_mobile      ap手机号
     * @param alipay_verify_code 验证码(键盘，auto)
     */
    @Override
    public void postWithDrawNewAlipay(String money, String pay_type, String alipay_account, String alipay_name, String alipay_card, String alipay_mobile, String alipay_verify_code, int type) {
        // This calls the longer overload of the same model method. Its outcome reaches the same
        // view callbacks as the password path, so the view cannot tell which path ran.
        baseRequestModel.post_postWithDrawNext(money, pay_type, alipay_account, alipay_name, alipay_card, alipay_mobile, alipay_verify_code, type,
                new HttpRequestCallBack() {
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
}
