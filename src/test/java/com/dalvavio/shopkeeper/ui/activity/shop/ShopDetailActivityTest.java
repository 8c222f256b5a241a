/*
 * Drives the shop screens under Robolectric against the store held by AppServer. One test opens
 * the shop list, checks the first shop's page, then edits shop 8001's area and intro and reads the
 * stored record back. The other test starts ShopDetailActivity with no shop id, fills every field,
 * uploads a photo through the album picker, and checks that the new record is appended and listed.
 * The shops collection is copied when each test instance is built and written back after each
 * test, so edits and additions do not reach later tests.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.store.activity.ShopOwnerProfileActivityTest;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** 门店管理: the first shop's page opens; a shop's address and intro are picked and saved; a new shop is saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    /**
     * Taken per test instance before the test body runs. putBack writes it back, and the second
     * test uses its size as the index where the new shop must land.
     */
    private final List<JsonObject> shops = AppServer.get().state().all("shops");

    @Test
    public void theFirstShopOpensAndAShopsAddressAndIntroArePickedAndSaved() {
        // Tapping the first shop's name opens its page, and that page's texts must include both
        // named people.
        Activity list = Screens.open("rl_manager_shop", "1-02-002");
        List<String> shown = Screens.texts(Screens.tap(list, "悦颜美容生活馆"));
        assertTrue(shown.toString(), shown.contains("王丽") && shown.contains("张敏"));

        // The name is read from the store instead of being written in, so the tap targets shop
        // 8001's row by whatever name is stored.
        String name = AppServer.get().state().get("shops", 8001).get("name").getAsString();
        Activity page = Screens.tap(list, name);
        // The first top-right tap comes before any pick and the second comes after them. The
        // record is checked only after the second tap, which also finishes the page.
        Screens.topRight(page);
        // City, district and business district are picked top-down, each from the value view of
        // its row. The assertion after the picks shows the chosen area reaches the page before
        // saving.
        Screens.pick(page, Screens.value(page, "所在城市"), "上海");
        Screens.pick(page, Screens.value(page, "所在区县"), "浦东新区");
        Screens.pick(page, Screens.value(page, "所在商圈"), "陆家嘴");
        assertTrue(Screens.texts(page).contains("陆家嘴"));
        // The intro type is picked with the image button. The stored description below is the shop
        // name followed by that type's sentence.
        Screens.pick(page, page.findViewById(R.id.iv_other_shop), "专业型");
        Screens.topRight(page);

        JsonObject stored = AppServer.get().state().get("shops", 8001);
        // 上海 is stored as the numeric city_id 310100, while district and area are stored as text.
        assertEquals(310100, stored.get("city_id").getAsInt());
        assertEquals("浦东新区", stored.get("district").getAsString());
        assertEquals("陆家嘴", stored.get("business_district").getAsString());
        assertEquals(name + "拥有专业美容师团队，用心护理每一位顾客。", stored.get("description").getAsString());
        assertTrue(page.isFinishing());
    }

    /** Started by class name with no id, as the web bridge does: a new shop needs its name, and once filled in it is saved and listed. */
    @Test
    public void aNewShopIsSavedAndListed() throws Exception {
        // Pays with the code the first test passes to Screens.open, because here the page is
        // started directly and not through that helper.
        Screens.pay("1-02-002");
        Activity home = Screens.home();
        // An intent that names only the class, with no shop id extra, opens the page as an empty
        // form headed 新增门店.
        Activity page = Screens.start(new Intent().setClassName(home, ShopDetailActivity.class.getName()));
        assertTrue(Screens.texts(page).contains("新增门店"));
        // Saving the empty form is refused with a toast that names the first unfilled field, 店铺名称.
        Screens.topRight(page);
        assertEquals("[店铺名称]没有填写", ShadowToast.getTextOfLatestToast());

        // Label and text pairs. Each label finds its row's value field through Screens.value.
        String[][] typed = {{"店铺名称", "悦颜美容中关村店"}, {"预约电话", "010-62001234"}, {"店铺地址", "北京市海淀区中关村大街1号"},
                {"经营时长", "3"}, {"营业面积", "100"}, {"美容师人数", "5"}, {"床位数", "4"}, {"持卡会员数", "20"}, {"店长姓名", "赵晴"},
                {"老板姓名", "王丽"}, {"身份证号码", "110101198506180026"}, {"手机号码", "13800000000"}};
        for (String[] field : typed) {
            Screens.value(page, field[0]).setText(field[1]);
        }
        // the owner's 手机号码 row comes first; hidden, the manager's is found
        View owner = (View) Screens.value(page, "手机号码").getParent();
        // Hiding the first row makes the same lookup return the second 手机号码 field.
        owner.setVisibility(View.GONE);
        Screens.value(page, "手机号码").setText("13900000009");
        // Shown again once the second number is typed, so the form's layout is as it was before
        // saving.
        owner.setVisibility(View.VISIBLE);
        Screens.pick(page, Screens.value(page, "所在城市"), "北京");
        Screens.pick(page, Screens.value(page, "所在区县"), "海淀区");
        Screens.pick(page, Screens.value(page, "所在商圈"), "中关村");
        Screens.texts(page);
        page.findViewById(R.id.iv_standard).performClick();

        // Climbs from the 门店照片 label to the first ancestor that contains an iv_image view. This
        // makes the click land on this row's photo slot and not on another row's.
        View photos = Screens.find(page.findViewById(android.R.id.content), "门店照片");
        while (photos.findViewById(R.id.iv_image) == null) {
            photos = (View) photos.getParent();
        }
        photos.findViewById(R.id.iv_image).performClick();
        // Image count before the upload. The wait below ends once the store holds more images than
        // this.
        int images = AppServer.get().state().all("images").size();
        // Read access is granted before the album choice is tapped, since that choice reads
        // external storage.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.tapDialog("从相册选择");
        // Other activities may have been started for a result before the picker, so this skips
        // them until the ACTION_GET_CONTENT one.
        IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        while (!Intent.ACTION_GET_CONTENT.equals(album.intent.getAction())) {
            album = shadowOf(page).getNextStartedActivityForResult();
        }
        // Writes the shared test image to the cache directory and hands its file URI back as the
        // picker's result, the way a chosen photo would arrive.
        File photo = new File(page.getCacheDir(), "shop.png");
        Files.write(photo.toPath(), ShopOwnerProfileActivityTest.PHOTO);
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits until the upload adds an image to the store, then settles so the page can take the
        // uploaded photo before saving.
        Screens.until(() -> AppServer.get().state().all("images").size() > images);
        Screens.settle(500);
        Screens.topRight(page);

        // The latest toast is the failure message, so a refused save shows why. The new shop is
        // appended after the copied list, so it sits at index shops.size().
        assertEquals(ShadowToast.getTextOfLatestToast(), shops.size() + 1, AppServer.get().state().all("shops").size());
        JsonObject stored = AppServer.get().state().all("shops").get(shops.size());
        assertEquals("悦颜美容中关村店", stored.get("name").getAsString());
        assertEquals("中关村", stored.get("business_district").getAsString());
        // The iv_standard type clicked earlier gives an intro built from the typed name and
        // address.
        assertEquals("欢迎光临悦颜美容中关村店，地址：北京市海淀区中关村大街1号", stored.get("description").getAsString());
        assertTrue(page.isFinishing());
        // Reopening 门店管理 from the home screen must now list the new shop.
        assertTrue(Screens.texts(Screens.tapId(home, "rl_manager_shop")).contains("悦颜美容中关村店"));
    }

    @After
    public void putBack() {
        // Waits for calls still in flight, so a late save lands before the copied shops are
        // written back.
        Screens.settle(1000);
        AppServer.get().state().replace("shops", shops);
    }
}
