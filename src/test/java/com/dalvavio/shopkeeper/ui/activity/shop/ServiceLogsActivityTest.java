package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.work.BeauticianManageActivityTest;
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

    /** The list the screen shows, laid out. */
    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
            return list;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of the screen's list that shows this text; returns the screen it opens. */
    private static Activity tapRow(Activity screen, String text) {
        RecyclerView list = shownList(screen.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                Activity next = Screens.next(screen);
                Screens.settle(1500);
                return next;
            }
        }
        throw new AssertionError(text + " not in " + Screens.texts(list));
    }

    @Test
    public void readsABeauticiansLogOfToday() {
        Activity screen = BeauticianManageActivityTest.openFromWorkTab("manage_dairy_rl", "1-02-012");
        List<String> beauticians = Screens.texts(shownList(screen.getWindow().getDecorView()));
        assertTrue(beauticians.toString(), beauticians.containsAll(List.of("张敏", "日志：2篇", "李娜", "日志：1篇", "日志：0篇")));

        Activity logs = tapRow(screen, "张敏");
        List<String> shown = Screens.texts(shownList(logs.getWindow().getDecorView()));
        assertTrue(shown.toString(), shown.containsAll(List.of("今天为赵雪做了深层补水护理，顾客很满意。", "赵雪做了美白焕肤，预约了下次护理。")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("今日业绩")));

        Activity log = tapRow(logs, "今天为赵雪做了深层补水护理，顾客很满意。");
        List<String> detail = Screens.texts(shownList(log.getWindow().getDecorView()));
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
