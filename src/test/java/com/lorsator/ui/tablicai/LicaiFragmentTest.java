/*
 * Robolectric tests for the 理财 tab: its three pages (normal loans, VIP loans, transfers) and its
 * sort popup, checked against the shared stub server. openLicaiTab and firstRow are shared
 * helpers, and LicaiListFragmentTest reuses openLicaiTab. The screen is fixed at 360×640 dp, so
 * the lists lay out a known number of rows. firstRow returns the second attached child of a page's
 * list, and tests poll it until the expected loan shows up.
 */
package com.lorsator.ui.tablicai;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorsator.R;
import com.lorsator.stubserver.Entities.Loan;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.widget.Topbar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LicaiFragmentTest {
    /**
     * Shared across tests, so a loan added by one test stays visible to later ones.
     */
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void bus() {
        AppTestSupport.freshBus();
    }

    /** Starts the main screen and taps the 理财 tab; returns the tab's fragment. */
    public static LicaiFragment openLicaiTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.click(main.findViewById(R.id.tab_licai));
        // The fragment only exists after the tab click; if none is found, the AssertionError names
        // the tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LicaiFragment) {
                return (LicaiFragment) f;
            }
        }
        throw new AssertionError("no 理财 tab");
    }

    /** The texts of the first row of a page's list (the row after the tips header). */
    static List<String> firstRow(LicaiFragment licai, int page) {
        // The page index is used as the position in the child fragment list, so pages 0, 1 and 2
        // must be added in pager order.
        View pageView = licai.getChildFragmentManager().getFragments().get(page).getView();
        // Page 2 (transfers) uses its own list id; pages 0 and 1 share rv_licai_list.
        RecyclerView list = pageView.findViewById(page == 2 ? R.id.rv_transfer_list : R.id.rv_licai_list);
        // Fewer than two attached children means no loan row yet, so an empty list is returned and
        // the caller's poll keeps waiting instead of failing.
        return list.getChildCount() < 2 ? java.util.Collections.emptyList() : AppTestSupport.shownTexts(list.getChildAt(1));
    }

    @Test
    public void threePagesShowLoansVipLoansAndTransfers() {
        LicaiFragment licai = openLicaiTab();
        View root = licai.getView();
        // "起投" only appears once loan rows are bound, which marks the first page as loaded.
        AppTestSupport.waitUntil("loans", () -> AppTestSupport.shownTexts(root).contains("起投"));
        List<String> texts = AppTestSupport.shownTexts(root);
        assertTrue(texts.containsAll(java.util.Arrays.asList("投资产品", "VIP专区", "债权转让")));

        ViewPager pager = root.findViewById(R.id.pager);
        // Passing false switches pages without the smooth-scroll animation, so the page is current
        // at once.
        pager.setCurrentItem(1, false);
        // The row texts are joined with toString, so the label can be found inside any single
        // text.
        AppTestSupport.waitUntil("vip loans", () -> firstRow(licai, 1).toString().contains("VIP专享"));
        pager.setCurrentItem(2, false);
        AppTestSupport.waitUntil("transfers", () -> firstRow(licai, 2).toString().contains("房产抵押借款D"));
    }

    @Test
    public void sortPopupReordersTheList() {
        // A low-rate loan added just now, so the default newest-first order puts it in the first
        // row.
        server.addLoan("低息借款", "10000", "5.1", 2);
        LicaiFragment licai = openLicaiTab();
        AppTestSupport.waitUntil("newest first", () -> firstRow(licai, 0).contains("低息借款"));

        Topbar topbar = licai.getView().findViewById(R.id.licai_topbar);
        AppTestSupport.click(topbar.getRightTextView());
        // Robolectric records the most recently shown popup, which is the sort menu opened by the
        // tap.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView sorts = popup.getContentView().findViewById(R.id.lv_more);
        assertEquals("利率排序", ((com.lorsator.model.LicaiSortModel) sorts.getAdapter().getItem(1)).getName());
        // Simulates tapping entry 1 (利率排序), using position 1 and id 1 and a row view taken from
        // the adapter.
        sorts.performItemClick(sorts.getAdapter().getView(1, null, sorts), 1, 1);

        // Expected top row: among loans that are not vip8, the one with the largest apr +
        // rewardApr, shown by its base apr only. For example, a loan at 10 + 2 beats one at 11 +
        // 0, so the expected text is "10%". stripTrailingZeros turns 10.00 into "10".
        String top = server.withState(s -> {
            Loan best = null;
            for (Loan l : s.loans.values()) {
                if (!l.vip8 && (best == null || l.apr.add(l.rewardApr).compareTo(best.apr.add(best.rewardApr)) > 0)) {
                    best = l;
                }
            }
            return best.apr.stripTrailingZeros().toPlainString() + "%";
        });
        AppTestSupport.waitWithClock("highest rate first", () -> firstRow(licai, 0).contains(top));
        // After the choice, the topbar's right text shows the chosen sort name.
        assertEquals("利率排序", topbar.getRightTextView().getText().toString());
    }
}
