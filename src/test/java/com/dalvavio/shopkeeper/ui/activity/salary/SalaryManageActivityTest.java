/*
 * Drives 工资管理 through Robolectric against the stub server: the month totals list, a beautician's
 * salary detail with its handwork lines and deductions, and the salary setup of a beautician
 * without one. Tests read rows through rows and text, and they compare shown amounts as BigDecimal
 * via yuan. Each write is checked in the store after the looper has settled. The @After method
 * waits for calls, then detaches what a test added: rules of beautician 13 and the deductions of
 * beautician 11 other than id 1.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * 工资管理 from the work tab, past its lock: each beautician's month totals, 张敏's salary detail and its
 * handwork-fee lines, a deduction, and setting up the salary of 陈静, who has none yet.
 */
@RunWith(RobolectricTestRunner.class)
public class SalaryManageActivityTest {

    /**
     * The list inside a screen's recycle_view, as Screens.list returns it.
     */
    private static RecyclerView rows(Activity screen) {
        return Screens.list(screen.findViewById(R.id.recycle_view));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tap on a ButterKnife-bound view; its listener takes the next tap only once the looper has run. */
    private static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Screens.settle(50);
    }

    /**
     * Drops the 元 suffix before parsing, so "1900.00元" and "1900.00" give the same value.
     */
    private static BigDecimal yuan(String text) {
        return new BigDecimal(text.replace("元", ""));
    }

    @Test
    public void showsTheMonthTotalsAndTheDetailOfOneBeautician() {
        Activity manage = Screens.open("manage_salary", "1-02-015");
        // Rows follow the seeded order: 张敏 first, 陈静 third.
        View zhang = rows(manage).getChildAt(0);
        View chen = rows(manage).getChildAt(2);
        assertEquals("[张敏, 修改]", List.of(text(zhang, R.id.tv_name), text(zhang, R.id.tv_set)).toString());
        // 陈静 has no salary yet, so her row offers 设置 and shows 无 for both months.
        assertEquals("[陈静, 设置, 无, 无]", List.of(text(chen, R.id.tv_name), text(chen, R.id.tv_set),
                text(chen, R.id.tv_pre_month_salary), text(chen, R.id.tv_this_month_salary)).toString());
        String thisMonth = text(zhang, R.id.tv_this_month_salary);

        Activity detail = Screens.tap(manage, zhang.findViewById(R.id.rl_root));
        // The second row of the detail holds the current month.
        View month = rows(detail).getChildAt(1);
        assertEquals(thisMonth + "元", text(month.findViewById(R.id.current_month_header), R.id.tv_salary));
        List<String> shownDetail = Screens.texts(rows(detail));
        assertTrue(shownDetail.toString(), shownDetail.contains("迟到") && shownDetail.contains("50.00元"));
        String handwork = text(month, R.id.tv_handwork_fee);

        Activity lines = Screens.tap(detail, month.findViewById(R.id.rl_handwork_fee));
        List<String> shown = Screens.texts(rows(lines));
        assertTrue(shown.toString(), shown.contains("深层补水护理") && shown.contains("赵雪"));
        // The handwork lines show the month's handwork fee, compared without its 元.
        assertTrue(shown.toString(), shown.toString().contains(handwork.replace("元", "")));

        month.findViewById(R.id.tv_deduct).performClick();
        Dialog deduct = ShadowDialog.getLatestDialog();
        // Confirming before a reason is picked only shows a toast; the dialog stays open for the
        // next steps.
        press(deduct, R.id.tv_confirm);
        assertEquals("请选择扣除工资原因", ShadowToast.getTextOfLatestToast());
        press(deduct, R.id.rl_reason);
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // Picks the second entry of the reason list dialog, shown later as 请假; the amount is then
        // typed straight into the field.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        ((EditText) deduct.findViewById(R.id.et_amount)).setText("100");
        press(deduct, R.id.tv_confirm);
        Screens.settle(2000);
        // Two deductions: the seeded one and the one just made.
        assertEquals(2, AppServer.get().state().where("deductions", "beautician_id", 11).size());
        // The row is fetched again, since the list is rebound after the deduction.
        month = rows(detail).getChildAt(1);
        // BigDecimal equality also compares scale: a total of "2000.00" minus 100 gives 1900.00,
        // which matches a shown "1900.00元" but not "1900元".
        assertEquals(yuan(thisMonth).subtract(new BigDecimal("100")),
                yuan(text(month.findViewById(R.id.current_month_header), R.id.tv_salary)));
        assertTrue(Screens.texts(rows(detail)).contains("请假"));
    }

    @Test
    public void setsUpTheSalaryOfABeauticianWithoutOne() {
        Activity manage = Screens.open("manage_salary", "1-02-015");
        Activity setup = Screens.tap(manage, rows(manage).getChildAt(2).findViewById(R.id.tv_set));
        setup.findViewById(R.id.mViewTopBarRight).performClick();
        // Saving before a base salary is set only shows a toast.
        assertEquals("请设置底薪", ShadowToast.getTextOfLatestToast());

        setup.findViewById(R.id.et_base_salary).performClick();
        Screens.settle(50);
        Dialog keypad = ShadowDialog.getLatestDialog();
        // Types 2, 5, 0, 0 for a base salary of 2500.
        for (int key : new int[]{R.id.tv2, R.id.tv5, R.id.tv0, R.id.tv0, R.id.tv_confirm}) {
            press(keypad, key);
        }
        ((EditText) setup.findViewById(R.id.et_capitation)).setText("12");
        setup.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1500);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The regex keeps only the span from "type" to the capitation, so the rule's id and its
        // other fields take no part in the comparison.
        assertEquals("{\"type\":\"QUALIFIED\",\"base_amount\":\"2500\",\"capitation\":\"12\"}",
                AppServer.get().state().where("salary_rules", "beautician_id", 13).get(0).toString()
                        .replaceAll(".*?(\"type\".*\"capitation\":\"12\").*", "{$1}"));
        // The manage list refreshes after the save, so the row now offers 修改.
        Screens.settle(1000);
        assertEquals("修改", text(rows(manage).getChildAt(2), R.id.tv_set));
    }

    /** Leaves the salaries as seeded for the other tests: what a test added no longer belongs to anyone. */
    @After
    public void letCallsReturnAndRestore() {
        Screens.settle(1000);
        Screens.pay();
        Store state = AppServer.get().state();
        for (JsonObject rule : state.where("salary_rules", "beautician_id", 13)) {
            state.set("salary_rules", rule.get("id").getAsInt(), "beautician_id", JsonNull.INSTANCE);
        }
        for (JsonObject deduction : state.where("deductions", "beautician_id", 11)) {
            // Deduction 1 is seeded and stays with beautician 11.
            if (deduction.get("id").getAsInt() > 1) {
                state.set("deductions", deduction.get("id").getAsInt(), "beautician_id", JsonNull.INSTANCE);
            }
        }
    }
}
