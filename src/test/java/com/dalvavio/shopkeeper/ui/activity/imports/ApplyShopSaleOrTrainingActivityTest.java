/*
 * One test applies for training and for in-shop sales on "玻尿酸补水方案", then confirms both on its
 * tracking screen. The helper fill sets the date dialog to DAY after checking that DAY is within
 * the picker's range, then enters the phone, the region and the address. The helper type writes
 * into the EditText found by its label. The "solution_applications" collection is copied at the
 * start and restored at the end. After the test, pending work settles for 500 ms and Screens.pay()
 * is called.
 */
package com.dalvavio.shopkeeper.ui.activity.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 申请培训/店销 (past its paid lock): a bought solution's training and in-shop sales applications, tracked and completed. */
@RunWith(RobolectricTestRunner.class)
public class ApplyShopSaleOrTrainingActivityTest {

    /**
     * DAY is computed once, when the class loads. The expected rows append it in LocalDate's
     * yyyy-MM-dd form.
     */
    private static final LocalDate DAY = LocalDate.now().plusDays(3);

    private static void type(Activity form, String label, String text) {
        ((EditText) Screens.value(form, label)).setText(text);
    }

    /** Fills the date (three days on, within the next week it offers), the phone, the first region offered and the address. */
    private static void fill(Activity form, String dateLabel) {
        Screens.value(form, dateLabel).performClick();
        Screens.settle(300);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker date = Screens.views(picker.getWindow().getDecorView(), DatePicker.class).get(0);
        // The picker's bounds are in epoch milliseconds, so DAY is converted at the start of the
        // day in the system zone before it is compared.
        long day = DAY.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertTrue(date.getMinDate() <= day && day <= date.getMaxDate());
        // DatePicker counts months from 0, hence getMonthValue() - 1.
        date.updateDate(DAY.getYear(), DAY.getMonthValue() - 1, DAY.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(form, "联系电话", "13800000000");
        // The region screen is opened by tapping the region value and confirmed as it opens. Its
        // result is then passed back to the form.
        Activity region = Screens.tap(form, Screens.value(form, "所在地区"));
        Screens.tapId(region, "tv_confirm");
        Screens.returnResult(form, region);
        type(form, "详细地址", "建国路88号");
    }

    @Test
    public void bothApplicationsAreSubmittedTrackedAndCompleted() {
        List<JsonObject> stored = AppServer.get().state().all("solution_applications");
        Activity list = Screens.open("rl_apply", "1-02-021");
        Activity training = Screens.tap(list, Screens.row(list, "玻尿酸补水方案").findViewById(R.id.apply_training));
        fill(training, "培训日期");
        type(training, "培训要求", "补水护理手法");
        Screens.tap(training, "提交");
        // With 联系人 left empty, the submission is refused with a toast that names the field. The
        // next attempt, with the field filled, succeeds.
        assertEquals("[联系人]没有填写", ShadowToast.getTextOfLatestToast());
        type(training, "联系人", "王店长");
        Screens.tap(training, "提交");
        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());

        Activity sales = Screens.tap(list, Screens.row(list, "玻尿酸补水方案").findViewById(R.id.apply_sale));
        fill(sales, "店销日期");
        // Screens.pick chooses "2" for the 普通美导 count.
        Screens.pick(sales, Screens.value(sales, "普通美导"), "2");
        type(sales, "联系人", "王店长");
        Screens.tap(sales, "提交");
        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());

        Activity tracking = Screens.tap(list, "玻尿酸补水方案");
        List<String> shown = Screens.texts(tracking);
        // Besides the two new entries, the list holds a training dated six days ago that is
        // already 已完成.
        assertTrue(shown.toString(), shown.containsAll(List.of("第1次培训时间: " + LocalDate.now().minusDays(6), "已完成",
                "第2次培训时间: " + DAY, "确认完成", "第1次店销时间: " + DAY, "(普通美导2人次+专家美导1人次)")));
        // Confirming the second training is plain; the tracking screen is settled before the sale
        // is confirmed.
        Screens.row(tracking, "第2次培训时间: " + DAY).findViewById(R.id.tv_confirm).performClick();
        Screens.settle(1500);
        // an exclusive sale: its percentage first, then, short of 100, what to do about the rest
        Screens.row(tracking, "第1次店销时间: " + DAY).findViewById(R.id.tv_confirm).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_et)).setText("60");
        // After 60 is entered, the dialog's "yes" opens a choice screen.
        Screens.tapDialog("yes");
        Activity choice = Screens.next(tracking);
        Screens.tap(choice, "按已完成比例确认完成");
        Screens.tapDialog("confirm");
        // The choice screen's result goes back to the tracking screen, which completes the sale.
        Screens.returnResult(tracking, choice);

        shown = Screens.texts(Screens.tap(list, "玻尿酸补水方案"));
        // Once reopened, the sale shows 60% of the exclusive target as done.
        assertTrue(shown.toString(), shown.containsAll(List.of("第2次培训时间: " + DAY, "已完成包销业绩60%")));
        // No "确认完成" button remains after both applications are confirmed.
        assertFalse(shown.contains("确认完成"));
        AppServer.get().state().replace("solution_applications", stored);
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
