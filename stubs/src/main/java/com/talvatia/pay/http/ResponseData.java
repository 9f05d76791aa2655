// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.http, absent from the tree):
// ResponseData, the named string fields of a reply (e.g. "RESPONSECODE"); a missing field is null.
package com.talvatia.pay.http;

import java.util.HashMap;

public class ResponseData {
    private final HashMap<String, String> fields = new HashMap<String, String>();

    public String get(String name) {
        return fields.get(name);
    }
}
