/*
 * Checks 排班管理 for 陈静. Tomorrow's half-hour grid is read through cells, two off-duty cells are
 * tapped on and submitted, and the store's schedules for beautician 13 must then hold exactly
 * those times. A later day is picked in the month calendar, where tapDay finds the day's GridView
 * cell by walking the window's view tree, and the grid must then show that day's booking. cells
 * and tapCell build fresh cell views from the adapter, so they see its current data rather than
 * what was laid out.
 */
package com.dalvavio.shopkeeper.ui.activity.schedule;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.widget.CellView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 排班管理 from the work tab: a beautician's half-hours on duty for tomorrow, changed and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleManageActivityTest {

    /** The grid's cells as shown: "09:00-09:30 1" is on duty, 2 booked, -1 off. */
    private static List<String> cells(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // With no view to reuse, each call binds a new cell to the adapter's current item.
            CellView cell = (CellView) grid.getAdapter().getView(i, null, grid);
            out.add(cell.getText() + " " + cell.item.getStatus());
        }
        return out;
    }

    private static void tapCell(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        // The cell's position doubles as its id.
        grid.performItemClick(cell, position, position);
    }

    /** Taps the day's cell in whichever month page of the date picker shows it. */
    private static boolean tapDay(View view, String day) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                // Each day cell carries its ISO date under the tag key named data.
                if (day.equals(cell.getTag(Screens.id((Activity) grid.getContext(), "data")))) {
                    return grid.performItemClick(cell, i, i);
                }
            }
        }
        // Searches the children depth-first; the first day tapped ends the search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapDay(((ViewGroup) view).getChildAt(i), day)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tomorrowsHalfHoursOnDutyAreChangedAndKept() {
        Activity list = Screens.open("manage_work_ll", "1-02-010");
        Activity manage = Screens.tap(list, "陈静");
        manage.findViewById(Screens.id(manage, "tomorrow_rl")).performClick();
        Screens.settle(1500);
        GridView grid = (GridView) manage.findViewById(Screens.id(manage, "schedule_gv"));
        // Cell 2 is 10:00-10:30, counting half-hours from 09:00, and it starts off duty.
        assertEquals("10:00-10:30 -1", cells(grid).get(2));

        tapCell(grid, 2);
        tapCell(grid, 3);
        manage.findViewById(Screens.id(manage, "btn_submit_schedule")).performClick();
        Screens.tapDialog("yes");

        // LocalDate.toString gives yyyy-MM-dd, the form the store's date field is compared with.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        List<String> stored = new ArrayList<>();
        AppServer.get().state().where("schedules", "beautician_id", 13).stream()
                .filter(row -> tomorrow.equals(row.get("date").getAsString()))
                .forEach(row -> stored.add(row.get("time").getAsString()));
        assertEquals(Arrays.asList("10:00", "10:30"), stored);
        // The two tapped cells are now on duty, and 11:00-11:30 is untouched.
        assertEquals(Arrays.asList("10:00-10:30 1", "10:30-11:00 1", "11:00-11:30 -1"), cells(grid).subList(2, 5));

        // 更多 picks a later day from the month calendar: its booked half-hour shows
        Activity calendar = Screens.tapId(manage, "more_rl");
        String later = LocalDate.now().plusDays(2).toString();
        tapDay(calendar.getWindow().getDecorView(), later);
        // Hands the calendar's result back to the schedule screen, which then loads the picked
        // day.
        Screens.returnResult(manage, calendar);
        assertEquals("10:00-10:30 2", cells(grid).get(2));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
