package com.ll.yhc.realattestation.presenter;

import java.util.List;

/**
 * <b>描述:</b><br>
 * 发放优惠券，提交相关优惠券数据
 */
public interface CreateCouponsPresenter {

    /**
     * 提交数据
     *
     * @param type           优惠券类别 0通用 1定向  2推送
     * @param title          优惠券标题
     * @param amount         发放数量
     * @param publishTime    投放时间
     * @param expireTime     有效期
     * @param discountWay    优惠方式 0减免金额 1折扣
     * @param discountNumber 减免金额/折扣值
     * @param conditionTime  使用条件次数
     * @param conditionMoney 使用条件金额
     * @param status         发放状态  1立即 2推迟
     * @param message        推送信息
     * @param goodsType      商品类别 0自取 1配送
     * @param goodsList      商品id列表
     */
    void submitData(int type, String title, int amount, String publishTime, String expireTime, int discountWay,
                    int discountNumber, String conditionTime, String conditionMoney, int status, String message,
                    String goodsType, List<Integer> goodsList);

}
