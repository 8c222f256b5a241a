/*
 * Opens 郑丹's consumption analysis from her profile. It checks the ranking heading, the order of
 * three items by their place in the screen's texts, and a shown period.
 */
package com.dalvavio.business.activity.customer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.customer.CustomerScreens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer's consumption analysis from the profile: the period and the items ranked by how often she had them. */
@RunWith(RobolectricTestRunner.class)
public class CustomerConsumeAnalysisActivityTest {

    @Test
    public void theItemsAreRankedByHowOftenTheCustomerHadThem() {
        Activity detail = CustomerScreens.customer("郑丹");
        Activity analysis = Screens.tap(detail, Screens.value(detail, "消费情况分析"));
        List<String> shown = Screens.texts(analysis);
        assertTrue(shown.toString(), shown.contains("郑丹最喜欢的项目排名"));
        int often = shown.indexOf("肩颈舒缓按摩");
        // An item ranks higher by appearing earlier; indexOf gives -1 for a missing item, so both
        // later items must also be shown for this to hold.
        assertTrue(shown.toString(), often >= 0 && often < shown.indexOf("美白焕肤") && often < shown.indexOf("深层补水护理"));
        // The period is shown as one text that joins its two ends with 至.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("至")));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
