/*
 * Part of the stand-in for the lending app's backend (see LendingServer): home banners, notices,
 * events, the message centre and its settings, and feedback.
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.Banner;
import com.lorsator.stubserver.Entities.Message;
import com.lorsator.stubserver.Entities.Notice;
import com.lorsator.stubserver.Entities.User;
import com.lorsator.stubserver.LendingServer.Access;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lorsator.stubserver.LendingServer.obj;

final class MiscHandlers {

    private MiscHandlers() {
    }

    static void register(LendingServer s) {
        s.route("/mobile/banner", Access.OPTIONAL, r -> r.ok(banners(r.st.banners)));
        s.route("/mobile/banner/mid", Access.OPTIONAL, r -> r.ok(obj(
                "newbanner", banners(r.st.newBanners), "midbanner", banners(r.st.midBanners))));
        s.route("/mobile/events/list", Access.OPTIONAL, r -> r.ok(banners(r.st.events)));
        s.route("/notice/popup", Access.OPTIONAL, MiscHandlers::popup);
        s.route("/notice/list", Access.OPTIONAL, MiscHandlers::notices);
        s.route("/user/msg/setting/info", Access.LOGIN, MiscHandlers::settings);
        s.route("/user/msg/setting/save", Access.LOGIN, MiscHandlers::saveSettings);
        s.route("/user/msg/all", Access.LOGIN, MiscHandlers::messages);
        s.route("/user/msg/doread", Access.LOGIN, MiscHandlers::markRead);
        s.route("/user/msg/doreadall", Access.LOGIN, MiscHandlers::markAllRead);
        s.route("/mobile/feedback", Access.OPTIONAL, MiscHandlers::feedback);
    }

    private static List<Map<String, Object>> banners(List<Banner> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Banner b : list) {
            out.add(obj(
                    "img", b.img,
                    "url", b.url,
                    "title", b.title,
                    "desc", b.desc,
                    "date", b.date,
                    "status", b.status,
                    "share_ico_img", b.img,
                    "share_main_title", b.title,
                    "share_vice_title", b.desc.isEmpty() ? b.title : b.desc));
        }
        return out;
    }

    private static Map<String, Object> notice(Notice n) {
        return obj(
                "id", n.id,
                "title", n.title,
                "content", n.content,
                "url", n.url,
                "addtime", Fmt.dateTime(n.addtime),
                "isForced", n.forced ? "1" : "0");
    }

    private static void popup(Req r) {
        if (r.st.popup == null) {
            r.fail("暂无公告");
            return;
        }
        r.ok(notice(r.st.popup));
    }

    private static void notices(Req r) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Notice n : r.st.notices) {
            items.add(notice(n));
        }
        r.page(items);
    }

    private static void settings(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, String> e : r.user.msgSettings.entrySet()) {
            out.add(obj("type", e.getKey(), "enable", e.getValue()));
        }
        r.ok(out);
    }

    private static void saveSettings(Req r) {
        Map<String, String> m = r.user.msgSettings;
        for (String k : m.keySet()) {
            if (r.params.containsKey(k)) {
                m.put(k, "1".equals(r.str(k)) ? "1" : "0");
            }
        }
        r.okMsg("设置已保存");
    }

    private static String typeName(String type) {
        switch (type) {
            case "tender":
                return "出借消息";
            case "repay":
                return "回款消息";
            case "transfer":
                return "转让消息";
            default:
                return "系统消息";
        }
    }

    private static void messages(Req r) {
        List<Map<String, Object>> items = new ArrayList<>();
        List<Message> list = r.user.messages;
        for (int i = list.size() - 1; i >= 0; i--) {
            Message m = list.get(i);
            items.add(obj(
                    "id", m.id,
                    "type", typeName(m.type),
                    "msg", m.text,
                    "datetime", Fmt.dateTime(m.time),
                    "tostatus", m.read ? "6" : "5"));
        }
        r.page(items, "unread", Integer.toString(r.user.unreadCount()));
    }

    private static void markRead(Req r) {
        for (Message m : r.user.messages) {
            if (m.id.equals(r.str("id"))) {
                m.read = true;
                r.okMsg("");
                return;
            }
        }
        r.fail("消息不存在");
    }

    private static void markAllRead(Req r) {
        for (Message m : r.user.messages) {
            m.read = true;
        }
        r.okMsg("全部消息已设为已读");
    }

    private static void feedback(Req r) {
        String content = r.str("content");
        if (content.isEmpty()) {
            r.fail("请输入反馈内容");
            return;
        }
        User u = r.user;
        r.st.feedback.add(content);
        if (u != null) {
            r.st.addMessage(u, "system", "感谢您的反馈，我们会尽快处理。");
        }
        r.okMsg("感谢您的反馈");
    }
}
