package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.imports.ProjectImportSearchActivityTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 合作厂家 (store tab): the firms whose offerings the shop has bought and paid for; a firm's offerings, searched. */
@RunWith(RobolectricTestRunner.class)
public class ImportedFirmsActivityTest {

    @Test
    public void listsTheFirmsBroughtIn() {
        Activity home = Screens.home();
        home.findViewById(R.id.home_tab_store).performClick();
        Screens.settle(500);
        home.findViewById(R.id.ll_business_placement).performClick();
        Activity firms = Screens.next(home);
        Screens.settle(1000);
        View root = firms.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        List<String> shown = Screens.texts(root);
        assertTrue(shown.toString(), shown.contains("青禾生物科技") && shown.contains("光彩美容仪器"));
        assertFalse(shown.contains("未合作厂家"));

        Activity items = Screens.tap(firms, "青禾生物科技");
        shown = Screens.texts(items);
        assertTrue(shown.toString(), shown.contains("玻尿酸补水方案") && shown.contains("补水面膜"));
        Activity search = Screens.topRight(items);
        ProjectImportSearchActivityTest.search("面膜", search);
        shown = Screens.texts(search);
        assertTrue(shown.toString(), shown.contains("补水面膜"));
        assertFalse(shown.contains("玻尿酸补水方案"));
    }
}
