package com.ll.yhc.view;

import com.ll.yhc.values.GoodsDetailsValues;
import com.ll.yhc.values.StatusValues;

/**
 * 商品详细信息页 View
 */

public interface GoodsDetailsFragmentView {
    /**
     * 获取商品详细信息失败
     * @param statusValues
     */
    void v_onGetDetailsFail(StatusValues statusValues);
    /**
     * 获取商品详细信息成功
     * @param goodsDetails
     */
    void v_onGetDetailsSuccess(GoodsDetailsValues goodsDetails);

    /**
     * 添加商品收藏成功
     */
    public void v_onAddGoodsCollectionSuccess(String msg);

    /**
     * 添加商品收藏失败
     */
    public void v_onAddGoodsCollectionFail(StatusValues statusValues);

    /**
     * 删除商品的收藏成功
     */
    void v_onDelGoodsCollection(String msg);

    /**
     * 获取快递公司成功
     * @param express
     */
    void v_onGetGoodExpressSuccess(String express);

    /**
     * 获取快递公司失败
     * @param statusValues
     */
    void v_onGetGoodExpressFail(StatusValues statusValues);

    /**
     * 显示提示消息
     */
    public void v_onToast(String info);


}
