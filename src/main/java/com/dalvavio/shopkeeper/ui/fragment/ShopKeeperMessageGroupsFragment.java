/*
 * Builds the shopkeeper's conversation list on top of MessageGroupsFragment by adding two
 * synthetic rows and routing row taps to other screens. Each time the page becomes visible, reload
 * asks one presenter for announcements and the other for today's birthday customers. Their answers
 * arrive in setResultData, which stores the latest announcement and a birthday flag and then calls
 * loadConversations. onConversationsLoaded adds an announcement row when the chat SDK has none,
 * and adds a birthday row or retitles the existing one. The click hooks open announcement,
 * message-center, chat or web pages, passing the shop id or the conversation's user name in a
 * Bundle.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperWebViewActivity;
import com.dalvavio.shopkeeper.ui.activity.message.AnnouncementListActivity;
import com.dalvavio.shopkeeper.ui.activity.message.ContactsViewPagerListActivity;
import com.dalvavio.shopkeeper.ui.activity.message.MessageCenterListActivity;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.BusinessPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.im.MessageGroupsFragment;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DateTimeUtils;
import com.dalvavio.support.utils.BridgeEvents;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.AnnouncementMessage;
import io.swagger.client.model.Profile;

import java.util.Date;
import java.util.List;

import retrofit.RequestOptions;

/**
 * 门店端会话列表页
 */

public class ShopKeeperMessageGroupsFragment extends MessageGroupsFragment {

    /**
     * Created in onCreate. reload uses it for the announcements request, whose answer comes back
     * under the getAnnouncements key.
     */
    private BusinessPresenter birthdayRequester;
    /**
     * Set from the birthday-customer response: true when the list is non-empty, false when it is
     * empty or null. It decides which of the two texts below the birthday row shows.
     */
    private Boolean hasBirthdayCustomers = false;
    private final String birthdayHintText = "有客户生日啦，发个祝福拉近下距离吧";
    private final String noBirthdayText = "今天没有客户生日哦";

    /**
     * Created in onCreate. reload uses it for the birthday-customer request.
     */
    private ShopPresenter announcementRequester;
    /**
     * First element of the last announcements response, or null when that response was empty. It
     * is only used to build the synthetic announcement row.
     */
    private AnnouncementMessage announcement;

    /**
     * Appends synthetic rows to the list being assembled, with each row's timestamp as the first
     * value of its Pair.
     */
    @Override
    protected void onConversationsLoaded(List<Pair<Long, EMConversation>> newConversationDataSet, EMConversation announcementConversation, EMConversation birthdayConversation) {
        // 加上虚拟数据
        if (null == announcementConversation && announcement != null) {
            // The empty recipient string means the message only carries the announcement text for
            // display.
            EMMessage message = EMMessage.createTxtSendMessage(announcement.getContent(), "");
            EMConversation conversation = new EMConversation("announcement");
            conversation.addMessage(message);
            long ts;
            // A createTime that does not parse with this pattern falls back to the current time,
            // so the row still gets a timestamp.
            Date date = DateTimeUtils.parse(announcement.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            if (date == null) {
                date = DateTimeUtils.now();
            }
            ts = date.getTime();
            message.setMsgTime(ts);
            // The same millisecond value goes on the message and in the Pair, so the row's sort
            // key and shown time agree.
            newConversationDataSet.add(new Pair<>(ts, conversation));
        }

        if (hasBirthdayCustomers != null) {
            // The flag starts false and is only ever set to true or false, so a birthday row is
            // always handled. It shows the hint when someone has a birthday and the no-birthday
            // text otherwise.
            if (hasBirthdayCustomers) {
                addTextConversation(newConversationDataSet, birthdayConversation, birthdayHintText);
            } else {
                addTextConversation(newConversationDataSet, birthdayConversation, noBirthdayText);
            }
        }
    }

    /**
     * With no existing birthday conversation, a new one named "birthday" is added with a text
     * message stamped now. Otherwise the existing conversation's last message gets the text under
     * the "custom_title" attribute, and no second row is added.
     */
    private void addTextConversation(List<Pair<Long, EMConversation>> newConversationDataSet, EMConversation birthdayConversation, String title) {
        if (null == birthdayConversation) {
            // 配置消息记录项
            EMMessage message = EMMessage.createTxtSendMessage(title, "");
            EMConversation conversation = new EMConversation("birthday");
            conversation.addMessage(message);
            long ts = DateTimeUtils.now().getTime();
            message.setMsgTime(ts);
            newConversationDataSet.add(new Pair<>(ts, conversation));
        } else {
            birthdayConversation.getLastMessage().setAttribute("custom_title", title);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible, so returning to it refetches both lists.
        if (isVisibleToUser) {
            reload();
        }
    }

    /**
     * Runs the base reload, then starts both requests with cacheFirst set. Their results arrive
     * later through setResultData.
     */
    @Override
    public void reload() {
        super.reload();

        RequestOptions menuParams = new RequestOptions();
        menuParams.cacheFirst = true;
        int shopId = MNJApplication.getShopId();
        // setUserVisibleHint can call reload before onCreate has built the presenters. Each
        // presenter is therefore null-checked, and its request is skipped until it exists.
        if (birthdayRequester != null) {
            // Requests the first page (offset 0) of pageSize announcements. Only the first entry
            // is kept.
            birthdayRequester.getAnnouncementsWithCallback(shopId, pageSize, 0, menuParams);
        }
        if (announcementRequester != null) {
            announcementRequester.getBirthdayCustomerList(shopId, menuParams);
        }
    }

    @Override
    public void setResultData(String key, Object data) {
        // Keys are compared with the string forms of the dataset enum values. Unmatched keys go to
        // the base class.
        if (Constants.DATASET_TYPE.SHOP_API.getBirthdayCustomerList.toString().equals(key)) {
            // The data for this key is cast to a list of customer profiles.
            List<Profile> customers = (List<Profile>) data;
            if (customers != null && !customers.isEmpty()) {
                hasBirthdayCustomers = true;
            } else {
                hasBirthdayCustomers = false;
            }
            // Calling loadConversations again lets the birthday row pick up the new text.
            loadConversations();
        } else if (Constants.DATASET_TYPE.BUSINESS_API.getAnnouncements.toString().equals(key)) {
            List<AnnouncementMessage> result = (List<AnnouncementMessage>) data;
            if (result != null && !result.isEmpty()) {
                announcement = result.get(0);
            } else {
                announcement = null;
            }
            loadConversations();
        } else {
            super.setResultData(key, data);
        }
    }

    /**
     * Creates both presenters with this fragment as their result target.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        birthdayRequester = new BusinessPresenter(this);
        announcementRequester = new ShopPresenter(this);
    }

    /**
     * Shows the customer icon on the right of the top bar and makes that area open the contacts
     * pager, with the current shop id passed as "id".
     */
    @Override
    protected void onHeaderViewCreated(FrameLayout header) {
        super.onHeaderViewCreated(header);
        ImageView rightActionIcon = (ImageView) ViewHelper.findView(header, R.id.mIvTopBarRightImageAction);
        rightActionIcon.setVisibility(View.VISIBLE);
        rightActionIcon.setImageResource(R.drawable.ic_customer);

        View rightAction = ViewHelper.findView(header, R.id.mViewTopBarRight);
        rightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", MNJApplication.getShopId());
                ActivityNavigator.startActivity(activity,ContactsViewPagerListActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getPageName() {
        return "message_group_list";
    }

    @Override
    protected void onAnnouncementConversation(EMConversation conversation) {
        super.onAnnouncementConversation(conversation);
        ActivityNavigator.startActivity(activity,AnnouncementListActivity.class);
    }

    /**
     * Opens the message center titled "活动消息", with the conversation's user name passed as "id".
     */
    @Override
    protected void onActivityConversation(EMConversation conversation) {
        super.onActivityConversation(conversation);
        Bundle bundle = new Bundle();
        bundle.putString("title", "活动消息");
        bundle.putString("id", conversation.getUserName());
        ActivityNavigator.startActivity(activity,MessageCenterListActivity.class,bundle);
    }

    /**
     * Opens the same screen as activity conversations, titled "系统消息". Unlike the other handlers,
     * it does not call the base method first.
     */
    @Override
    protected void onAdminConversation(EMConversation conversation) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "系统消息");
        bundle.putString("id", conversation.getUserName());
        ActivityNavigator.startActivity(activity, MessageCenterListActivity.class, bundle);
    }

    /**
     * Opens the chat page for the conversation's user name. When other is a Profile, its nickname
     * and avatar become the title and header image.
     */
    @Override
    protected void onOtherConversationClick(EMConversation conversation, Object other) {
        super.onOtherConversationClick(conversation, other);
        // 进入聊天页面
        Bundle bundle = new Bundle();
        bundle.putString("userId", conversation.getUserName());
        if (other != null && other instanceof Profile) {
            bundle.putString("title", ((Profile) other).getNickname());
            bundle.putString("extra_other_image", ((Profile) other).getAvatar());
        }
        // This check runs after the Profile block, so for the user name "CS0001" this fixed title
        // replaces any nickname.
        if ("CS0001".equals(conversation.getUserName())) {
            bundle.putString("title", "示例客服");
        }
        ActivityNavigator.startActivity(activity, ShopKeeperEMChatActivity.class, bundle);
    }

    /**
     * Opens the birthday-greeting web page for the current shop id, filled into the %d slot, with
     * sharing enabled. The result is expected under request code 432.
     */
    @Override
    protected void onBirthdayConversation(EMConversation conversation) {
        super.onBirthdayConversation(conversation);
        Bundle bundle = new Bundle();
        String url = String.format("https://social.company.example/activity/shopkeeper/v2/birthday_message/create_message.html?id=%d", MNJApplication.getShopId());
        bundle.putString("url", BridgeEvents.buildUrl(url));
        bundle.putBoolean("share", true);
        ActivityNavigator.startActivityForResult(activity, ShopkeeperWebViewActivity.class, 432, bundle);

        // runOnUiThread only calls run on the UI thread. The Thread subclass is never started; it
        // only carries the conversation into run.
        activity.runOnUiThread(new ConversationThread(conversation) {
            @Override
            public void run() {
                // Marking all messages read and then reloading clears the birthday row's unread
                // state in the list.
                conversation.markAllMessagesAsRead();
                loadConversations();
            }
        });
    }

    /**
     * Holds a conversation reference for the Runnable passed in onBirthdayConversation.
     */
    class ConversationThread extends Thread {
        EMConversation conversation;

        public ConversationThread(EMConversation conversation) {
            this.conversation = conversation;
        }
    }

    @Override
    protected void bindConversationAvatar(TextView mTvNickname, ImageView mIvAvatar, String id) {
        // For the id "CS0001", the fixed icon is set and the display name is swapped in before the
        // base binding runs with that name.
        if ("CS0001".equals(id)) {
            id = "示例客服";
            mIvAvatar.setImageResource(R.drawable.ic_call_center);
        }
        super.bindConversationAvatar(mTvNickname, mIvAvatar, id);
    }

}
