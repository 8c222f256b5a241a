package com.dalvavio.shopkeeper.ui.work.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 项目引进 (past the paid lock): the firms' recommended solutions, then all of them under the next tab. */
@RunWith(RobolectricTestRunner.class)
public class ProjectImportActivityTest {

    @Test
    public void showsRecommendedThenAllSolutions() {
        Screens.pay("1-02-005");
        Activity home = Screens.home();
        home.findViewById(R.id.ll_project).performClick();
        Activity imports = Screens.next(home);
        Screens.settle(1500);
        List<String> shown = shown(imports);
        assertTrue(shown.toString(), shown.contains("玻尿酸补水方案"));
        assertFalse(shown.contains("草本祛痘方案"));

        imports.findViewById(R.id.tv_tab01).performClick();
        Screens.settle(1500);
        shown = shown(imports);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案"));
        assertFalse(shown.contains("补水面膜"));
    }

    /** What the screen shows, its list laid out whole. */
    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return Screens.texts(root);
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
