package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * The picture the welcome screen shows, with the page it links to.
 */
public class StartBannerModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String empty = "";

	private String img = empty;
	private String url = empty;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
