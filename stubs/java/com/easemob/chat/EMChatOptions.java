/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves:
 * settings of the chat host; the one it honours is whether new messages raise a notification
 * (on by default).
 */
package com.easemob.chat;

public class EMChatOptions {
    private boolean notificationEnable = true;

    public boolean getNotificationEnable() {
        return notificationEnable;
    }

    public void setNotificationEnable(boolean enable) {
        notificationEnable = enable;
    }
}
