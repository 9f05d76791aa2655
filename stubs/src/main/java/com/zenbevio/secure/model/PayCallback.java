// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.model, absent from the
// tree): PayCallback, told the result of a payment.
package com.zenbevio.secure.model;

public interface PayCallback {
    void onPayResult(PayResult result);
}
