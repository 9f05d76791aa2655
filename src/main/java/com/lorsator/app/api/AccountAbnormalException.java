package com.lorsator.app.api;

/**
 * The server answered return 0 with an errmsg containing "账户状态异常": the account is blocked.
 * util/SessionErrorHandler then sends the user to the login screen.
 */
public class AccountAbnormalException extends RuntimeException {

    public AccountAbnormalException(String message) {
        super(message);
    }
}
