/*
 * Drives IncomeChartActivity directly. setUp builds the screen, then swaps its private
 * revenueRequest presenter for a recorder. The recorder appends each revenue-brief request to
 * periods as "from~to" and drops detail requests. Tests push shop details and monthly revenue
 * lists through the screen's setResultData, then read labels, visibilities and the recorded
 * periods. Every month in the expectations is counted from NOW, so the tests follow whichever
 * calendar month they run in.
 */
package com.dalvavio.shopkeeper.ui.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;

import io.swagger.client.model.RevenueBrief;
import io.swagger.client.model.ShopDetails;

import java.lang.reflect.Field;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The revenue report (营收报表): which months it offers and asks the server for, counted from the shop's first
 * day online, and the month-on-month tip. The shop's details and the monthly revenues are handed to the screen
 * as ShopPresenter hands them; the periods it then asks for are recorded at the presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeChartActivityTest {
    /**
     * Request periods and RevenueBrief months use year-month with a hyphen, while screen labels
     * use the Chinese year and month form. Both format the same YearMonth values, so expectations
     * match whatever month the run falls in.
     */
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    private static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("yyyy年MM月");
    /**
     * Read once when the class loads, so every expectation in one run counts from the same month.
     */
    private static final YearMonth NOW = YearMonth.now();

    private IncomeChartActivity screen;
    /**
     * JUnit makes a new instance per test, so the list starts empty in each test.
     */
    private final List<String> periods = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppServer.get();
        screen = Robolectric.buildActivity(IncomeChartActivity.class).setup().get();
        // The swap below comes after the build and this settle, so requests made while the screen
        // started go to its own presenter and only later ones are recorded.
        Screens.settle(300);
        // getDeclaredField throws NoSuchFieldException if the field is renamed, which fails setUp
        // for every test.
        Field presenter = IncomeChartActivity.class.getDeclaredField("revenueRequest");
        presenter.setAccessible(true);
        presenter.set(screen, new ShopPresenter(screen) {
            @Override
            public void getShopRevenueBrief(Integer shopId, String dateFrom, String dateTo) {
                periods.add(dateFrom + "~" + dateTo);
            }

            // Overridden with an empty body, so the screen's detail requests go nowhere.
            @Override
            public void getShopRevenueDetails(Integer shopId, String date) {
            }
        });
    }

    private void openedOn(String firstOnlineTime) {
        ShopDetails shop = new ShopDetails();
        shop.setFirstOnlineTime(firstOnlineTime);
        screen.setResultData(Constants.DATASET_TYPE.SHOP_API.GetShopDetails.toString(), shop);
    }

    private static String dayIn(YearMonth month) {
        // Gives the month's 16th at 10:30:00 as "year-month-16 10:30:00", the form used for the
        // shop's first-online time.
        return month.atDay(16) + " 10:30:00";
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theTrendReachesBackToTheOpeningMonthButAtMostFiveMonths() {
        // A null first-online time keeps the empty view up and leaves the content hidden, with no
        // request made.
        openedOn(null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_empty_root).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_content_root).getVisibility());
        assertTrue(periods.isEmpty());

        // Opening four months back asks for NOW-4 to NOW. Opening fourteen back is capped, so the
        // second request is NOW-5 to NOW.
        openedOn(dayIn(NOW.minusMonths(4)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_content_root).getVisibility());
        assertEquals(NOW.format(LABEL), text(R.id.tv_current_month));
        openedOn(dayIn(NOW.minusMonths(14)));
        assertEquals(Arrays.asList(
                NOW.minusMonths(4).format(MONTH) + "~" + NOW.format(MONTH),
                NOW.minusMonths(5).format(MONTH) + "~" + NOW.format(MONTH)), periods);
    }

    /**
     * Values run oldest to newest, and the last one is NOW. With three values, i=0 gets NOW-2, i=1
     * gets NOW-1 and i=2 gets NOW.
     */
    private void revenues(float... byMonth) {
        List<RevenueBrief> list = new ArrayList<>();
        for (int i = 0; i < byMonth.length; i++) {
            RevenueBrief brief = new RevenueBrief();
            brief.setMonth(NOW.minusMonths(byMonth.length - 1 - i).format(MONTH));
            brief.setRevenue(byMonth[i]);
            list.add(brief);
        }
        screen.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopRevenueBrief.toString(), list);
    }

    @Test
    public void theTipComparesThisMonthWithTheMonthBefore() {
        // A single month reads as 100% growth, 0 then 0 gives "0%" with no decimals, and 0 then 80
        // gives 100%. Otherwise the tip shows (this - last) / last to two decimals: (400-300)/300
        // = 33.33%, (100-300)/300 = -66.67%, and equal months give 0.00%. Only the last two months
        // count, as the 120 in the third list shows. Growth above zero gets the praising ending,
        // zero or less the encouraging one.
        revenues(80);
        assertEquals("本月营收环比增长100%，真是棒棒哒", text(R.id.tv_tips));
        revenues(0, 0);
        assertEquals("本月营收环比增长0%，要继续加油喔", text(R.id.tv_tips));
        revenues(0, 80);
        assertEquals("本月营收环比增长100%，真是棒棒哒", text(R.id.tv_tips));
        revenues(120, 300, 400);
        assertEquals("本月营收环比增长33.33%，真是棒棒哒", text(R.id.tv_tips));
        revenues(300, 100);
        assertEquals("本月营收环比增长-66.67%，要继续加油喔", text(R.id.tv_tips));
        revenues(300, 300);
        assertEquals("本月营收环比增长0.00%，要继续加油喔", text(R.id.tv_tips));
    }

    /** Opens the month list, lays out all its rows, taps the given one; returns the labels the list showed. */
    private List<String> pick(int position) {
        screen.findViewById(R.id.fl_select_month).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.advance(100);
        RecyclerView list = Screens.list(dialog.findViewById(R.id.mnj_rv));
        List<String> labels = Screens.texts(list);
        // getChildAt indexes laid-out children, which matches the list position only while all
        // rows are laid out and the list sits at its top.
        list.getChildAt(position).performClick();
        return labels;
    }

    @Test
    public void theMonthListRunsFromNowToTheOpeningMonthAndAPickedMonthIsShownWithItsNeighbours() {
        YearMonth opening = NOW.minusMonths(14);
        openedOn(dayIn(opening));
        // Drops the request made by openedOn, so periods holds only those caused by the picks.
        periods.clear();

        List<String> expected = new ArrayList<>();
        // Labels run newest first, from NOW down to the opening month inclusive. Fourteen months
        // back gives fifteen labels, and index 7 is NOW-7.
        for (YearMonth m = NOW; !m.isBefore(opening); m = m.minusMonths(1)) {
            expected.add(m.format(LABEL));
        }
        assertEquals(expected, pick(7));
        assertEquals(NOW.minusMonths(7).format(LABEL), text(R.id.tv_current_month));

        pick(13);
        pick(0);
        // Picking index 7 (NOW-7) asked for NOW-12 to NOW-6. Index 13, one month after opening,
        // asked for the opening month to five months later. Index 0 (NOW) asked for NOW-5 to NOW.
        assertEquals(Arrays.asList(
                NOW.minusMonths(12).format(MONTH) + "~" + NOW.minusMonths(6).format(MONTH),
                opening.format(MONTH) + "~" + opening.plusMonths(5).format(MONTH),
                NOW.minusMonths(5).format(MONTH) + "~" + NOW.format(MONTH)), periods);
    }

    /** Lets the screen's calls still on their way come back inside this test. */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
