package com.dalvavio.business.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.utils.ParamKeys;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cash report (报表): the month the arrows step to, the range the date picker is opened with for that
 * month, and the custom range the picker hands back, shown in the header.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountReportsActivityTest {

    @Test
    public void aSteppedMonthOpensThePickerOnThatWholeMonthAndTheChosenRangeIsShown() {
        AppServer.get();
        Activity reports = Robolectric.buildActivity(AccountReportsActivity.class,
                new Intent().putExtra("shop_id", 1)).setup().get();
        TextView header = (TextView) reports.findViewById(R.id.tv_report_date);
        YearMonth now = YearMonth.now();
        assertEquals(now.format(DateTimeFormatter.ofPattern("yyyy年MM月")), header.getText().toString());

        header.performClick();
        Intent picker = shadowOf(reports).getNextStartedActivity();
        assertNull(picker.getStringExtra(ParamKeys.START_DATE));

        reports.findViewById(R.id.rl_previous_month).performClick();
        reports.findViewById(R.id.rl_previous_month).performClick();
        YearMonth shown = now.minusMonths(2);
        assertEquals(shown.format(DateTimeFormatter.ofPattern("yyyy年MM月")), header.getText().toString());

        header.performClick();
        picker = shadowOf(reports).getNextStartedActivity();
        assertEquals(shown.atDay(1).toString(), picker.getStringExtra(ParamKeys.START_DATE));
        assertEquals(shown.atEndOfMonth().toString(), picker.getStringExtra(ParamKeys.END_DATE));

        Activity chooser = Screens.start(picker);
        chooser.findViewById(R.id.mViewTopBarRight).performClick();
        shadowOf(reports).receiveResult(picker, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        assertEquals(shown.atDay(1).format(day) + " ~ " + shown.atEndOfMonth().format(day), header.getText().toString());
        assertEquals(View.GONE, reports.findViewById(R.id.rl_previous_month).getVisibility());
        assertEquals(View.GONE, reports.findViewById(R.id.rl_next_month).getVisibility());
    }

    /** Lets the screen's calls still on their way come back inside this test. */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
