/*
 * Bundles one HTTP request's URL, method, parameters and login flag; the constructor fixes all of
 * them and the getters only read them back.
 */
package com.lorsator.licai.model;

import java.util.Map;

public class HttpRequestModel {

	private String empty = "";
	private String url = empty;
	private String requestMethod = empty;
	private Map<String, String> params;
	private boolean hasToLogin;
	public HttpRequestModel(String url, Map<String, String> params,
			String requestMethod,boolean hasToLogin) {
		super();
		this.url = url;
		// The map is kept by reference, so later changes the caller makes to it show through
		// getParams.
		this.params = params;
		this.requestMethod = requestMethod;
		this.hasToLogin=hasToLogin;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public String getRequestMethod() {
		return requestMethod;
	}

	public boolean isHasToLogin() {
		return hasToLogin;
	}

}
