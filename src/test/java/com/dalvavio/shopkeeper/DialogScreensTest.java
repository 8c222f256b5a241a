/*
 * Resolves the manifest theme of each screen in SCREENS and requires it to float or be
 * see-through. It then starts one of them, DeductTimesCardDialogActivity, with a shop id and card
 * data, and checks that its window floats and still lays out tv_yes with a size.
 */
package com.dalvavio.shopkeeper;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that the code shapes as dialogs or panels open over the screen below: their windows float or are see-through. */
@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {
    /**
     * Each name must be declared in the manifest, or getActivityInfo throws and the test fails.
     * Index 4 is the screen started further down, so reordering this array changes which screen
     * that part starts.
     */
    private static final String[] SCREENS = {
            "com.dalvavio.business.activity.ChooseCityActivity",
            "com.dalvavio.business.activity.account.AccountTypeActivity",
            "com.dalvavio.business.activity.detail.customer.ChooseDeductItemDialogActivity",
            "com.dalvavio.business.activity.detail.customer.DeductCardDialogActivity",
            "com.dalvavio.business.activity.detail.customer.DeductTimesCardDialogActivity",
            "com.dalvavio.shopkeeper.ui.activity.InputDialogActivity",
            "com.dalvavio.shopkeeper.ui.activity.ShopsListActivity",
            "com.dalvavio.shopkeeper.ui.activity.festival.FestivalShareActivity",
            "com.dalvavio.shopkeeper.ui.activity.imports.ChooseNumDialogActivity",
            "com.dalvavio.shopkeeper.ui.activity.imports.ChoosePlanDialogActivity",
            "com.dalvavio.shopkeeper.ui.activity.imports.ConfirmDialogActivity",
            "com.dalvavio.shopkeeper.ui.activity.promo.ActivityDescriptionActivity",
            "com.dalvavio.shopkeeper.ui.activity.promo.ShareDevCustomerBonusActivity",
            "com.dalvavio.shopkeeper.ui.activity.promo.ShareGroupActivity",
            "com.dalvavio.shopkeeper.ui.activity.promo.ShareGroupPreviewActivity",
            "com.dalvavio.shopkeeper.ui.activity.shop.ChooseDetailAddressActivity",
            "com.dalvavio.shopkeeper.ui.activity.shop.DialogShopFrontPhotoActivity",
            "com.dalvavio.shopkeeper.ui.store.activity.ChooseGenderActivity",
            "com.dalvavio.shopkeeper.ui.store.activity.DatePickerActivity",
            "com.dalvavio.support.ui.activity.NewVersionDialogActivity",
            "com.dalvavio.support.ui.activity.ShareInterfaceActivity"};

    @Test
    public void dialogAndPanelScreensFloatOrAreSeeThroughAndShowTheirRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        for (String screen : SCREENS) {
            // A fresh theme for each screen, so styles applied for one screen do not carry into
            // the next.
            Resources.Theme theme = app.getResources().newTheme();
            // getThemeResource gives the activity's own theme, or the application's theme when the
            // activity sets none.
            theme.applyStyle(pm.getActivityInfo(new ComponentName(app, screen), 0).getThemeResource(), true);
            TypedArray a = theme.obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
            // Index 0 is windowIsFloating and index 1 is windowIsTranslucent, as ordered above. A
            // missing attribute reads as false, and the screen's name is the failure message.
            assertTrue(screen, a.getBoolean(0, false) || a.getBoolean(1, false));
            // Returns the TypedArray for reuse before the next screen is checked.
            a.recycle();
        }

        // 记卡帐: the floating window still lays out its rows
        Activity deduct = Screens.start(new Intent().setComponent(new ComponentName(app, SCREENS[4]))
                .putExtra("shop_id", 1).putExtra("data", "{\"left\":5}"));
        // Lets the started screen lay out before its window and views are measured.
        Screens.settle(300);
        assertTrue(deduct.getWindow().isFloating());
        View yes = deduct.findViewById(Screens.id(deduct, "tv_yes"));
        // The button must be shown and have a non-zero width and height, not just exist in the
        // layout.
        assertTrue(yes.isShown() && yes.getWidth() > 0 && yes.getHeight() > 0);
    }
}
