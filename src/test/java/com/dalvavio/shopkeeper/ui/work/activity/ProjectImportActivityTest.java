/*
 * Opens the project-import screen. The first tab must list a recommended solution but not one
 * found only in the full list, and the next tab must then show that one. A third name must show
 * under neither. The @After hook settles, then calls Screens.pay.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        Activity imports = Screens.open("ll_project", "1-02-005");
        List<String> shown = Screens.texts(imports);
        assertTrue(shown.toString(), shown.contains("玻尿酸补水方案"));
        assertFalse(shown.contains("草本祛痘方案"));

        // The tab click starts a load, so the texts are read only after settling.
        imports.findViewById(R.id.tv_tab01).performClick();
        Screens.settle(1500);
        shown = Screens.texts(imports);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案"));
        assertFalse(shown.contains("补水面膜"));
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
