/*
 * Part of the stand-in for the lending app's backend (see LendingServer): the reply envelope
 * {"return":1,"errmsg":"","msg":"","data":...,"session_key":...} and its extra top-level keys.
 */
package com.lorsator.stubserver;

import java.util.LinkedHashMap;

final class Reply extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    private Reply(int code, String errmsg) {
        put("return", code);
        put("errmsg", errmsg);
        put("msg", "");
    }

    static Reply ok() {
        return new Reply(1, "");
    }

    static Reply fail(String errmsg) {
        return new Reply(0, errmsg);
    }

    /** return 2: the soft outcome of bid (needs recharge) and takeTransfer (warning). */
    static Reply soft(String msg) {
        return new Reply(2, "").msg(msg);
    }

    Reply data(Object data) {
        put("data", data);
        return this;
    }

    Reply msg(String msg) {
        put("msg", msg == null ? "" : msg);
        return this;
    }

    Reply with(String key, Object value) {
        put(key, value == null ? "" : value);
        return this;
    }
}
