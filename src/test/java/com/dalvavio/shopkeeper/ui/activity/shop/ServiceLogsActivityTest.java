package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonPrimitive;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 工作日志 from the work tab, past its lock: each beautician with her count of logs, 张敏's logs with the
 * day's performance, and today's log, which is then read.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceLogsActivityTest {

    @Test
    public void readsABeauticiansLogOfToday() {
        Activity screen = Screens.open("manage_dairy_rl", "1-02-012");
        List<String> beauticians = Screens.texts(Screens.list(screen.getWindow().getDecorView()));
        assertTrue(beauticians.toString(), beauticians.containsAll(List.of("张敏", "日志：2篇", "李娜", "日志：1篇", "日志：0篇")));

        Activity logs = Screens.tap(screen, "张敏");
        List<String> shown = Screens.texts(Screens.list(logs.getWindow().getDecorView()));
        assertTrue(shown.toString(), shown.containsAll(List.of("今天为赵雪做了深层补水护理，顾客很满意。", "赵雪做了美白焕肤，预约了下次护理。")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("今日业绩")));

        Activity log = Screens.tap(logs, "今天为赵雪做了深层补水护理，顾客很满意。");
        List<String> detail = Screens.texts(Screens.list(log.getWindow().getDecorView()));
        assertTrue(detail.toString(), detail.containsAll(List.of("今日业绩", "服务客户", "工作总结:", "今天为赵雪做了深层补水护理，顾客很满意。")));
        assertTrue(AppServer.get().state().get("work_logs", 1).get("read").getAsBoolean());
    }

    /** Leaves the logs unread as seeded for the other tests. */
    @After
    public void letCallsReturnAndRestore() {
        Screens.settle(1000);
        Screens.pay();
        AppServer.get().state().set("work_logs", 1, "read", new JsonPrimitive(false));
    }
}
