/*
 * Robolectric test for paging in the VIP list of the 理财 tab. It tops the server up to at least 22
 * VIP loans, which is more than one 20-row page. It checks the first page, then scrolls to the end
 * so the next page loads. Last, it scrolls back up and opens the first loan, checking that the
 * intent's bid_lid points to the tapped row's title.
 */
package com.lorsator.ui.tablicai.licaiList;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tablicai.LicaiFragment;
import com.lorsator.ui.tablicai.LicaiFragmentTest;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LicaiListFragmentTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void bus() {
        AppTestSupport.freshBus();
    }

    /** Rows of the list, less the tips header and the load-more footer. */
    private static int loans(RecyclerView list) {
        // For example, an adapter count of 22 means 20 loans.
        return list.getAdapter().getItemCount() - 2;
    }

    @Test
    public void vipListLoadsTheNextPageAtTheEndAndATapOpensTheLoan() {
        // Other tests may already have added VIP loans, so the existing count is taken first.
        int vip = server.withState(s -> (int) s.loans.values().stream().filter(l -> l.vip8).count());
        // Adds loans only up to a total of 22; if 22 or more already exist, nothing is added.
        for (int i = vip; i < 22; i++) {
            server.addVipLoan("VIP分页借款" + i, "50000", "11", 6);
        }
        int total = server.withState(s -> (int) s.loans.values().stream().filter(l -> l.vip8).count());
        LicaiFragment licai = LicaiFragmentTest.openLicaiTab();
        ViewPager pager = licai.getView().findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        RecyclerView list = licai.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_licai_list);
        // The first page holds exactly 20 loans.
        AppTestSupport.waitUntil("first page", () -> loans(list) == 20);

        // Scrolling to the last item (the footer) is what asks for the next page. Idling the main
        // looper for 3 s lets the scroll and the load-more callback run.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Expects every VIP loan after one more page, which holds while total stays within two
        // pages of 20.
        AppTestSupport.waitUntil("second page", () -> loans(list) == total);

        list.scrollToPosition(0);
        // Waits until rows are laid out again after the jump back to the top.
        AppTestSupport.waitUntil("top", () -> list.getChildCount() > 1);
        View row = list.getChildAt(1);
        assertEquals(View.GONE, row.findViewById(R.id.tv_increase).getVisibility()); // no reward, no 加奖励 badge
        String title = ((android.widget.TextView) row.findViewById(R.id.tv_title)).getText().toString();
        AppTestSupport.click(row.findViewById(R.id.ll_content));
        Intent next = AppTestSupport.nextStarted();
        assertEquals(LoanDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The bid_lid extra must name the server loan whose title the tapped row showed.
        assertEquals(title, server.withState(s -> s.loans.get(next.getStringExtra("bid_lid")).title));
    }
}
