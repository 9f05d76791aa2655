// Stand-in for part of the talvatia payment SDK (com.talvatia.pay, absent from the tree): b_2,
// the payment callback under its shrunk name as RechargeActivity uses it. a(code, msg, data)
// reports a failed or cancelled payment; a(result) reports the result data of a finished one.
package com.talvatia.pay;

import android.os.Bundle;

public interface b_2 {
    void a(String code, String msg, Bundle data);

    void a(String result);
}
