// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.http, absent from the tree):
// RequestManager. There is no payment service to reach, so every request ends in onNetworkError
// with an empty reply, and no payment is made.
package com.talvatia.pay.http;

import java.util.HashMap;

public final class RequestManager {

    public static void request(String action, HashMap<String, String> params, RequestListener listener) {
        listener.onNetworkError(new Response(new ResponseData()));
    }
}
