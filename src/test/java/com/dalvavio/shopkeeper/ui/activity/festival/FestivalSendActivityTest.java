package com.dalvavio.shopkeeper.ui.activity.festival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 节日祝福 (past the paid lock): a festival's greeting on the shop's own photo, previewed and saved; a template shared. */
@RunWith(RobolectricTestRunner.class)
public class FestivalSendActivityTest {

    @Test
    public void aGreetingOnOwnPhotoIsPreviewedAndSavedAndATemplateShared() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity calendar = Screens.open("rl_festival", "1-02-025");
        ((FestivalCalendarActivity) calendar).getRecyclerView().getChildAt(0).performClick();
        Activity send = Screens.next(calendar);
        Screens.settle(1500);
        assertEquals(List.of("节日祝福", "模板1", "模板2", "自定义"), Screens.texts(send));
        Screens.tapId(send, "tv_preview");
        assertEquals("请选择模板", ShadowToast.getTextOfLatestToast());

        // 自定义: a photo from the album.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Screens.tap(send, "自定义");
        Screens.tapDialog("从相册选择");
        Intent album = shadowOf(send).getNextStartedActivityForResult().intent;
        shadowOf(send).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Screens.settle(1000);
        ((EditText) send.findViewById(R.id.et_festival)).setText("新年快乐，美丽常在");
        Activity preview = Screens.tapId(send, "tv_preview");
        assertTrue(Screens.texts(preview).contains("新年快乐，美丽常在"));
        preview.findViewById(R.id.rl_share).performLongClick();
        Screens.tapDialog("保存图片");
        Screens.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存成功"));
        File saved = new File(Uri.parse(ShadowToast.getTextOfLatestToast().substring("图片保存成功:".length())).getPath());
        assertTrue(saved.length() > 0 && saved.getPath().startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()));

        send.getWindow().getDecorView().setVisibility(android.view.View.VISIBLE);
        Screens.tap(send, "模板2");
        Activity share = Screens.tapId(send, "tv_send");
        share.findViewById(R.id.wechat_ll).performClick();
        assertEquals("您还没有安装微信客户端哦", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
