package com.lorsator.app.api;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a failed request into an error code for the screens. UiUtils.showErrorState shows
 * NETWORK_ERROR as the network-error picture; every code here other than 1000 gets the generic
 * service-error picture (1002 is used by the presenters for a server errmsg).
 */
public class ErrorHandler {

    /** No connection, timeout or other I/O failure. */
    public static final int NETWORK_ERROR = 1000;
    /** The server answered with an HTTP error status. */
    public static final int HTTP_ERROR = 1001;
    /** The reply was not the JSON expected. */
    public static final int PARSE_ERROR = 1003;
    /** Anything else, the session exceptions included. */
    public static final int UNKNOWN_ERROR = 1004;

    public static ErrorInfo handle(Throwable e) {
        if (e instanceof HttpException) {
            return new ErrorInfo(HTTP_ERROR);
        }
        // MalformedJsonException is an IOException, so it is tested first.
        if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return new ErrorInfo(PARSE_ERROR);
        }
        if (e instanceof IOException) {
            return new ErrorInfo(NETWORK_ERROR);
        }
        return new ErrorInfo(UNKNOWN_ERROR);
    }

    public static class ErrorInfo {
        public int code;

        public ErrorInfo(int code) {
            this.code = code;
        }
    }
}
