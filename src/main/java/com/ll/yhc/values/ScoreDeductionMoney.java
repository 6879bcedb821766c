/*
 * Pairs two ints, deductible_score and reward_score, behind plain accessors; nothing here converts
 * one into the other or checks their range.
 */
package com.ll.yhc.values;

import java.io.Serializable;

public class ScoreDeductionMoney  implements Serializable{
	private int deductible_score ;//可抵扣积分
	private int reward_score ;//可节省金额

	public int getDeductible_score() {
		return deductible_score;
	}
	public void setDeductible_score(int deductible_score) {
		this.deductible_score = deductible_score;
	}
	public int getReward_score() {
		return reward_score;
	}
	public void setReward_score(int reward_score) {
		this.reward_score = reward_score;
	}


}
