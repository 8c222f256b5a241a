package com.dalvavio.shopkeeper.ui.activity.festival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.store.activity.ShopOwnerProfileActivityTest;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** 节日祝福 (past the paid lock): a festival's template or an album photo with a greeting, previewed, saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class FestivalSendActivityTest {

    @Test
    public void aTemplateWithAGreetingIsPreviewedSavedAndShared() throws Exception {
        Screens.pay("1-02-025");
        Activity calendar = Screens.tapId(Screens.home(), "rl_festival");
        Activity send = Screens.tap(calendar, "元旦");
        assertTrue(Screens.texts(send).containsAll(List.of("模板1", "模板2", "自定义")));
        Screens.tapId(send, "tv_preview");
        assertEquals("请选择模板", ShadowToast.getTextOfLatestToast());

        Screens.tap(send, "模板2");
        ((EditText) send.findViewById(Screens.id(send, "et_festival"))).setText("新年快乐");
        assertTrue(Screens.texts(send).contains("16"));
        Activity preview = Screens.tapId(send, "tv_preview");
        assertTrue(Screens.texts(preview).contains("新年快乐"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        preview.findViewById(Screens.id(preview, "rl_share")).performLongClick();
        Screens.tapDialog("保存图片");
        Screens.until(() -> ShadowToast.getTextOfLatestToast().startsWith("图片保存成功"));
        File saved = new File(Uri.parse(ShadowToast.getTextOfLatestToast().substring(7)).getPath());
        assertTrue(saved.length() > 0);

        send.getWindow().getDecorView().setVisibility(View.VISIBLE);
        // An album photo instead, handed back as the picker would; it is previewed in the first template.
        Screens.tap(send, "自定义");
        Screens.tapDialog("从相册选择");
        IntentForResult album = shadowOf(send).getNextStartedActivityForResult();
        File photo = new File(send.getCacheDir(), "festival.png");
        Files.write(photo.toPath(), ShopOwnerProfileActivityTest.PHOTO);
        shadowOf(send).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Screens.settle(500);
        Activity custom = Screens.tapId(send, "tv_preview");
        assertEquals(1, custom.getIntent().getIntExtra("type", 0));
        assertTrue(custom.getIntent().getStringExtra("file").startsWith("file:"));

        send.getWindow().getDecorView().setVisibility(View.VISIBLE);
        Activity share = Screens.tapId(send, "tv_send");
        share.findViewById(Screens.id(share, "wechat_ll")).performClick();
        assertEquals("您还没有安装微信客户端哦", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
