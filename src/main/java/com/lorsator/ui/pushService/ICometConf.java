/*
 * Carries the server URL and the two callbacks that ICometClient.prepare copies.
 */
package com.lorsator.ui.pushService;

public class ICometConf {
	public ICometCallback iCometCallback;
	public IConnCallback iConnCallback;

	public String url;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

}
