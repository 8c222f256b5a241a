/*
 * Stand-in for EaseUI, the EaseMob 2.x chat UI kit, which no registry serves:
 * raises the status-bar notification for new chat messages, with the title, text, icon and
 * launch intent that the app's info provider gives (the app's name, a count of the messages and
 * senders, the app's icon and launch intent by default). reset() clears the counts and the
 * notification. Nothing is shown when notifications are off in the chat options.
 */
package com.easemob.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EaseNotifier {

    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "easeui_messages";

    private final Context appContext;
    private EaseNotificationInfoProvider infoProvider;
    private int notifyCount;
    private final Set<String> fromUsers = new HashSet<String>();

    public EaseNotifier(Context context) {
        appContext = context.getApplicationContext();
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        infoProvider = provider;
    }

    /**
     * Every message is counted and raises the notification here; EaseUI's notifier first asks its
     * settings provider whether the message may notify, and it also vibrates and plays a tone.
     */
    public synchronized void onNewMsg(EMMessage message) {
        notifyCount++;
        fromUsers.add(message.getFrom());
        sendNotification(message);
    }

    public synchronized void onNewMesg(List<EMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (EMMessage message : messages) {
            notifyCount++;
            fromUsers.add(message.getFrom());
        }
        sendNotification(messages.get(messages.size() - 1));
    }

    public synchronized void reset() {
        notifyCount = 0;
        fromUsers.clear();
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFY_ID);
        }
    }

    private void sendNotification(EMMessage message) {
        if (!EMChatManager.getInstance().getChatOptions().getNotificationEnable()) {
            return;
        }
        CharSequence appName = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo());
        String title = appName.toString();
        String text = fromUsers.size() + "个联系人发来" + notifyCount + "条消息";
        String ticker = null;
        int smallIcon = 0;
        Intent intent = null;
        if (infoProvider != null) {
            if (infoProvider.getTitle(message) != null) {
                title = infoProvider.getTitle(message);
            }
            String latest = infoProvider.getLatestText(message, fromUsers.size(), notifyCount);
            if (latest != null) {
                text = latest;
            }
            ticker = infoProvider.getDisplayedText(message);
            smallIcon = infoProvider.getSmallIcon(message);
            intent = infoProvider.getLaunchIntent(message);
        }
        if (smallIcon == 0) {
            smallIcon = appContext.getApplicationInfo().icon;
        }
        if (intent == null) {
            intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker != null ? ticker : text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
