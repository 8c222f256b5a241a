package com.dalvavio.business.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.widget.CarouseWidget;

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

    private static void stopCarousels(View v) {
        if (v instanceof CarouseWidget) {
            ((CarouseWidget) v).stopAutoScroll();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            stopCarousels(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Lays the screen's list out as a phone screen would and returns the row holding the text, or null. */
    private static View row(Activity screen, String text) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void entriesAreListedByDayAndADeletedOneLeavesTheListAndTheServer() {
        Screens.pay("1-03-003");
        Activity home = Screens.home();
        stopCarousels(home.getWindow().getDecorView());
        home.findViewById(R.id.home_tab_finance).performClick();
        Screens.settle(1000);
        home.findViewById(R.id.finance_record_account_detail).performClick();
        Activity list = Screens.next(home);
        Screens.settle(1500);
        assertTrue(Screens.texts(row(list, "今天")).contains("380.00 收入"));

        row(list, "进货 120.00").performClick();
        Activity detail = Screens.next(list);
        Screens.settle(1000);
        assertEquals("支付宝", ((TextView) detail.findViewById(R.id.account_type)).getText().toString());
        detail.findViewById(R.id.mViewTopBarRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Screens.settle(1000);
        assertTrue(AppServer.get().state().where("cash_entries", "remark", "补水面膜两盒").isEmpty());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Screens.settle(1000);
        assertNull(row(list, "进货 120.00"));

        list.findViewById(R.id.mViewTopBarRight).performClick();
        Activity calendar = Screens.next(list);
        Screens.settle(1500);
        List<String> today = Screens.texts(row(calendar, "服务收入"));
        assertTrue(today.contains("+380.00"));
        calendar.findViewById(R.id.calendar_title_rl).performClick();
        Screens.settle(200);
        YearMonth before = YearMonth.now().minusMonths(1);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.year_rv)).setValue(before.getYear());
        ((NumberPicker) picker.findViewById(R.id.month_rv)).setValue(before.getMonthValue());
        picker.findViewById(R.id.done_tv).performClick();
        Screens.settle(1000);
        assertTrue(((TextView) calendar.findViewById(R.id.currentMonth)).getText().toString()
                .contains(String.format("%02d", before.getMonthValue())));

        list.findViewById(R.id.search_fl).performClick();
        Activity search = Screens.next(list);
        EditText keyword = (EditText) search.findViewById(R.id.key_word_et);
        keyword.setText("精华");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(1500);
        assertTrue(Screens.texts(row(search, "卖出精华液")).contains("产品销售"));
    }

    /** Lets the screen's calls still on their way come back inside this test. */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
