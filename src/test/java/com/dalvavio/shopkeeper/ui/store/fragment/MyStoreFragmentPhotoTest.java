package com.dalvavio.shopkeeper.ui.store.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalvavio.business.activity.customer.CustomerServiceLogActivityTest;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.widget.CarouseWidget;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 69: the store tab's shop-front photo, picked from the album and cropped, is uploaded, saved with the brief and shown. */
@RunWith(RobolectricTestRunner.class)
public class MyStoreFragmentPhotoTest {

    @Test
    public void theCroppedShopFrontPhotoIsSavedWithTheBrief() throws Exception {
        List<JsonObject> shops = AppServer.get().state().all("shops");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = Screens.home();
        ((CarouseWidget) home.findViewById(R.id.adgallery)).stopAutoScroll();
        home.findViewById(R.id.home_tab_store).performClick();
        Screens.settle(1500);
        try {
            home.findViewById(R.id.iv_fragment_store_image).performClick();
            Activity dialog = Screens.next(home);
            dialog.findViewById(Screens.id(dialog, "root")).performClick();
            shadowOf(home).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), null);
            home.getWindow().getDecorView().setVisibility(android.view.View.VISIBLE);
            MyStoreFragmentTest.tapDialog("从相册选择");

            // The album app hands back the chosen picture; the crop app writes its cut to the output asked for.
            File picked = CustomerServiceLogActivityTest.picture("shopfront.png", 200);
            Intent pick = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            Intent crop = shadowOf(home).getNextStartedActivity();
            assertEquals(100, crop.getIntExtra("aspectX", 0));
            File cut = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            CustomerServiceLogActivityTest.picture(cut, 100);
            shadowOf(home).receiveResult(crop, Activity.RESULT_OK, null);
            MyStoreFragmentTest.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertNotNull(MyStoreFragmentTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "门店图片上传成功"));
            Screens.settle(1000);

            JsonObject shop = AppServer.get().state().get("shops", 1);
            JsonObject image = AppServer.get().state().get("images", shop.get("img_id").getAsInt());
            assertEquals(cut.length(), image.get("size").getAsLong());
        } finally {
            AppServer.get().state().replace("shops", shops);
        }
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
