package com.lorsator.app.api;

/**
 * The server answered return 0 with errmsg "用户未登录或会话已过期": the session_key is missing or
 * no longer valid. util/SessionErrorHandler then logs in again and repeats the request.
 */
public class SessionExpiredException extends RuntimeException {

    public SessionExpiredException(String message) {
        super(message);
    }
}
