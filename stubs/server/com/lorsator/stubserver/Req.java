/*
 * Part of the stand-in for the lending app's backend (see LendingServer): one request, its
 * parameters (query and form body merged), its session and user, and the ways to answer it.
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.Session;
import com.lorsator.stubserver.Entities.User;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {

    final LendingServer server;
    final State st;
    final HttpExchange ex;
    final String path;
    final Map<String, String> params;
    Session session;
    User user;

    Req(LendingServer server, HttpExchange ex, String path, Map<String, String> params) {
        this.server = server;
        this.st = server.state;
        this.ex = ex;
        this.path = path;
        this.params = params;
    }

    /** The request target as sent, without query ("//a/b" stays a path, not an authority). */
    static String rawPath(HttpExchange ex) {
        String target = ex.getRequestURI().toString();
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        return q < 0 ? target : target.substring(0, q);
    }

    private static String rawQuery(HttpExchange ex) {
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        return q < 0 ? null : target.substring(q + 1);
    }

    static Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseInto(rawQuery(ex), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!"GET".equalsIgnoreCase(ex.getRequestMethod())
                && (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded"))) {
            parseInto(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseInto(String raw, Map<String, String> p) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ parameters

    /** The parameter, trimmed, or "". */
    String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The first non-empty of the named parameters, or "". */
    String any(String... names) {
        for (String n : names) {
            String v = str(n);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    boolean has(String name) {
        return !str(name).isEmpty();
    }

    int intv(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A positive amount with at most two decimals, or null. */
    BigDecimal money(String name) {
        try {
            BigDecimal m = new BigDecimal(str(name));
            if (m.signum() <= 0 || m.scale() > 2 && m.stripTrailingZeros().scale() > 2) {
                return null;
            }
            return m.setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Page number from p or page, from 1. */
    int page() {
        int p = intv("p", 0);
        if (p <= 0) {
            p = intv("page", 1);
        }
        return Math.max(p, 1);
    }

    int size() {
        int s = intv("size", 20);
        return s <= 0 ? 20 : s;
    }

    String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    String cookie(String name) {
        String c = header("Cookie");
        for (String part : c.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1];
            }
        }
        return "";
    }

    // ------------------------------------------------------------------ answers

    void ok(Object data) {
        send(Reply.ok().data(data));
    }

    void okMsg(String msg) {
        send(Reply.ok().msg(msg));
    }

    void fail(String errmsg) {
        send(Reply.fail(errmsg));
    }

    /** A list page: data {list, page{now,size,total(pages)}} plus any extra data keys. */
    void page(List<?> all, Object... extra) {
        Map<String, Object> data = pageOf(all, page(), size());
        for (int i = 0; i + 1 < extra.length; i += 2) {
            data.put((String) extra[i], extra[i + 1]);
        }
        ok(data);
    }

    static Map<String, Object> pageOf(List<?> all, int page, int size) {
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", all.subList(from, to));
        data.put("page", LendingServer.obj("now", page, "size", size, "total", (all.size() + size - 1) / size,
                "count", all.size()));
        return data;
    }

    void send(Reply reply) {
        send(200, reply);
    }

    void send(int code, Reply reply) {
        if (session != null && !reply.containsKey("session_key")) {
            reply.put("session_key", session.key);
        }
        bytes(code, "application/json; charset=utf-8", server.gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    void html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
        bytes(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    void bytes(int code, String contentType, byte[] body) {
        try {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.flush();
            }
        } catch (IOException e) {
            // client went away
        }
    }

    /** The server's own URL for a path ("a/b" or "/a/b"). */
    String url(String path) {
        return server.baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }
}
