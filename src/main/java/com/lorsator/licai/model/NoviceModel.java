package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * One page of the novice guide: a picture URL with a title and a text.
 */
public class NoviceModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String empty = "";

	private String title = empty;
	private String content = empty;
	private String pic = empty;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

}
