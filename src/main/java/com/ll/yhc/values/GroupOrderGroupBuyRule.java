/*
 * Stores a group-buy rule's id, status, complete_user_amount and three share_ text fields, each
 * behind a one-line getter and setter that copies the value in or out with no checks.
 */
package com.ll.yhc.values;

import java.io.Serializable;

public class GroupOrderGroupBuyRule implements Serializable{
	/**
	 * complete_user_amount is an int with no range check, so zero or negative values are kept as
	 * given.
	 */
	private int complete_user_amount;
	private int id;
	private String share_content;
	private String share_title;
	private String share_url;
	private int status;
	public void setId(int p){this.id=p;}
	public int getId(){return this.id;}
	public void setShare_title(String p){this.share_title=p;}
	public String getShare_title(){return this.share_title;}
	public void setShare_content(String p){this.share_content=p;}
	public String getShare_content(){return this.share_content;}
	public void setComplete_user_amount(int p){this.complete_user_amount=p;}
	public int getComplete_user_amount(){return this.complete_user_amount;}
	public void setStatus(int p){this.status=p;}
	public int getStatus(){return this.status;}
	public void setShare_url(String p){this.share_url=p;}
	public String getShare_url(){return this.share_url;}


}
