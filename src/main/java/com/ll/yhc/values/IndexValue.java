/*
 * Groups an area, a list of goods, two separate ad lists of the same element type, a notice list
 * and one CustomInfoValue. Each accessor hands back or replaces the stored reference itself, so a
 * caller that edits a returned list changes the list this object holds.
 */
package com.ll.yhc.values;

import java.util.List;

public class IndexValue {
	private AreaValue area;
	private List<GoodsValues> interest_goods_list;
	/**
	 * ad1_list and ad2_list share the element type IndexAdValues and are told apart only by which
	 * field they sit in.
	 */
	private List<IndexAdValues> ad1_list;
	private List<IndexAdValues> ad2_list;
	private List<NoticeValue> notice_list;
	private CustomInfoValue cs_info;

	public AreaValue getArea() {
		return area;
	}

	public void setArea(AreaValue area) {
		this.area = area;
	}

	public List<GoodsValues> getInterest_goods_list() {
		return interest_goods_list;
	}

	public void setInterest_goods_list(List<GoodsValues> interest_goods_list) {
		this.interest_goods_list = interest_goods_list;
	}

	public List<IndexAdValues> getAd1_list() {
		return ad1_list;
	}

	public void setAd1_list(List<IndexAdValues> ad1_list) {
		this.ad1_list = ad1_list;
	}

	public List<IndexAdValues> getAd2_list() {
		return ad2_list;
	}

	public void setAd2_list(List<IndexAdValues> ad2_list) {
		this.ad2_list = ad2_list;
	}

	public List<NoticeValue> getNotice_list() {
		return notice_list;
	}

	public void setNotice_list(List<NoticeValue> notice_list) {
		this.notice_list = notice_list;
	}

	public CustomInfoValue getCs_info() {
		return cs_info;
	}

	public void setCs_info(CustomInfoValue cs_info) {
		this.cs_info = cs_info;
	}

}
