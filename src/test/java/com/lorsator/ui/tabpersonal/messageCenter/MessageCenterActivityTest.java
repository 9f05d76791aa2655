/*
 * Robolectric test of the message center. It seeds three messages for a fresh user and opens the
 * center from the personal tab's notice icon. It then checks that tapping a row marks one message
 * read and that 全部已读 marks the rest, both on the stub server and through the rows' unread markers.
 */
package com.lorsator.ui.tabpersonal.messageCenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.PersonalTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Test
    public void listsMessagesAndMarksOneThenAllRead() {
        String mobile = "13711110071";
        AppTestSupport.login(server, mobile, "pass1234");
        server.addMessage(mobile, "第一条系统消息");
        server.addMessage(mobile, "第二条系统消息");
        server.addMessage(mobile, "第三条系统消息");

        MessageCenterActivity center = PersonalTab.tap(PersonalTab.open(), R.id.iv_notice);
        AppTestSupport.waitUntil("messages", () -> AppTestSupport.shownTexts(center).contains("第一条系统消息"));
        List<String> shown = AppTestSupport.shownTexts(center);
        assertTrue(shown.toString(), shown.contains("第三条系统消息") && shown.contains("第二条系统消息"));
        RecyclerView rows = center.findViewById(R.id.rv_message);
        // The iv_label marker is visible on a row while its message is unread.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_label).getVisibility());

        // The count is read from the server, not assumed to be three, and the check below expects
        // exactly one fewer.
        int unread = server.unreadMessageCount(mobile);
        PersonalTab.click(rows.getChildAt(0).findViewById(R.id.ll_content));
        AppTestSupport.waitUntil("one read", () -> server.unreadMessageCount(mobile) == unread - 1);
        AppTestSupport.waitUntil("marker gone", () -> rows.getChildAt(0).findViewById(R.id.iv_label).getVisibility() == View.GONE);
        // Only the tapped row's marker goes, and the next row still shows its marker.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iv_label).getVisibility());

        PersonalTab.click(center.findViewById(R.id.tv_all_read));
        AppTestSupport.waitUntil("all read", () -> server.unreadMessageCount(mobile) == 0);
        // The second row's marker disappearing confirms the screen refreshed after everything was
        // marked read.
        AppTestSupport.waitUntil("markers gone", () -> rows.getChildAt(1).findViewById(R.id.iv_label).getVisibility() == View.GONE);
    }
}
