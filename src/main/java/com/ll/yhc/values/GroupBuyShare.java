/*
 * Holds the title, content and URL used to share a group buy. The fields are declared after their
 * accessors, which makes no difference in Java; all three start null and are set independently.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * @category分享实体
 */
public class GroupBuyShare implements Serializable{

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getShare_url() {
		return share_url;
	}
	
	private String share_title;
	private String share_content;
	private String share_url;
	
	
}
