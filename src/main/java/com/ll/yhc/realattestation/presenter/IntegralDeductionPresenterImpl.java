/*
 * Drives the points-deduction settings screen. It loads a page of goods with their point settings,
 * sets points for one goods item or a batch, and fetches the points rules. All requests go through
 * the shared base model and report to the view, with single and batch updates sharing the same
 * success and failure callbacks. The goods list is parsed defensively, so missing keys become
 * empty data instead of an exception.
 */
package com.ll.yhc.realattestation.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.values.IntegralDeductionValues;
import com.ll.yhc.realattestation.view.IntegralDeductionView;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntegralDeductionPresenterImpl implements IntegralDeductionPresenter {

    /**
     * 接口视图
     */
    private IntegralDeductionView view;
    /**
     * 数据模型
     */
    private BaseRequestModelImpl model;

    public IntegralDeductionPresenterImpl(IntegralDeductionView view) {
        this.view = view;
        model = BaseRequestModelImpl.getInstance();
    }

    @Override
    public void getGoodsList(int pageNumber) {

        model.getShopScoreGoodsList(pageNumber, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                view.getDataFailure(error);
            }

            @Override
            public void onSuccess(JSONObject response) {

                Gson gson = new Gson();

                // optJSONObject returns null rather than throwing when page is absent or not an
                // object, and the next step turns that null into "{}".
                JSONObject page = response.optJSONObject("page");

                // With page missing, Gson parses "{}" into a Page whose fields keep their
                // defaults, so the view still gets a non-null page.
                Page page1 = gson.fromJson(page == null ? "{}" : page.toString(),
                        new TypeToken<Page>() {
                        }.getType());

                JSONArray list = response.optJSONArray("list");

                // Likewise, a missing list becomes "[]", so a response of {} reaches
                // getDataSucceed with an empty list and a default Page. No try block is used
                // because the opt methods do not throw JSONException.
                List<IntegralDeductionValues> lists = gson.fromJson(list == null ? "[]" : list.toString(),
                        new TypeToken<List<IntegralDeductionValues>>() {
                        }.getType());

                view.getDataSucceed(lists,page1);
            }
        });
    }

    @Override
    public void setScoreGoods(int id, int score) {

        model.setScoreGoods(id, score, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                view.setScoreGoodsFailure(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                view.setScoreGoodsSucceed();
            }
        });
    }

    @Override
    public void getScoreRule() {
        model.getScoreRule(new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                view.getScoreRuleFailure(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The raw response is handed over unparsed; the view reads the rule fields itself.
                view.getScoreRuleSuccess(response);
            }
        });
    }

    @Override
    public void batchSetScoreGoods(List<Integer> goodsIds, int score) {
        // Calls the List overload of setScoreGoods and reports through the same callbacks as the
        // single-item call, so the view cannot tell the two apart by callback.
        model.setScoreGoods(goodsIds, score, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                view.setScoreGoodsFailure(error);
            }

            @Override
            public void onSuccess(JSONObject response) {
                view.setScoreGoodsSucceed();
            }
        });
    }
}
