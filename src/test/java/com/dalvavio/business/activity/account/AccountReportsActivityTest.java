/*
 * Checks the cash report in two tests. The first builds the screen directly and follows its
 * header. With no month stepped, the date picker opens without a range; after two steps back it
 * opens on that whole month; and the range the picker returns replaces the month header and hides
 * both arrows. The second reaches the report from the finance tab. It compares the shown total
 * income with a sum it computes from the server's incoming entries for this month, then opens one
 * category's entries.
 */
package com.dalvavio.business.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.utils.ParamKeys;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cash report (报表) opened from the finance tab: the month's income by category as the server counts
 * it, and one category's entries. Then the month the arrows step to, the range the date picker is opened with for that
 * month, and the custom range the picker hands back, shown in the header.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountReportsActivityTest {

    @Test
    public void aSteppedMonthOpensThePickerOnThatWholeMonthAndTheChosenRangeIsShown() {
        // Starts the in-process server before the screen is built, so it is running when the
        // screen's setup runs.
        AppServer.get();
        Activity reports = Robolectric.buildActivity(AccountReportsActivity.class,
                new Intent().putExtra("shop_id", 1)).setup().get();
        TextView header = (TextView) reports.findViewById(R.id.tv_report_date);
        YearMonth now = YearMonth.now();
        // The header starts on the current month in yyyy年MM月 form, e.g. a March shows as yyyy年03月.
        assertEquals(now.format(DateTimeFormatter.ofPattern("yyyy年MM月")), header.getText().toString());

        header.performClick();
        Intent picker = shadowOf(reports).getNextStartedActivity();
        // Before any stepping, the picker is started with no START_DATE and is left to its own
        // default range.
        assertNull(picker.getStringExtra(ParamKeys.START_DATE));

        reports.findViewById(R.id.rl_previous_month).performClick();
        reports.findViewById(R.id.rl_previous_month).performClick();
        // Two taps on the previous arrow move the header two months back, e.g. from March to
        // January, crossing a year end when needed.
        YearMonth shown = now.minusMonths(2);
        assertEquals(shown.format(DateTimeFormatter.ofPattern("yyyy年MM月")), header.getText().toString());

        header.performClick();
        picker = shadowOf(reports).getNextStartedActivity();
        // The picker gets the stepped month's first and last day as ISO strings, e.g. a leap-year
        // February gives yyyy-02-01 and yyyy-02-29.
        assertEquals(shown.atDay(1).toString(), picker.getStringExtra(ParamKeys.START_DATE));
        assertEquals(shown.atEndOfMonth().toString(), picker.getStringExtra(ParamKeys.END_DATE));

        Activity chooser = Screens.start(picker);
        // Confirming without turning any wheel returns the range the picker was opened with.
        chooser.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.returnResult(reports, chooser);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        // A returned range replaces the month header, with both days joined by " ~ ".
        assertEquals(shown.atDay(1).format(day) + " ~ " + shown.atEndOfMonth().format(day), header.getText().toString());
        assertEquals(View.GONE, reports.findViewById(R.id.rl_previous_month).getVisibility());
        // While a custom range is shown, both month arrows are hidden.
        assertEquals(View.GONE, reports.findViewById(R.id.rl_next_month).getVisibility());
    }

    @Test
    public void theMonthsIncomeIsCountedByCategoryAndACategoryListsItsEntries() {
        Screens.pay("1-03-004");
        Activity home = Screens.home();
        home.findViewById(R.id.home_tab_finance).performClick();
        Screens.settle(1000);
        Activity reports = Screens.tapId(home, "finance_record_account_reports");

        // ll_account_detail is clicked before the total is read, and the label is expected to read
        // 总收入 afterwards.
        reports.findViewById(R.id.ll_account_detail).performClick();
        double income = 0;
        for (JsonObject e : AppServer.get().state().where("cash_entries", "incoming", true)) {
            // Sums this month's incoming entries: YearMonth prints as yyyy-MM, so only dates with
            // that prefix count and every other entry adds 0.
            income += e.get("date").getAsString().startsWith(YearMonth.now().toString()) ? e.get("amount").getAsDouble() : 0;
        }
        assertEquals("总收入", ((TextView) reports.findViewById(R.id.tv_all_amount_type)).getText().toString());
        // The total is compared with two decimals, e.g. a sum of 380 must show as 380.00.
        assertEquals(String.format("%.2f", income), ((TextView) reports.findViewById(R.id.tv_amount)).getText().toString());

        Activity category = Screens.tap(reports, "服务收入");
        assertEquals("总收入 (元)", ((TextView) category.findViewById(R.id.tv_account_title)).getText().toString());
        // The category screen must list a 380.00 row labelled 服务收入.
        assertTrue(Screens.texts(Screens.row(category, "380.00")).contains("服务收入"));
    }

    /** Lets the screen's calls still on their way come back inside this test. */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
