/*
 * Part of the stand-in for the lending app's backend (see LendingServer): the push service behind
 * msg_sub_url. The app's CometClient opens a GET, reads one line of JSON
 * {type,title,content,url,lid,cancel:[],confirm:[]}, closes and reconnects. A connection with
 * nothing to deliver gets a {"type":"noop"} line before the client's 60 s read timeout.
 */
package com.lorsator.stubserver;

import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PushHub {

    /** How long a connection waits for a message before it gets a noop line. */
    static final long HOLD_MILLIS = 45_000;

    private final Map<String, Deque<String>> queues = new HashMap<>();
    private final List<String> broadcasts = new ArrayList<>();
    private final Map<String, Integer> broadcastSeen = new HashMap<>();
    private final Set<String> subscribers = new LinkedHashSet<>();
    private final Map<String, Integer> waiting = new HashMap<>();
    private boolean closed;

    static String line(Gson gson, String type, String title, String content, String url, String lid,
                       String[] cancel, String[] confirm) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type == null ? "" : type);
        m.put("title", title == null ? "" : title);
        m.put("content", content == null ? "" : content);
        m.put("url", url == null ? "" : url);
        m.put("lid", lid == null ? "" : lid);
        m.put("cancel", cancel == null ? new String[0] : cancel);
        m.put("confirm", confirm == null ? new String[0] : confirm);
        return gson.toJson(m);
    }

    static String noop(Gson gson) {
        return line(gson, "noop", "", "", "", "", new String[0], new String[0]);
    }

    synchronized void queue(String subscriber, String line) {
        queues.computeIfAbsent(subscriber, k -> new ArrayDeque<>()).add(line);
        notifyAll();
    }

    synchronized void queueAll(String line) {
        broadcasts.add(line);
        notifyAll();
    }

    /** The next line for the subscriber, waiting up to timeoutMillis; null on timeout or close. */
    synchronized String take(String subscriber, long timeoutMillis) throws InterruptedException {
        subscribers.add(subscriber);
        waiting.merge(subscriber, 1, Integer::sum);
        try {
            long end = System.currentTimeMillis() + timeoutMillis;
            while (!closed) {
                Deque<String> q = queues.get(subscriber);
                if (q != null && !q.isEmpty()) {
                    return q.poll();
                }
                int seen = broadcastSeen.getOrDefault(subscriber, 0);
                if (seen < broadcasts.size()) {
                    broadcastSeen.put(subscriber, seen + 1);
                    return broadcasts.get(seen);
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                wait(left);
            }
            return null;
        } finally {
            waiting.merge(subscriber, -1, Integer::sum);
        }
    }

    synchronized List<String> subscribers() {
        return new ArrayList<>(subscribers);
    }

    synchronized boolean isWaiting(String subscriber) {
        return waiting.getOrDefault(subscriber, 0) > 0;
    }

    synchronized void close() {
        closed = true;
        notifyAll();
    }
}
