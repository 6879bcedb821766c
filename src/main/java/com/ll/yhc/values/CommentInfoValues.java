/*
 * Carries the review summary for one product, keyed by the goods id gid: counts of all, picture,
 * newcomer and follow-up reviews, plus score data. The counts are independent ints, and nothing
 * checks that the subsets add up to amount_all or stay non-negative.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * @category商品详情中的评价内容
 */
public class CommentInfoValues implements Serializable {
	private int gid;
	private int amount_all;//全部评价数
	private int amount_pic;//带图评价数
	private int amount_new;//新手评价数
	private int amount_append;//追评评价数
	/**
	 * Integer total of the review scores. goods_score, by contrast, is held as text, so any
	 * numeric use of it requires the caller to parse it.
	 */
	private int all_score;//评价总分
	private String goods_score;

	public int getGid() {
		return gid;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	public int getAmount_all() {
		return amount_all;
	}

	public void setAmount_all(int amount_all) {
		this.amount_all = amount_all;
	}

	public int getAmount_pic() {
		return amount_pic;
	}

	public void setAmount_pic(int amount_pic) {
		this.amount_pic = amount_pic;
	}

	public int getAmount_new() {
		return amount_new;
	}

	public void setAmount_new(int amount_new) {
		this.amount_new = amount_new;
	}

	public int getAmount_append() {
		return amount_append;
	}

	public void setAmount_append(int amount_append) {
		this.amount_append = amount_append;
	}

	public int getAll_score() {
		return all_score;
	}

	public void setAll_score(int all_score) {
		this.all_score = all_score;
	}

	public String getGoods_score() {
		return goods_score;
	}

	public void setGoods_score(String goods_score) {
		this.goods_score = goods_score;
	}

}
