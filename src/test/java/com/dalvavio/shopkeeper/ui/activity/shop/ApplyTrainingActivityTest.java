package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.imports.ProjectImportSearchActivityTest;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 申请培训/店销 (work tab, past its paid lock): the product solutions the shop has bought, with their sessions. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTrainingActivityTest {

    @Test
    public void listsTheBoughtSolutions() {
        Screens.pay("1-02-021");
        Activity home = Screens.home();
        home.findViewById(R.id.rl_apply).performClick();
        Activity training = Screens.next(home);
        Screens.settle(1000);
        View root = training.getWindow().getDecorView();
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
        Screens.pay("1-02-021");
        Activity home = Screens.home();
        home.findViewById(R.id.rl_apply).performClick();
        Activity training = Screens.next(home);
        training.findViewById(R.id.mViewTopBarRight).performClick();
        Activity search = Screens.next(training);
        ProjectImportSearchActivityTest.search("补水", search);
        List<String> shown = ProjectImportSearchActivityTest.shown(search);
        assertTrue(shown.toString(), shown.contains("玻尿酸补水方案"));
        assertFalse(shown.contains("光子嫩肤仪器方案"));
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
