/*
 * Opens 记一笔 from the finance tab and drives its expense page. A category is added through the
 * grid's dialog and a zero amount is refused. An account is picked from a list screen, an amount
 * is typed on the screen's keypad, and the saved entry is checked on the server before the
 * category is deleted again. A second test checks how the keypad handles a leading dot and the
 * deletion of a trailing dot. Both tests work on the pager's first page.
 */
package com.dalvavio.business.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 记一笔: adding a category, booking an expense to a chosen account, deleting the category again. */
@RunWith(RobolectricTestRunner.class)
public class InputAccountActivityTest {

    /** The grid cell of the named category, built by the grid's adapter as the grid shows it. */
    private static View cell(GridView grid, String name) {
        // Cells are built by the adapter with no view to reuse, so a category is found even when
        // the grid has not laid it out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) cell.findViewById(R.id.text)).getText().toString())) {
                return cell;
            }
        }
        // Fails the test, naming the category, when no cell carries it.
        throw new AssertionError("no category " + name);
    }

    private static void tap(GridView grid, String name) {
        View cell = cell(grid, name);
        // The built cell is handed to the grid's item click in place of a shown child.
        grid.performItemClick(cell, 0, 0);
    }

    private static List<JsonObject> categories(String name) {
        // Server rows of cash_categories with this name; the list is empty when there are none.
        return AppServer.get().state().where("cash_categories", "name", name);
    }

    /** Opens the record-account screen from the finance tab, past its lock. */
    private static Activity recordAccount() {
        // Screens.pay runs with this code before the finance tab is opened.
        Screens.pay("1-03-005");
        Activity home = Screens.home();
        home.findViewById(R.id.home_tab_finance).performClick();
        Screens.settle(1000);
        return Screens.tapId(home, "btn_record_account");
    }

    @Test
    public void anExpenseIsBookedToTheChosenCategoryAndAccount() {
        Activity input = recordAccount();
        // The pager's first child is the expense page that both tests use.
        View expense = ((ViewGroup) input.findViewById(R.id.view_pager)).getChildAt(0);
        GridView grid = (GridView) expense.findViewById(R.id.gridview);

        tap(grid, "添加");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_et)).setText("耗材");
        // Confirms the dialog; the settle lets the new category reach the server before it is
        // counted.
        dialog.findViewById(R.id.yes).performClick();
        Screens.settle(1000);
        assertEquals(1, categories("耗材").size());

        tap(grid, "耗材");
        expense.findViewById(R.id.tv_confirm).performClick();
        // Confirming before any amount is typed is refused.
        assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());

        Activity accounts = Screens.tap(input, expense.findViewById(R.id.account_type_tv));
        // Picks the third account row (index 2), which shows as 微信 and is stored as WECHAT.
        Screens.list(accounts.findViewById(R.id.recycle_view)).getChildAt(2).performClick();
        // The account appears on the form only once the list screen's result is handed back.
        Screens.returnResult(input, accounts);
        assertEquals("微信", ((TextView) expense.findViewById(R.id.account_type_tv)).getText().toString());

        for (int key : new int[]{R.id.tv1, R.id.tv2, R.id.tv0, R.id.tv_dot, R.id.tv5}) {
            expense.findViewById(key).performClick();
        }
        // Keys 1, 2, 0, dot and 5 give 120.5, shown with two decimals as 120.50.
        assertEquals("120.50", ((TextView) expense.findViewById(R.id.input_number_tv)).getText().toString());
        expense.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(1500);
        List<JsonObject> booked = AppServer.get().state().where("cash_entries", "name", "耗材");
        assertEquals(1, booked.size());
        // The amount comes back as a double, so it is compared within 0.001.
        assertEquals(120.5, booked.get(0).get("amount").getAsDouble(), 0.001);
        assertEquals("WECHAT", booked.get(0).get("account").getAsString());
        // The expense page books the entry as outgoing.
        assertEquals(false, booked.get(0).get("incoming").getAsBoolean());

        // The top-right tap comes before the category's delete icon is used.
        input.findViewById(R.id.mViewTopBarRight).performClick();
        cell(grid, "耗材").findViewById(R.id.delete_iv).performClick();
        Screens.settle(1000);
        assertTrue(categories("耗材").isEmpty());
    }

    @Test
    public void anAmountMayStartWithTheDotAndDeleteTakesATrailingDot() {
        Activity input = recordAccount();
        View expense = ((ViewGroup) input.findViewById(R.id.view_pager)).getChildAt(0);
        TextView amount = (TextView) expense.findViewById(R.id.input_number_tv);

        for (int key : new int[]{R.id.tv_dot, R.id.tv1, R.id.tv2}) {
            expense.findViewById(key).performClick();
        }
        // A leading dot gets a 0 in front of it, so dot, 1, 2 show 0.12.
        assertEquals("0.12", amount.getText().toString());

        // tvc starts the amount again from empty.
        expense.findViewById(R.id.tvc).performClick();
        for (int key : new int[]{R.id.tv1, R.id.tv2, R.id.tv_dot, R.id.tv_delete, R.id.tv5}) {
            expense.findViewById(key).performClick();
        }
        // Delete removes the trailing dot, so 5 follows 12 to give 125, shown as 125.00.
        assertEquals("125.00", amount.getText().toString());
    }

    /** Lets the screen's calls still on their way come back inside this test. */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
