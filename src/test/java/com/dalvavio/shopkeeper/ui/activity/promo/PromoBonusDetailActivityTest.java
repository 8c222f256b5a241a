/*
 * Fills in a 满额返红包 promotion on its form page, a RecyclerView whose rows are reached by adapter
 * position. Rows 1 and 2 hold the dates, row 3 the item scope, row 5 the red-packet rule and row 6
 * the pause and delete buttons. One test saves a promotion for all items but one, then pauses,
 * resumes and deletes it, checking the promotions table at each step. The other adds a bonus row
 * and checks that leaving the page then stops at a dialog.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.swagger.client.model.ServiceSimpleItem;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 满额返红包 (past the paid lock): a new spend-and-get promotion for chosen items, paused, resumed, deleted. */
@RunWith(RobolectricTestRunner.class)
public class PromoBonusDetailActivityTest {

    /**
     * Scrolls and settles first so the holder at that position is laid out; for an off-screen row
     * findViewHolderForAdapterPosition can return null, and reading itemView would then throw.
     */
    private static View row(Activity page, int position) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycle_view);
        list.scrollToPosition(position);
        Screens.settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pickDate(View field, LocalDate day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 and LocalDate's from 1, hence the minus one: 15 March is
        // set as updateDate(year, 2, 15).
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
    }

    /** The red-packet rule: spend 200, get 20, usable from 100, for sixty days from today. */
    private static void fillRule(Activity page, LocalDate today) {
        // Position 5 must be the rule row, with the two value fields, the limit and both date
        // fields.
        View rule = row(page, 5);
        ((EditText) rule.findViewById(R.id.value1_et)).setText("200");
        ((EditText) rule.findViewById(R.id.value2_et)).setText("20");
        ((EditText) rule.findViewById(R.id.limit_tv)).setText("100");
        pickDate(rule.findViewById(R.id.start_date_tv), today);
        pickDate(rule.findViewById(R.id.end_date_tv), today.plusDays(60));
    }

    @Test
    public void aNewPromotionForChosenItemsIsSavedPausedResumedAndDeleted() {
        Activity page = Screens.tap(Screens.open("manage_activity_ll", "1-02-017"), "满额返红包");
        LocalDate today = LocalDate.now();
        // Start today and end thirty days on; the end date is asserted below in LocalDate's
        // yyyy-MM-dd form.
        pickDate(row(page, 1).findViewById(R.id.value_tv), today);
        pickDate(row(page, 2).findViewById(R.id.value_tv), today.plusDays(30));

        // 活动适用范围: the item list opens with all chosen; leaving one out limits it to the others.
        row(page, 3).findViewById(R.id.value_tv).performClick();
        Activity items = Screens.next(page);
        Screens.settle(1500);
        View first = ((RecyclerView) items.findViewById(R.id.recycle_view)).getChildAt(0);
        // The id of the first shown item is kept as a JsonPrimitive so contains() can look for it
        // in the stored ids array.
        JsonPrimitive left = new JsonPrimitive(((ServiceSimpleItem) first.getTag(R.id.data)).getId());
        // Tapping it unticks it, since the list opens with every item chosen.
        first.performClick();
        items.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.returnResult(page, items);

        fillRule(page, today);
        page.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1000);
        // Exactly one promotion of this type is expected, so the seeded data must hold none.
        List<JsonObject> saved = AppServer.get().state().where("promotions", "type", "MANJIAN-BONUS-BACK");
        assertEquals(1, saved.size());
        JsonObject promotion = saved.get(0);
        // The saved scope must be non-empty and must leave out the unticked item.
        assertFalse(promotion.getAsJsonArray("ids").isEmpty() || promotion.getAsJsonArray("ids").contains(left));
        assertEquals(today.plusDays(30).toString(), promotion.get("end_date").getAsString());
        // A bonus_limit of 100 comes from the limit_tv typed in fillRule.
        assertEquals(100, promotion.getAsJsonArray("bonuses").get(0).getAsJsonObject().get("bonus_limit").getAsInt());

        // The button row is fetched again after each tap instead of reusing the view, so the label
        // checked is the one shown after the change; 暂停 must turn into 继续, with paused read back
        // from state each time.
        View buttons = row(page, 6);
        assertTrue(Screens.texts(buttons).contains("暂停"));
        buttons.findViewById(R.id.operate_tv).performClick();
        Screens.settle(1000);
        int id = promotion.get("id").getAsInt();
        assertTrue(AppServer.get().state().get("promotions", id).get("paused").getAsBoolean());
        buttons = row(page, 6);
        assertTrue(Screens.texts(buttons).contains("继续"));
        buttons.findViewById(R.id.operate_tv).performClick();
        Screens.settle(1000);
        assertFalse(AppServer.get().state().get("promotions", id).get("paused").getAsBoolean());

        // Deleting must leave no promotion of this type and close the page.
        row(page, 6).findViewById(R.id.delete_tv).performClick();
        Screens.tapDialog("yes");
        assertTrue(AppServer.get().state().where("promotions", "type", "MANJIAN-BONUS-BACK").isEmpty());
        assertTrue(page.isFinishing());
    }

    /** A bonus row added to a filled one is a change: leaving asks first. */
    @Test
    public void leavingAfterARowIsAddedAsksFirst() {
        Activity page = Screens.tap(Screens.open("manage_activity_ll", "1-02-017"), "满额返红包");
        LocalDate today = LocalDate.now();
        // The rule is filled first, so the page already holds data when the row is added.
        fillRule(page, today);
        int rows = ((RecyclerView) page.findViewById(R.id.recycle_view)).getAdapter().getItemCount();
        // Taps only the first visible plus_iv; the break keeps it to one added row, which the
        // count check below needs.
        for (int i = 0; i < rows; i++) {
            View add = row(page, i).findViewById(R.id.plus_iv);
            if (add != null && add.getVisibility() == View.VISIBLE) {
                add.performClick();
                break;
            }
        }
        // One tap must add exactly one adapter item, so a form of 7 rows would become 8.
        assertEquals(rows + 1, ((RecyclerView) page.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        // With a changed form, the back button must leave the page open and show a dialog instead.
        page.findViewById(R.id.mViewTopBarLeft).performClick();
        Screens.settle(300);
        assertFalse(page.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Runs after every test: it settles so the last taps' calls can return, then calls
     * Screens.pay().
     */
    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
