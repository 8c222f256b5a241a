/*
 * Follows the finance tab's record list through one long scenario: today's row total, an entry's
 * detail and its deletion checked on both screen and server, the calendar reached from the list's
 * top right with an earlier month picked in its dialog, and the note search. Each step reuses the
 * list activity opened at the start, so later steps see the list after the deletion.
 */
package com.dalvavio.business.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;

import java.time.YearMonth;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 记账明细: the entries by day, an entry's detail and its deletion, the day calendar and the note search. */
@RunWith(RobolectricTestRunner.class)
public class AccountListActivityTest {

    @Test
    public void entriesAreListedByDayAndADeletedOneLeavesTheListAndTheServer() {
        // Screens.pay runs with this code before the finance tab is opened, as in the other
        // finance tests.
        Screens.pay("1-03-003");
        Activity home = Screens.home();
        home.findViewById(R.id.home_tab_finance).performClick();
        // Lets the finance tab's data arrive before its detail entry is tapped.
        Screens.settle(1000);
        Activity list = Screens.tapId(home, "finance_record_account_detail");
        // Today's row shows the day's income total as the single text 380.00 收入.
        assertTrue(Screens.texts(Screens.row(list, "今天")).contains("380.00 收入"));

        Activity detail = Screens.tap(list, "进货 120.00");
        assertEquals("支付宝", ((TextView) detail.findViewById(R.id.account_type)).getText().toString());
        detail.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.tapDialog("yes");
        // The deleted entry's server row is looked up by its remark, so the 进货 120.00 entry must
        // be the one noted 补水面膜两盒 in the server data.
        assertTrue(AppServer.get().state().where("cash_entries", "remark", "补水面膜两盒").isEmpty());
        // The list is checked only after the detail's result has been handed back to it.
        Screens.returnResult(list, detail);
        assertFalse(Screens.texts(list).contains("进货 120.00"));

        Activity calendar = Screens.topRight(list);
        List<String> today = Screens.texts(Screens.row(calendar, "服务收入"));
        assertTrue(today.contains("+380.00"));
        calendar.findViewById(R.id.calendar_title_rl).performClick();
        Screens.settle(200);
        // Takes the previous month from YearMonth, so January steps back to December of the year
        // before.
        YearMonth before = YearMonth.now().minusMonths(1);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.year_rv)).setValue(before.getYear());
        ((NumberPicker) picker.findViewById(R.id.month_rv)).setValue(before.getMonthValue());
        // done_tv applies the picked year and month; the settle lets that month's data load.
        picker.findViewById(R.id.done_tv).performClick();
        Screens.settle(1000);
        // The header is expected to show the month as two digits, e.g. 03 for March.
        assertTrue(((TextView) calendar.findViewById(R.id.currentMonth)).getText().toString()
                .contains(String.format("%02d", before.getMonthValue())));

        Activity search = Screens.tapId(list, "search_fl");
        EditText keyword = (EditText) search.findViewById(R.id.key_word_et);
        keyword.setText("精华");
        // The search runs on the keyboard's search action, not as the text changes; the settle
        // waits for its results.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(1500);
        assertTrue(Screens.texts(Screens.row(search, "卖出精华液")).contains("产品销售"));
    }

    /** Lets the screen's calls still on their way come back inside this test. */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
