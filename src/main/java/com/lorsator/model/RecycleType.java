/*
 * Pairs a repayment filter's type key with its display text; both are plain strings with no
 * checks.
 */
package com.lorsator.model;

/**
 * 回款类型（回款列表的筛选项）
 */
public class RecycleType {

	private String type;
	/**
	 * 显示文字
	 */
	private String content;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
