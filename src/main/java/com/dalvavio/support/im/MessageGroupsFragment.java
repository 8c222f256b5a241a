package com.dalvavio.support.im;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.util.DateUtils;
import com.easemob.util.NetUtils;
import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.event.FavoriteEvent;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.presenter.CustomerApi;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.MnjBaseFragment;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import retrofit.RequestResult;
import retrofit.RequestOptions;

/**
 * Conversation list screen: shows chats newest first, gives the system groups fixed icons and
 * titles, and loads names and avatars for other peers through profile requests.
 */
public class MessageGroupsFragment extends MnjBaseFragment {
    protected TextView titleView;
    protected View leftButton;
    protected View topBar;
    protected View header;
    private BeauticianPresenter beauticianLoader;
    private CustomerApi customerLoader;
    private ShopkeeperPresenter shopkeeperLoader;
    /**
     * Profiles keyed by chat id; filled by onProfileLoaded and not cleared here, so later binds of
     * the same id skip the request.
     */
    private HashMap<String, Object> profileCache = new HashMap<String, Object>();
    private TextView errorText;
    private int avatarSize;
    private FavoriteEvent refreshSubscriber;
    /**
     * Message code for the conversation list handed from the background loader to the handler.
     */
    private final int loadMessageWhat=122112;
    public static final String ADMIN_GROUP="admin";
    public static final String ACTIVITY_GROUP="activity";
    public static final String ANNOUNCEMENT_GROUP="announcement";
    public static final String WORK_GROUP="work";
    public static final String BIRTHDAY_GROUP="birthday";
    public static final String LOAD_CONVERSATION_LIST = "load_conversation_list";


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beauticianLoader=new BeauticianPresenter(this);
        customerLoader=new CustomerApi(this);
        shopkeeperLoader=new ShopkeeperPresenter(this);
        // Every FavoriteEvent, including those this fragment posts from onResume and
        // setUserVisibleHint, reloads the list after 1.5 s.
        refreshSubscriber=new FavoriteEvent() {
            @Override
            public void onEventMainThread(FavoriteEvent customerEvent) {
                super.onEventMainThread(customerEvent);
                // header is only used to post on; it is assigned in onHeaderViewCreated.
                header.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadConversations();
                    }
                }, 1500);
            }
        };
        EventBusHelper.register(refreshSubscriber);
        EMChatManager.getInstance().addConnectionListener(new ConnectionLogger());
        // 50 dp in pixels, e.g. 150 px at density 3.0; used as the width and height of resized
        // avatar URLs.
        avatarSize=DensityUtils.dp2px(activity,50);
    }

    public MessageGroupsFragment() {
    }

    @Override
    protected void onHeaderViewCreated(FrameLayout headerPanelView) {
        super.onHeaderViewCreated(headerPanelView);
        topBar = headerPanelView.findViewById(R.id.mViewTopBar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
        // Inflating with a root attaches the layout and returns headerPanelView, so the lookups
        // below search the whole panel.
        header = View.inflate(activity, R.layout.base_header, headerPanelView);
        errorText = (TextView) ViewHelper.findView(header, R.id.error_tv);
        leftButton = ViewHelper.findView(header, R.id.mViewTopBarLeft);
        leftButton.setVisibility(View.INVISIBLE);
        titleView = (TextView) ViewHelper.findView(header, R.id.mTvTopBarCenter);
        titleView.setText("消息");
    }

    @Override
    public void reload() {
        super.reload();
        loadConversations();

    }

    /**
     * Without a successful IM login this only starts a login; the list is not loaded in that
     * branch.
     */
    public void loadConversations() {
        if(!MNJBaseApplication.getInstance().imLoginSuccess) {
            // Passes the last credentials that logged in; when none are stored the service falls
            // back to id-derived ones.
            startImLogin(MNJBaseApplication.getInstance().imUserName,MNJBaseApplication.getInstance().imPass);
        } else {
            reloadConversations();
        }
    }

    private void startImLogin(final String username, final String password) {
        // The tab can turn visible before it is attached (activity still null), so the
        // application starts the login service.
        Intent of=new Intent(MNJBaseApplication.getInstance(), ImLoginService.class);
        of.putExtra("name",username);
        of.putExtra("pass",password);
        MNJBaseApplication.getInstance().startService(of);
    }

    static class ConnectionLogger implements EMConnectionListener {

        @Override
        public void onConnected() {
            System.err.println("-----------------onConnected");
        }

        @Override
        public void onDisconnected(int i) {
            System.err.println("-----------------onDisconnected:"+i);

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The event reaches refreshSubscriber, which reloads the conversations after its delay.
        EventBusHelper.post(new FavoriteEvent());
    }

    private void reloadConversations() {
        // Conversations are read off the main thread; the result is delivered through handler and
        // applied in handleMessage2.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                List items = loadConversationList();
                handler.obtainMessage(loadMessageWhat, items).sendToTarget();
            }
        });

    }

    @Override
    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_connect_error, null);
        HeaderViewHolder vh = new HeaderViewHolder(headerView);
        return vh;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        super.bindHeader(holder, position);
        TextView tv = (TextView) ViewHelper.findView(holder.itemView, R.id.error_tv);
        // The header text tells a chat server connection failure apart from having no network at
        // all.
        if (NetUtils.hasNetwork(activity)) {
            tv.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            tv.setText(R.string.the_current_network);
        }
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View convertItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_group_item, null);
        ItemViewHolder vh = new ItemViewHolder(convertItemView);
        return vh;
    }

    protected void onBirthdayConversation(EMConversation conversation) {
    }

    protected void onActivityConversation(EMConversation conversation) {
    }

    protected void onAdminConversation(EMConversation conversation) {

    }

    protected void onAnnouncementConversation(EMConversation conversation) {

    }

    protected void onOtherConversationClick(EMConversation conversation, Object data) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The conversation comes from the item view's R.id.data tag, which must already be set
        // when bindItem runs.
        final EMConversation conversation = (EMConversation) holder.itemView.getTag(R.id.data);
        TextView sourceNameView = (TextView) ViewHelper.findView(holder.itemView, R.id.name);
        TextView unreadView = (TextView) ViewHelper.findView(holder.itemView, R.id.unread_msg_number);
        TextView lastUnreadMsgDigestView = (TextView) ViewHelper.findView(holder.itemView, R.id.message);
        TextView lastMessageTimeView = (TextView) ViewHelper.findView(holder.itemView, R.id.time);
        ImageView iconView = (ImageView) ViewHelper.findView(holder.itemView, R.id.avatar);
        View msgStateView = ViewHelper.findView(holder.itemView, R.id.msg_state);
        bindGroupHeader(sourceNameView, iconView, conversation.getUserName());
        int unreadMsgCount = conversation.getUnreadMsgCount();
        updateUnreadBadge(holder.itemView, unreadView, unreadMsgCount);
        // Digest, time and send-state views are updated only when the conversation has messages.
        if (conversation.getMsgCount() != 0) {
            EMMessage lastMessage = conversation.getLastMessage();
            lastUnreadMsgDigestView.setText(EaseSmileUtils.getSmiledText(MessageGroupsFragment.this.getContext(), EaseCommonUtils.getMessageDigest(lastMessage, MessageGroupsFragment.this.getContext())), TextView.BufferType.SPANNABLE);
            lastMessageTimeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failed marker depends only on the last message: shown when it was sent by this
            // user and its status is FAIL.
            if (isSendFailed(lastMessage,unreadMsgCount)) {
                msgStateView.setVisibility(View.VISIBLE);
            } else {
                msgStateView.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag at click time, so a recycled view acts on the item it currently
                // shows.
                EMConversation conversation=(EMConversation)v.getTag(R.id.data);
                String username = conversation.getUserName();
                TextView sourceNameView = (TextView) ViewHelper.findView(v, R.id.name);
                onConversationClick(conversation,username,sourceNameView);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click follows; deletion still
                // waits for confirmation.
                EMConversation tobeDeleteCons = (EMConversation) v.getTag(R.id.data);
                confirmDeleteConversation(tobeDeleteCons);
                return true;
            }
        });
    }

    /**
     * The four system group names get their own hooks; any other peer goes to
     * onOtherConversationClick with the object tagged R.id.data on the name view, the profile once
     * one is known.
     */
    protected void onConversationClick(final EMConversation conversation,final String username,TextView sourceNameView) {
        if (BIRTHDAY_GROUP.equals(username)) {
            onBirthdayConversation(conversation);
        } else if (ACTIVITY_GROUP.equals(username)) {
            onActivityConversation(conversation);
        } else if (ADMIN_GROUP.equals(username)) {
            onAdminConversation(conversation);
        } else if (ANNOUNCEMENT_GROUP.equals(username)) {
            onAnnouncementConversation(conversation);
        } else {
            onOtherConversationClick(conversation, sourceNameView.getTag(R.id.data));
        }
    }

    protected boolean isSendFailed(EMMessage lastMessage, int unreadMsgCount) {
        return lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL;
    }

    protected void updateUnreadBadge(View holder, TextView unreadView, int unreadMsgCount) {
        // Zero or negative counts hide the badge with INVISIBLE, which keeps its layout space.
        if (unreadMsgCount > 0) {
            unreadView.setText(String.valueOf(unreadMsgCount));
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * fid is the conversation user name; system groups get fixed resources, others go to profile
     * lookup. A null title or image is skipped.
     */
    protected void bindGroupHeader(TextView title, ImageView image, String fid) {
        if (ACTIVITY_GROUP.equals(fid)) {
            if (image != null)
                image.setImageResource(R.drawable.ic_activity);
            if (title != null)
                title.setText(R.string.activity_group_desc);
        } else if (ADMIN_GROUP.equals(fid)) {
            if (title != null)
                title.setText(R.string.system_group_desc);
            if (image != null)
                image.setImageResource(R.drawable.ic_newchats);
        } else if (ANNOUNCEMENT_GROUP.equals(fid)) {
            if (title != null)
                title.setText(R.string.announcement_group_desc);
            if (image != null)
                image.setImageResource(R.drawable.ic_announcement);
        } else if (BIRTHDAY_GROUP.equals(fid)) {
            if (title != null)
                title.setText(R.string.birthday_group_desc);
            if (image != null)
                image.setImageResource(R.drawable.ic_news);
        } else {
            bindConversationAvatar(title, image, fid);
        }
    }

    private void confirmDeleteConversation(final EMConversation conversation) {
        new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.YES_NO)
                .setContentText("是否删除该会话")
                .hideTitleBar()
                .setYesButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Deletes first, then reloads, so the removed conversation is absent from
                        // the new list.
                        EMChatManager.getInstance().deleteConversation(conversation.getUserName(), conversation.isGroup(), true);
                        reloadConversations();
                    }
                })
                .setNoButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    protected void bindConversationAvatar(TextView title, ImageView image, String fid) {
        // The R.id.url tag records which chat id this row expects; onProfileLoaded compares
        // against it so a late response for a recycled row is not applied.
        title.setTag(R.id.url, fid);
        title.setText(fid);
        if (!TextUtils.isEmpty(fid)) {
            // Chat ids look like "<number>_<type>", e.g. "42_2": type 1 requests a shopkeeper, 2 a
            // beautician, 3 a customer; other types keep the raw id as title. Ids without an
            // underscore show the raw id with the default picture.
            String[] array = fid.split("_");
            if (array.length > 1) {
                Profile profile = (Profile) profileCache.get(fid);
                if (profile != null) {
                    title.setText(profile.getName());
                    title.setTag(R.id.data, profile);
                    if (image != null) {
                        String ulr = ImageUrlUtils.resize("" + profile.getHead(), avatarSize,
                                avatarSize);
                        PicassoManager.from(getContext()).load(ulr)
                                .placeholder(R.drawable.icon_default_picture)
                                .error(R.drawable.icon_default_picture)
                                .centerCrop().tag(getContext()).into(image);
                    }
                } else {
                    if (image != null)
                        image.setImageResource(R.drawable.icon_default_picture);
                    // The views stored in extra are read back in onProfileLoaded to bind the response
                    // to the row that asked for it.
                    RequestOptions requestParams = new RequestOptions();
                    requestParams.cacheFirst = true;
                    requestParams.cacheable = true;
                    requestParams.extra = new View[]{title, image};
                    requestParams.deliverRequest = true;
                    if ("1".equals(array[1])) {
                        // Only the first two parts count, e.g. "42_2_x" still requests beautician
                        // 42.
                        shopkeeperLoader.getShopkeeperProfile(NumberUtils.parseInt(array[0]), requestParams);
                    } else if ("2".equals(array[1])) {
                        beauticianLoader.getBeauticianProfile(NumberUtils.parseInt(array[0]), requestParams);
                    } else if ("3".equals(array[1])) {
                        customerLoader.loadCustomerProfile(NumberUtils.parseInt(array[0]), requestParams);
                    }
                }
            } else {
                if (image != null)
                    image.setImageResource(R.drawable.icon_default_picture);
            }

        } else {
            if (image != null)
                image.setImageResource(R.drawable.icon_default_picture);
        }
    }

    @Override
    public void setResultData(String tag, Object param) {
        super.setResultData(tag, param);
        // All three profile responses go to the same handler.
        if (Constants.DATASET_TYPE.SHOPKEEPER_API.GetShopkeeperProfile.toString().equals(tag)) {
            onProfileLoaded((RequestResult) param);
        } else if (Constants.DATASET_TYPE.BEAUTICIAN_API.getBeauticianProfile.toString().equals(tag)) {
            onProfileLoaded((RequestResult) param);
        } else if (Constants.DATASET_TYPE.CUSTOMER_API.getCustomerProfile.toString().equals(tag)) {
            onProfileLoaded((RequestResult) param);
        }
    }

    protected void onProfileLoaded(RequestResult param) {
        try {
            // Recovers the row's views from the request; the catch swallows any failure here,
            // including a missing url tag or a null profile.
            RequestOptions requestParams = (RequestOptions) param.requestData;
            TextView titleView = (TextView) ((View[]) requestParams.extra)[0];
            ImageView iconView = (ImageView) ((View[]) requestParams.extra)[1];
            String oldUrl = (String) titleView.getTag(R.id.url);
            Profile profile = extractProfile(param);
            titleView.setTag(R.id.data, profile);
            // Cached even if the row now shows another id, so the next bind of this chat id needs
            // no request.
            profileCache.put(profile.getChatId(), profile);
            // Name and avatar are applied only if the row still shows the chat id this request was
            // made for.
            if (oldUrl.equals(profile.getChatId())) {
                titleView.setText(profile.getName());
                if (iconView != null) {
                    String ulr = ImageUrlUtils.resize("" + profile.getHead(), avatarSize,
                            avatarSize);
                    PicassoManager.from(getContext()).load(ulr).centerCrop().noFade()
                            .placeholder(R.drawable.icon_default_picture)
                            .error(R.drawable.icon_default_picture)
                            .centerCrop().tag(getContext()).into(iconView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Profile extractProfile(RequestResult param) {
        Object profileObj = param.value;
        // Beautician responses wrap the Profile; the other two are cast directly.
        if (profileObj instanceof BeauticianProfile) {
            return ((BeauticianProfile) profileObj).getProfile();
        }
        return (Profile) profileObj;
    }

    protected List<EMConversation> loadConversationList() {
        // 获取所有会话，包括陌生人
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        // 过滤掉messages size为0的conversation
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        EMConversation birthdayEmConersation = null;
        EMConversation announcementEmConersation = null;
        // Holding the Hashtable's own lock keeps the SDK from changing it while the loop iterates.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                String username = conversation.getUserName();
                if (ANNOUNCEMENT_GROUP.equals(username)) {
                    announcementEmConersation = conversation;
                } else if (BIRTHDAY_GROUP.equals(username)) {
                    birthdayEmConersation = conversation;

                }
                // Empty conversations are left out of the list, but announcement and birthday
                // conversations reach onConversationsLoaded even when empty.
                if (conversation.getAllMessages().size() != 0) {
                    // The time is captured once here, so sorting uses a fixed key even if new
                    // messages arrive meanwhile.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // The hook runs before sorting, so entries a subclass adds or removes are sorted too.
        onConversationsLoaded(sortList, announcementEmConersation, birthdayEmConersation);
        try {
            // A sort failure is only printed; the list is then returned in whatever order it has.
            sortByLastMessageTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    protected void onConversationsLoaded(List<Pair<Long, EMConversation>> conversationList
            , EMConversation announcementEmConersation, EMConversation birthdayConversation) {

    }

    private void sortByLastMessageTime(List<Pair<Long, EMConversation>> sortList) {
        // Descending by last-message time, newest first; equal times keep their order because
        // Collections.sort is stable.
        Collections.sort(sortList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                if (con1.first.longValue() == con2.first.longValue()) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    @Override
    protected String getEmptyText() {
        return "无消息";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires on every visibility change, so each one schedules a reload.
        EventBusHelper.post(new FavoriteEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        EventBusHelper.unregister(refreshSubscriber);
    }


    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        if(msg.what==loadMessageWhat){
            // Results that arrive before the root view exists are queued again every 1 s until it
            // does.
            if(rootView!=null) {
                setResultData(LOAD_CONVERSATION_LIST,(List)msg.obj);
            } else {
                // A new Message is obtained because msg is recycled once this handler returns.
                final Message message=handler.obtainMessage(loadMessageWhat, msg.obj);
                handler.sendMessageDelayed(message,1000);
            }
        }
    }
}
