/*
 * Shows every message of one chat conversation as a list, drawing each with a view chosen from the
 * message's attributes. initParams looks up the conversation from the "id" extra and marks it
 * read. beginLoading then pulls any messages not yet in memory from the local database on a
 * background thread, hands the full list to setResultData on the UI thread and scrolls to the
 * newest. getViewType maps each message to a type constant, createViewHolderByType builds the
 * matching item view, and bindMessage fills it in.
 */
package com.dalvavio.support.ui.activity;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.dalvavio.support.R;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.widget.im.ActivityItemView;
import com.dalvavio.support.ui.widget.im.NoticeItemView;
import com.dalvavio.support.ui.widget.im.NoticeTextItemView;
import com.dalvavio.support.ui.widget.im.TextItemView;
import com.dalvavio.support.ui.widget.im.WorkNoticeItemView;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.MessageAttributes;

import java.util.List;

public class MnjBaseMessageCenterListActivity extends MnjBaseActivity {

    private EMConversation conversation;
    private List<EMMessage> messages;
    private boolean isGroup;
    private String conversationId;

    /**
     * View type values returned by getViewType; bindMessage casts the item view to the class that
     * matches each one.
     */
    public static final int TYPE_TEXT = 11;
    public static final int TYPE_NOTICE = 21;
    public static final int TYPE_ACTIVITY = 31;
    public static final int TYPE_NOTICE_TEXT = 41;
    public static final int TYPE_WORK_NOTICE = 51;

    @Override
    protected void initParams() {
        conversationId = getIntent().getStringExtra("id");
        isGroup = getIntent().getBooleanExtra("is_group", false);
        conversation = EMChatManager.getInstance().getConversation(conversationId);
        // All messages are marked read as soon as the conversation is opened, before any loading.
        conversation.markAllMessagesAsRead();
    }

    @Override
    protected MnjBaseRecyclerView getRecyclerView() {
        MnjBaseRecyclerView recyclerView = super.getRecyclerView();
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {

            }
        }
        return recyclerView;
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        loadMessages();
    }

    protected void loadMessages() {
        // Runs off the UI thread because it reads from the database; results are posted back with
        // runOnUiThread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                List<EMMessage> allMessages = conversation.getAllMessages();
                int msgCount = allMessages != null ? allMessages.size() : 0;
                // Database loading happens only when fewer messages are in memory than the
                // conversation's total. It starts from the first in-memory message id, or null
                // when none are loaded, and asks for total minus one messages, which covers every
                // missing one: with 20 of 100 in memory, 99 are requested.
                if (msgCount < conversation.getAllMsgCount()) {
                    String msgId = null;
                    if (allMessages != null && allMessages.size() > 0) {
                        msgId = allMessages.get(0).getMsgId();
                    }
                    // Group and single conversations use separate load calls, chosen by the
                    // "is_group" extra.
                    if (isGroup) {
                        conversation.loadMoreGroupMsgFromDB(msgId, conversation.getAllMsgCount() - 1);
                    } else {
                        conversation.loadMoreMsgFromDB(msgId, conversation.getAllMsgCount() - 1);
                    }
                }
                messages = conversation.getAllMessages();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResultData("",messages);
                    }
                });
                // Posted after the runnable that sets the data, so it runs once the list is in
                // place. It scrolls to the last item only when there are two or more.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                        if (layoutManager != null) {
                            int count = createAdapter().getItemCount();
                            if (count > 1) {
                                layoutManager.scrollToPosition(count - 1);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        setTopBarCenterText(TextUtils.isEmpty(title) ? "消息中心" : title);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public ItemViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        FrameLayout itemView = null;
        if (viewType == TYPE_TEXT) {
            itemView = createTextItemView();
        } else if (viewType == TYPE_ACTIVITY) {
            itemView = new ActivityItemView(host);
        } else if (viewType == TYPE_NOTICE) {
            itemView = new NoticeItemView(host);
        } else if (viewType == TYPE_NOTICE_TEXT) {
            itemView = new NoticeTextItemView(host);
        } else if (viewType == TYPE_WORK_NOTICE) {
            itemView = createWorkNoticeItemView();
        } else {
            // Any other type, including Integer.MIN_VALUE for unmatched messages, gets an empty
            // FrameLayout, which bindMessage leaves unbound.
            itemView = new FrameLayout(host);
        }
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        // A message whose getViewType is Integer.MIN_VALUE comes here as the adapter's normal type.
        return createViewHolderByType(parent, Integer.MIN_VALUE);
    }

    /**
     * These factories let a subclass supply its own views, but what they return must stay of these
     * classes because bindMessage casts to them.
     */
    @NonNull
    protected WorkNoticeItemView createWorkNoticeItemView() {
        return new WorkNoticeItemView(host);
    }

    protected TextItemView createTextItemView() {
        return new TextItemView(host);
    }

    @Override
    public void bindItemPayload(RecyclerView.ViewHolder viewHolder, final int position, int type) {
        super.bindItemPayload(viewHolder, position, type);
        View view = viewHolder.itemView;
        // The message is taken from the item view's R.id.data tag.
        EMMessage message = (EMMessage) view.getTag(R.id.data);
        bindMessage(viewHolder, type, message);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // A new view may not have layout params yet, so it defaults to full width and wrapped
        // height.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        // Only the last item gets a 10dp bottom gap. Every other item is reset to zero, because a
        // recycled view may still carry the gap from an earlier last position.
        if (position == createAdapter().getItemCount() - 1) {
            layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(host, 10));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        view.setLayoutParams(layoutParams);
    }

    protected void bindMessage(RecyclerView.ViewHolder viewHolder, int type, EMMessage message) {
        if (type == TYPE_TEXT) {
            ((TextItemView) viewHolder.itemView).set(message);
        }else if (type == TYPE_ACTIVITY) {
            ((ActivityItemView) viewHolder.itemView).set(message);
        }else if (type == TYPE_NOTICE) {
            ((NoticeItemView) viewHolder.itemView).set(message);
        }else if (type == TYPE_NOTICE_TEXT) {
            ((NoticeTextItemView) viewHolder.itemView).set(message);
        }else if (type == TYPE_WORK_NOTICE) {
            ((WorkNoticeItemView) viewHolder.itemView).set(message);
        }
    }

    @Override
    public int getViewType(int position) {
        // Starts as Integer.MIN_VALUE, so non-message items and unmatched attributes fall through
        // to the empty holder.
        int type = Integer.MIN_VALUE;
        Object item = createAdapter().getItem(position);
        if (item instanceof EMMessage) {
            EMMessage message = (EMMessage) item;
            int msgType = MessageAttributes.getInt(message, "msgType", -1);
            // msgType 10 takes priority over detailType: such a message is a work notice whatever
            // its detailType.
            if(msgType == 10) {
                return TYPE_WORK_NOTICE;
            }
            int detailType = MessageAttributes.getInt(message, "detailType", -1);
            // A detailType of -1, the fallback passed to getInt, means plain text, and detailType
            // 10 means notice text. Otherwise msgType decides: 0 is a notice and 1 an activity.
            // For example, msgType 0 with detailType 3 gives TYPE_NOTICE, while msgType 2 with
            // detailType 3 stays Integer.MIN_VALUE.
            if (detailType == -1) {
                type = TYPE_TEXT;
            } else if (detailType == 10) {
                type = TYPE_NOTICE_TEXT;
            }else if (msgType == 0) {
                type = TYPE_NOTICE;
            } else if (msgType == 1){
                type = TYPE_ACTIVITY;
            }
        }
        return type;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }
}
