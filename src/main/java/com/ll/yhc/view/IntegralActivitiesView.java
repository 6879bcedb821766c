/*
 * Declares paired callbacks for the points and sign-in screen, covering four operations: sign-in,
 * returned score, score detail and sign-in head count. Each operation has a success method and a
 * failure method that takes a StatusValues. The sign-in and returned-score successes carry no
 * payload. The detail success carries a ShopScoreDetailValues and the head-count success an int.
 */
package com.ll.yhc.view;

import com.ll.yhc.realattestation.values.ShopScoreDetailValues;
import com.ll.yhc.values.StatusValues;

public interface IntegralActivitiesView {

	/**
	 * 更新正确签到状态
	 */
	public void setStatusSignSucceed();
	
	/**
	 * 更新错误签到状态
	 */
	public void setStatusSignFailure(StatusValues statusValues);
	
	/**
	 * 更新返回正确签到状态
	 */
	public void setStatusBackScoreSucceed();
	
	/**
	 * 更新错误返回签到状态
	 */
	public void setStatusBackScoreFailure(StatusValues statusValues);
	
	/**
	 * 获取签到正确详情
	 */
	public void getShopScoreDetailSucceed(ShopScoreDetailValues shopScoreDetailValues);
	
	/**
	 * 获取签到错误详情
	 */
	public void getShopScoreDetailFailure(StatusValues statusValues);
	
	/**
	 * 更新正确签到人数
	 */
	public void setSignPeopleCountSucceed(int signPeopleCount);
	
	/**
	 * 更新错误签到人数
	 */
	public void setSignPeopleCountFailure(StatusValues statusValues);
}
