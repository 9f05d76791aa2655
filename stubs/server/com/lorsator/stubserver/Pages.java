/*
 * Part of the stand-in for the lending app's backend (see LendingServer): what the app loads
 * outside the JSON API: web pages opened in its WebView (help, events, contracts, the custody
 * pages that end in yqh://depcall redirects), pictures and the APK download.
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.User;

final class Pages {

    private Pages() {
    }

    private static final String[] PREFIXES = {
            "/mobile/pages", "/events", "/loan/contract", "/transfer/contract", "/mobile/reg", "/m/",
            "/user/dep/setpwd", "/user/dep/setauto", "/user/dep/forget", "/dep/", "/img/", "/download/",
            "/public", "/notice/"
    };

    static boolean serves(String path) {
        for (String p : PREFIXES) {
            if (path.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    static void serve(Req r) {
        String path = r.path;
        if (path.startsWith("/img/") || path.startsWith("/public")) {
            boolean wide = path.contains("banner") || path.contains("mid") || path.contains("event") || path.contains("new");
            r.bytes(200, "image/png", Images.picture(path, wide ? 750 : 200, wide ? 300 : 200));
        } else if (path.startsWith("/download/")) {
            String version = path.replaceAll(".*-([0-9.]+)\\.apk$", "$1");
            r.bytes(200, "application/vnd.android.package-archive", Images.apk(version));
        } else if (path.startsWith("/user/dep/setpwd")) {
            custodyStep(r, "1", "2", "setpwd", "设置交易密码");
        } else if (path.startsWith("/user/dep/setauto")) {
            custodyStep(r, "2", "3", "setauto", "授权自动出借");
        } else if (path.startsWith("/user/dep/forget")) {
            depcall(r, "找回交易密码", "type=forget&status=ok");
        } else if (path.startsWith("/events/mobile/custody/openaccount")) {
            User u = r.user;
            if (u != null && "0".equals(u.depStatus)) {
                u.depStatus = "1";
                u.depId = "DEP" + u.uid;
                u.depTime = Fmt.ts(State.now());
            }
            r.html("开通存管账户", u == null
                    ? "<p>请先登录</p><a href=\"yqh://login\">登录</a>"
                    : "<p>存管账户已开通</p><a href=\"yqh://account\">返回我的账户</a>");
        } else if (path.startsWith("/dep/result")) {
            depcall(r, "办理结果", "type=" + r.str("type") + "&status=" + r.str("status") + "&id=" + r.str("id")
                    + (r.has("amount") ? "&amount=" + r.str("amount") : ""));
        } else {
            if (path.startsWith("/events/mobile/2017/usertest") && r.user != null) {
                r.user.rate = "稳健型"; // loading the risk test records the session user's rating
            }
            String title = path.substring(path.lastIndexOf('/') + 1);
            r.html(title.isEmpty() ? "页面" : title, "<p>" + path + "</p><a href=\"yqh://back\">返回</a>");
        }
    }

    /** Moves the custody status on one step and hands control back to the app. */
    private static void custodyStep(Req r, String from, String to, String type, String title) {
        User u = r.user;
        if (u == null || "-1".equals(u.depStatus) || u.depStatus.compareTo(from) < 0) {
            depcall(r, title, "type=" + type + "&status=fail");
            return;
        }
        if (u.depStatus.compareTo(to) < 0) {
            u.depStatus = to;
        }
        depcall(r, title, "type=" + type + "&status=ok&back=true");
    }

    private static void depcall(Req r, String title, String query) {
        String target = "yqh://depcall?" + query;
        r.html(title, "<p>" + title + "</p><a id=\"back\" href=\"" + target + "\">返回App</a>"
                + "<script>location.href='" + target + "';</script>");
    }
}
