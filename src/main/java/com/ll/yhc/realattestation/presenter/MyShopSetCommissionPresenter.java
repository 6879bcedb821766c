package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.realattestation.values.GoodsBean;

import java.util.ArrayList;

/**
 * Commission and ids are strings and are passed to the request as they are. The batch form applies
 * one commission to every goods item.
 */
public interface MyShopSetCommissionPresenter {

    /**
     * 获取商家商品列表
     *
     * @param pageNo
     */
    void getData(int pageNo);

    /**
     * 单个佣金设置
     *
     * @param sid
     * @param commission
     * @param gid
     * @param gtid
     */
    void signCommissionSet(String sid, String commission, String gid, String gtid);

    /**
     * 批量设置佣金
     *
     * @param sid
     * @param commission
     * @param goodsBeen
     */
    void batchCommissionSet(String sid, String commission, ArrayList<GoodsBean> goodsBeen);
}
