// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.http, absent from the tree):
// Response, a reply of the payment service with its fields in a ResponseData.
package com.talvatia.pay.http;

public class Response {
    private final ResponseData data;

    public Response(ResponseData data) {
        this.data = data;
    }

    public ResponseData getData() {
        return data;
    }
}
