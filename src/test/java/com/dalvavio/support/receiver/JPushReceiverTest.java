/*
 * Sends the broadcast that JPush uses for a received notification, with the app's package as its
 * category and guarded by the JPush message permission. It then runs the main looper so the
 * receiver handles it. The notification posted under id 77 must carry the push's title and message
 * and must open the splash activity.
 */
package com.dalvavio.support.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalvavio.shopkeeper.Permissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push that JPush hands to the app becomes a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void aPushedNotificationIsShownAndOpensTheLauncherScreen() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "预约提醒")
                .putExtra("cn.jpush.android.MESSAGE", "赵雪预约了今天14:00的深层补水护理"),
                Permissions.JPushPermission.JPUSH_MESSAGE);
        // Broadcast delivery waits on the main looper; until it is idled, the receiver hasn't run
        // and nothing is posted.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification looks the notification up by the id the receiver posts under; a null
        // here fails on the next line.
        Notification shown = shadowOf(manager).getNotification(77);
        assertEquals("预约提醒", shadowOf(shown).getContentTitle().toString());
        assertEquals("赵雪预约了今天14:00的深层补水护理", shadowOf(shown).getContentText().toString());
        assertEquals("com.dalvavio.shopkeeper.ui.activity.ShopKeeperSplashActivity",
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
