/*
 * Carries a request's URL, parameter map, method name and login requirement, all fixed in the
 * constructor because there are no setters. The map is stored as the same reference passed in, so
 * later changes by the caller show through getParams.
 */
package com.lorsator.model;

import java.util.Map;

public class HttpRequestModel {
	private String url;
	private Map<String, String> params;
	private String requestMethod;
	private boolean hasToLogin; // 是否需要登录后才能访问

	public HttpRequestModel(String url, Map<String, String> params,
			String requestMethod, boolean hasToLogin) {
		this.url = url;
		this.params = params;
		this.requestMethod = requestMethod;
		this.hasToLogin = hasToLogin;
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
