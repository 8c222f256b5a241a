/*
 * Builds CashRecorderActivity directly, with a month's totals passed as the JSON data extra, and
 * reads the three header texts. It checks the month format, the count suffix and how the amount is
 * formatted. The totals go through JsonUtils in both directions, so the extra holds what the model
 * serializes and not the raw test string.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import com.dalvavio.shopkeeper.Screens;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.CashierStatistics;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A month's cashier records (收银记录): the header's month, count and amount, opened with the month's totals
 * as the monthly list (CashierStatisticsActivity) passes them on.
 */
@RunWith(RobolectricTestRunner.class)
public class CashRecorderActivityTest {

    /**
     * Parses the given JSON into CashierStatistics and serializes it again, so only fields the
     * model keeps reach the screen.
     */
    private static List<String> header(String monthTotals) {
        CashierStatistics month = JsonUtils.fromJson(monthTotals, CashierStatistics.class);
        Intent intent = new Intent().putExtra("data", JsonUtils.toJson(month));
        Activity screen = Robolectric.buildActivity(CashRecorderActivity.class, intent).setup().get();
        return Arrays.asList(text(screen, R.id.tv_date), text(screen, R.id.tv_count), text(screen, R.id.tv_amount));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void amountsShowTwoDecimalsUnlessBothAreZeroAndAMissingTotalShowsZero() {
        // Makes sure the stub server is up before the screens are built.
        AppServer.get();
        // 1234.5 shows as 1234.50. 100.004 rounds to 100.00 and shows as 100, because both
        // decimals are zero. A month with no totals shows 0笔 and 0元.
        assertEquals(Arrays.asList("2024年03月", "12笔", "1234.50元"),
                header("{\"month\":\"2024-03\",\"total_count\":12,\"total_amount\":1234.5}"));
        assertEquals(Arrays.asList("2024年02月", "3笔", "100元"),
                header("{\"month\":\"2024-02\",\"total_count\":3,\"total_amount\":100.004}"));
        assertEquals(Arrays.asList("2023年12月", "0笔", "0元"),
                header("{\"month\":\"2023-12\"}"));
    }

    /** Lets the screen's calls still on their way come back inside this test. */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
