/*
 * Stand-in for EaseUI, the EaseMob 2.x chat UI kit, which no registry serves:
 * lets the app draw some messages with rows of its own: a type above 0 (up to the count) marks
 * such a message, and a null row falls back to the kit's own row.
 */
package com.easemob.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
