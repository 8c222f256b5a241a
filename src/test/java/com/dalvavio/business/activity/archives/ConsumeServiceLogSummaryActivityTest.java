/*
 * Opens 郑丹's service archive from her profile and checks its total and an existing log. It writes
 * a new log, which is refused until a date is chosen and is then found on the server. Last, it
 * opens another log and deletes it. The write screen is expected to finish once the save succeeds.
 */
package com.dalvavio.business.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.customer.CustomerScreens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A customer's service archive from the profile: its summary and logs, a new log written (a day is needed), a log deleted. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeServiceLogSummaryActivityTest {

    @Test
    public void theArchiveShowsItsSummaryAndLogsAndANewLogIsSaved() {
        Activity detail = CustomerScreens.customer("郑丹");
        // The archive is opened by tapping the value shown on the profile's 消费档案 row.
        Activity archive = Screens.tap(detail, Screens.value(detail, "消费档案"));
        List<String> shown = Screens.texts(archive);
        assertTrue(shown.toString(), shown.contains("932.00元") && shown.contains("肩颈按摩后放松明显，预约两周后复诊"));

        Activity write = Screens.topRight(archive);
        ((EditText) write.findViewById(Screens.id(write, "et_content"))).setText("补水护理，皮肤状态良好");
        write.findViewById(Screens.id(write, "mViewTopBarRight")).performClick();
        // Saving without a date is refused with this toast, and the screen stays open.
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());

        write.findViewById(Screens.id(write, "tv_log_date")).performClick();
        Screens.settle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(300);
        write.findViewById(Screens.id(write, "mViewTopBarRight")).performClick();
        // Lets the save reach the server before the log is counted.
        Screens.settle(1500);
        assertEquals(1, AppServer.get().state().where("service_logs", "content", "补水护理，皮肤状态良好").size());
        assertTrue(write.isFinishing());

        Screens.tapId(Screens.tap(archive, "美白焕肤，肤色均匀，提醒防晒"), "ll_delete");
        Screens.tapDialog("yes");
        // The deleted log is id 4003 on the server, so looking it up gives null.
        assertEquals(null, AppServer.get().state().get("service_logs", 4003));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
