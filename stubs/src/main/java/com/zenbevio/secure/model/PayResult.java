// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.model, absent from the
// tree): PayResult, a payment result as JSON text with ret_code and ret_msg, e.g.
// {'ret_code':'1006','ret_msg':'...'} for a payment the user cancelled.
package com.zenbevio.secure.model;

public class PayResult {
    private final String json;

    public PayResult(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
