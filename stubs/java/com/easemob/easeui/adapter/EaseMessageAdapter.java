/*
 * Stand-in for EaseUI, the EaseMob 2.x chat UI kit, which no registry serves:
 * the messages of one conversation as list rows, as they were at the last refresh (a refresh
 * also marks them read). A message the app's row provider claims gets the app's row; others get
 * the row that the list's iBindView makes (the kit's own EaseChatRow without one), and then
 * iBindView binds it.
 */
package com.easemob.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class EaseMessageAdapter extends BaseAdapter {

    private static final int TYPE_SENT = 0;
    private static final int TYPE_RECEIVED = 1;

    private final Context context;
    private final EMConversation conversation;
    private final EaseChatMessageList messageList;
    private EMMessage[] messages = new EMMessage[0];
    private EaseCustomChatRowProvider customRowProvider;
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseMessageAdapter(Context context, String username, int chatType, EaseChatMessageList messageList) {
        this.context = context;
        this.messageList = messageList;
        this.conversation = EMChatManager.getInstance().getConversation(username);
    }

    public void setCustomChatRowProvider(EaseCustomChatRowProvider provider) {
        customRowProvider = provider;
    }

    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        itemClickListener = listener;
        notifyDataSetChanged();
    }

    public void refresh() {
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
        conversation.markAllMessagesAsRead();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        return messages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2 + (customRowProvider != null ? customRowProvider.getCustomChatRowTypeCount() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        if (customRowProvider != null) {
            int customType = customRowProvider.getCustomChatRowType(message);
            if (customType > 0) {
                return TYPE_RECEIVED + customType;
            }
        }
        return message.direct == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
    }

    /**
     * convertView is ignored, so every call builds and binds a new row; EaseUI's adapter instead
     * reuses the passed-in row when there is one and only sets it up again.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        EaseChatRow row = null;
        if (customRowProvider != null && customRowProvider.getCustomChatRowType(message) > 0) {
            row = customRowProvider.getCustomChatRow(message, position, this);
        }
        EaseChatMessageList.IBindView bindView = messageList.iBindView;
        if (row == null) {
            row = bindView != null
                    ? bindView.createChatRow(context, message, position, this)
                    : new EaseChatRow(context, message, position, this);
        }
        row.setUpView(message, position, itemClickListener);
        if (bindView != null) {
            bindView.onBindView(row, message, getItemViewType(position));
        }
        return row;
    }
}
