// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.http, absent from the tree):
// RequestListener, told how a RequestManager request ended.
package com.talvatia.pay.http;

public interface RequestListener {
    void onSuccess(Response result);

    void onFailure(Response result);

    void onNetworkError(Response result);
}
