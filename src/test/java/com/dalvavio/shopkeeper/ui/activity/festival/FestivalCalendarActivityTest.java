package com.dalvavio.shopkeeper.ui.activity.festival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 节日祝福 (past the paid lock): the calendar with the festivals to come and their greeting templates. */
@RunWith(RobolectricTestRunner.class)
public class FestivalCalendarActivityTest {

    @Test
    public void showsTheComingFestivalsAndTheirTemplates() {
        Activity calendar = Screens.open("rl_festival", "1-02-025");
        List<String> shown = Screens.texts(calendar);
        assertTrue(shown.contains("2027年01月"));
        // The templates of the festivals to come, the nearest first; 感恩节 has passed.
        RecyclerView templates = ((FestivalCalendarActivity) calendar).getRecyclerView();
        assertEquals(2, templates.getAdapter().getItemCount());
        assertEquals(List.of("元旦"), Screens.texts(templates.getChildAt(0)));

        templates.getChildAt(0).performClick();
        Activity send = Screens.next(calendar);
        assertTrue(send instanceof FestivalSendActivity);
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
