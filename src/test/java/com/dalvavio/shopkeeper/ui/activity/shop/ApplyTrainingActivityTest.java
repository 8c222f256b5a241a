/*
 * Opens 申请培训/店销 and checks the bought solutions on its tabs, a search among them, and that a late
 * answer stays with the tab that asked for it. The third test reads each tab's items through
 * names, which takes the private adapters array by reflection and keeps only the OrderSolutionInfo
 * entries. The @After method waits for calls to return, then calls Screens.pay.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalvavio.shopkeeper.Screens;

import io.swagger.client.model.OrderSolutionInfo;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** 申请培训/店销 (work tab, past its paid lock): the product solutions the shop has bought, with their sessions. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTrainingActivityTest {

    @Test
    public void listsTheBoughtSolutions() {
        Activity training = Screens.open("rl_apply", "1-02-021");
        View root = training.getWindow().getDecorView();
        // Measured and laid out at 720 by 4000 so the list creates enough rows for their texts to
        // be read.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        List<String> shown = Screens.texts(root);
        assertTrue(shown.toString(), shown.contains("玻尿酸补水方案") && shown.contains("已收货"));
        // unpaid, so not brought in yet
        assertFalse(shown.contains("草本祛痘方案"));
    }

    @Test
    public void searchesTheBoughtSolutions() {
        // The top-bar right opens the search screen.
        Activity search = Screens.topRight(Screens.open("rl_apply", "1-02-021"));
        Screens.search(search, "补水");
        List<String> shown = Screens.texts(search);
        assertTrue(shown.toString(), shown.contains("玻尿酸补水方案"));
        assertFalse(shown.contains("光子嫩肤仪器方案"));
    }

    /** The products tab refreshed, then the instruments tab shown before the answer came: that tab keeps its own list. */
    @Test
    public void anAnswerForTheTabLeftStaysOutOfTheTabShown() {
        ApplyTrainingActivity training = (ApplyTrainingActivity) Screens.open("rl_apply", "1-02-021");
        android.support.v4.view.ViewPager pager = training.findViewById(Screens.id(training, "view_pager"));
        // Tab 1 loads its own list first, and that list is kept to compare with later.
        pager.setCurrentItem(1);
        Screens.settle(1000);
        List<String> instruments = names(training, 1);
        pager.setCurrentItem(0);
        Screens.settle(300);
        // Starts a refresh for tab 0, then shows tab 1 before the answer returns.
        training.beginLoading();
        pager.setCurrentItem(1);
        Screens.settle(1000);
        // Keeps the equality below from passing on two empty lists.
        assertFalse(instruments.isEmpty());
        assertEquals(instruments, names(training, 1));
    }

    private static List<String> names(ApplyTrainingActivity training, int tab) {
        List<String> names = new java.util.ArrayList<>();
        // One adapter per tab; items that aren't OrderSolutionInfo are skipped.
        for (Object item : ((com.dalvavio.support.ui.recycler.MultiTypeAdapter[]) ReflectionHelpers.getField(training, "adapters"))[tab].getItems()) {
            if (item instanceof OrderSolutionInfo) {
                names.add(((OrderSolutionInfo) item).getTargetName());
            }
        }
        return names;
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
