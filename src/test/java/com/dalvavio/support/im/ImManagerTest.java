/*
 * Builds a conversation through EMChatManager: logs in as 1_3, sends a text to 1_1, then logs in
 * as 1_1. The last message of the conversation with 1_3 goes to ImManager's notifier. The posted
 * notification is read from the NotificationManager shadow. Its content intent must carry the IM
 * action and the sender's id, and must resolve to the chat activity.
 */
package com.dalvavio.support.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chat message that comes while the app is away shows a notification that opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class ImManagerTest {

    @Test
    public void aNewMessagesNotificationOpensTheChatWithItsSender() {
        Application app = RuntimeEnvironment.getApplication();
        // One callback that ignores every outcome, passed to each chat call.
        EMCallBack none = new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        };
        EMChatManager im = EMChatManager.getInstance();
        im.login("1_3", "1_3", none);
        im.sendMessage(EMMessage.createTxtSendMessage("明天下午还有空位吗", "1_1"), none);
        im.login("1_1", "1_1", none);

        ImManager.getInstance().getNotifier().onNewMsg(im.getConversation("1_3").getLastMessage());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The saved intent is the one the notification's PendingIntent wraps, read through its
        // shadow.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.dalvavio.shopkeeper.intent.action.IM", open.getAction());
        assertEquals("1_3", open.getStringExtra("userId"));
        // resolveActivity checks that the manifest maps this intent to the chat activity, not just
        // that the intent carries the right fields.
        assertEquals("com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity",
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }
}
