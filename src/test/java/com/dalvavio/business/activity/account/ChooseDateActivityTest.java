/*
 * Builds the custom-range picker directly, with or without start and end extras. It reads its two
 * sets of year, month and day wheels back into dates, and reads the range it returns on 确定 from
 * its result intent. The tests cover the range it opens on, the refusal of an equal start and end,
 * and how a day past the new month's length is pulled back when a month or year wheel stops.
 */
package com.dalvavio.business.activity.account;

import com.dalvavio.shopkeeper.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.dalvavio.business.R;
import com.dalvavio.support.ui.widget.wheelview.WheelView;
import com.dalvavio.support.utils.ParamKeys;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The report's custom range (选择时间): the range it opens on, the one it hands back on 确定, and the day wheel
 * that follows the chosen month's length.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseDateActivityTest {
    /**
     * The screen from the test's latest open call; wheel, shown and confirm all read it.
     */
    private ChooseDateActivity screen;

    /**
     * The end date is put only when a start is given, so open(null, null) passes neither extra.
     */
    private void open(String start, String end) {
        Intent intent = new Intent();
        if (start != null) {
            intent.putExtra(ParamKeys.START_DATE, start).putExtra(ParamKeys.END_DATE, end);
        }
        screen = Robolectric.buildActivity(ChooseDateActivity.class, intent).setup().get();
    }

    private WheelView wheel(int side, int part) {
        // Both sides use the same wheel ids, so the lookup is first narrowed to the side's own
        // layout.
        return (WheelView) ((ViewGroup) screen.findViewById(side)).findViewById(part);
    }

    /** The wheels' date as year-month-day indexes read back into a date. */
    private LocalDate shown(int side) {
        // Year index 0 is 1950, and month and day indexes start at 0, so indexes 74, 1 and 4 read
        // as 2024-02-05.
        return LocalDate.of(wheel(side, R.id.wv_year).getCurrentItem() + 1950,
                wheel(side, R.id.wv_month).getCurrentItem() + 1, wheel(side, R.id.wv_day).getCurrentItem() + 1);
    }

    /** Taps 确定; returns "start~end" handed back, or null when the screen stays open. */
    private String confirm() {
        screen.findViewById(R.id.mViewTopBarRight).performClick();
        // A refused range leaves the screen open, so null means nothing was handed back.
        if (!screen.isFinishing()) {
            return null;
        }
        // The result code the screen is expected to set on 确定.
        assertEquals(0xE1, shadowOf(screen).getResultCode());
        Intent data = shadowOf(screen).getResultIntent();
        return data.getStringExtra(ParamKeys.START_DATE) + "~" + data.getStringExtra(ParamKeys.END_DATE);
    }

    @Test
    public void itOpensOnThisMonthUntilTodayOrOnTheRangeItIsGiven() {
        open(null, null);
        LocalDate today = LocalDate.now();
        assertEquals(today.withDayOfMonth(1), shown(R.id.ll_start_date));
        assertEquals(today, shown(R.id.ll_end_date));

        open("2024-2-5", "2024-3-1");
        assertEquals(LocalDate.of(2024, 2, 5), shown(R.id.ll_start_date));
        // The unpadded 2024-2-5 is read in and handed back zero-padded.
        assertEquals("2024-02-05~2024-03-01", confirm());
    }

    @Test
    public void aOneDayRangeIsRefused() {
        open("2024-03-05", "2024-03-05");
        assertNull(confirm());
        // An equal start and end is refused with this toast.
        assertEquals("结束时间要大于开始时间哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningTheMonthOrYearKeepsTheDayInsideTheMonth() {
        open("2024-01-31", "2024-12-31");
        wheel(R.id.ll_start_date, R.id.wv_month).setCurrentItem(1);
        // After setCurrentItem, the screen's listener is called directly, as a finished scroll
        // would call it.
        screen.wheelChangeListener.onScrollFinished(wheel(R.id.ll_start_date, R.id.wv_month));
        // Month index 1 is February, so the start day 31 is pulled back to 29, since 2024 is a
        // leap year.
        assertEquals(LocalDate.of(2024, 2, 29), shown(R.id.ll_start_date));

        // Index 73 is 2023, whose February has 28 days.
        wheel(R.id.ll_start_date, R.id.wv_year).setCurrentItem(2023 - 1950);
        wheel(R.id.ll_end_date, R.id.wv_month).setCurrentItem(10);
        screen.wheelChangeListener.onScrollFinished(wheel(R.id.ll_start_date, R.id.wv_year));
        // The start's 29 drops to 28. The end was turned to November (index 10) without its own
        // scroll event, yet it comes back as 30 instead of 31.
        assertEquals("2023-02-28~2024-11-30", confirm());
    }

    /** Lets the screen's calls still on their way come back inside this test. */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
