/*
 * Runs the messages tab against an in-process EMChatManager. Each test first runs the IM login the
 * app queued, then has other chat users write to the shopkeeper's account "1_1" through receive.
 * receive logs in as the sender and back as "1_1", so every check afterwards sees the shopkeeper's
 * side. messagesTab opens the tab and returns the fragment's view, where rows are found by text
 * and tapped. Screens opened by a tap come from Screens.tap or are built by hand from the intent
 * the home activity recorded.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperWebViewActivity;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperWebViewActivityTest;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.support.im.ImLoginService;
import com.dalvavio.support.utils.JsonUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import io.swagger.client.model.ShareInfo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The messages tab against the chat stand-in: IM login, the conversation rows, a chat, the contacts. */
@RunWith(RobolectricTestRunner.class)
public class ShopKeeperMessageGroupsFragmentTest {
    private Activity home;

    @Before
    public void setUp() {
        home = Screens.home();
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }

    /** Runs the IM login the app started (Robolectric starts no services itself). */
    private static void runImLogin() {
        // Each getNextStartedService call takes one queued intent, so the loop drains the queue.
        // Only ImLoginService intents are run; other started services are dropped.
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (ImLoginService.class.getName().equals(i.getComponent().getClassName())) {
                // handleIntent runs the service's work on the test thread.
                Robolectric.buildIntentService(ImLoginService.class, i).create().handleIntent();
            }
        }
    }

    /** Another chat user writes to the shopkeeper through the chat host. */
    private static void receive(String from, String text) {
        // Addressed to "1_1", the shopkeeper's chat id that runImLogin logs in as.
        receive(from, EMMessage.createTxtSendMessage(text, "1_1"));
    }

    private static void receive(String from, EMMessage message) {
        EMChatManager im = EMChatManager.getInstance();
        // Callbacks are ignored, so a failed login or send shows only in the assertions that
        // follow.
        EMCallBack none = new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        };
        // Each account's password is its user id. The final login as "1_1" is needed; without it,
        // later checks would look from the sender's account.
        im.login(from, from, none);
        im.sendMessage(message, none);
        im.login("1_1", "1_1", none);
    }

    private View messagesTab() {
        home.findViewById(Screens.id(home, "home_tab_message")).performClick();
        // The long settle lets the tab load its conversations before the view is read.
        Screens.settle(2500);
        for (Fragment f : home.getFragmentManager().getFragments()) {
            if (f instanceof ShopKeeperMessageGroupsFragment) {
                return f.getView();
            }
        }
        // Returns null when no such fragment is attached.
        return null;
    }

    @Test
    public void afterLoginTheAppLogsInToChatAndRegistersForPushes() {
        runImLogin();
        // Login leaves "1_1" as the current chat user and stores the same id as the push alias.
        assertEquals("1_1", EMChatManager.getInstance().getCurrentUser());
        assertEquals("1_1", RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", 0).getString("alias", null));
    }

    @Test
    public void theTabListsAnnouncementsBirthdaysAndCustomersAndTheAnnouncementRowOpensThem() {
        runImLogin();
        // The chat host lives on through the suite: an announcement list opened by an earlier test left
        // its (empty) conversation there, which stands in place of the tab's announcement row.
        EMChatManager.getInstance().deleteConversation("announcement", false, true);
        receive("1_3", "明天下午还有空位吗");
        RecyclerView list = Screens.list(messagesTab());
        List<String> rows = Screens.texts(list);
        // rows.toString() as the message prints every row text on failure. Customer "1_3" appears
        // under the name 赵雪 with the message just received.
        assertTrue(rows.toString(), rows.contains("赵雪") && rows.contains("明天下午还有空位吗") && rows.contains("1"));
        assertTrue(rows.toString(), rows.contains("为提供更稳定的服务，系统将于本周日凌晨2:00-4:00升级维护，期间部分功能暂停使用。"));

        Activity announcements = Screens.tap(home, Screens.row(list, "公告通知"));
        assertEquals("AnnouncementListActivity", announcements.getClass().getSimpleName());
        List<String> shown = Screens.texts(Screens.list(announcements.getWindow().getDecorView()));
        // Indices 1 and 5 pin each title's place in the list's text order, so adding a text to
        // every row would shift them.
        assertEquals("系统将于本周日凌晨2点至4点升级维护", shown.get(1));
        assertEquals("春季美容师技能培训报名开始", shown.get(5));
    }

    @Test
    public void aCustomersRowOpensTheChatAndTheAnswerSentShowsInTheList() {
        runImLogin();
        receive("1_3", "明天下午还有空位吗");
        RecyclerView list = Screens.list(messagesTab());
        Screens.row(list, "赵雪").performClick();
        // Robolectric only records the started chat activity; building it from that intent runs it
        // with the extras the row set.
        ActivityController<ShopKeeperEMChatActivity> chat = Robolectric.buildActivity(ShopKeeperEMChatActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        Screens.settle(1000);
        View screen = chat.get().getWindow().getDecorView();
        assertTrue(Screens.texts(screen).contains("明天下午还有空位吗"));

        // The first EditText on the chat screen is the message input.
        Screens.views(screen, EditText.class).get(0).setText("有的，三点可以吗");
        Screens.find(screen, "发送").performClick();
        // The conversation's last message being the answer shows the send reached the chat manager
        // before the screen is checked.
        assertEquals("有的，三点可以吗", ((com.easemob.chat.TextMessageBody) EMChatManager.getInstance()
                .getConversation("1_3").getLastMessage().getBody()).getMessage());
        Screens.settle(500);
        assertTrue(Screens.texts(screen).contains("有的，三点可以吗"));

        // Pausing and stopping the chat returns to the tab, whose row then shows the answer as its
        // latest text.
        chat.pause().stop();
        Screens.settle(2500);
        assertTrue(Screens.texts(Screens.list(messagesTab())).contains("有的，三点可以吗"));
    }

    @Test
    public void customerServiceAsksForARatingAndTheAnswerCarriesIt() throws Exception {
        runImLogin();
        EMMessage invite = EMMessage.createTxtSendMessage("请评价", "1_1");
        // The weichat attribute with ctrlType inviteEnquiry marks the message as a rating
        // invitation, which the chat shows as the prompt checked below.
        invite.setAttribute("weichat", new org.json.JSONObject("{\"ctrlType\":\"inviteEnquiry\"}"));
        receive("CS0001", invite);
        Activity chat = Screens.tap(home, Screens.row(Screens.list(messagesTab()), "示例客服"));
        View screen = chat.getWindow().getDecorView();
        assertTrue(Screens.texts(screen).contains("请对本次客服服务进行评价"));

        // A reply of "1" is sent with a weichat attribute of ctrlType enquiry and detail 非常满意, so
        // 1 maps to that rating.
        Screens.views(screen, EditText.class).get(0).setText("1");
        Screens.find(screen, "发送").performClick();
        org.json.JSONObject rating = new org.json.JSONObject(EMChatManager.getInstance().getConversation("CS0001")
                .getLastMessage().getStringAttribute("weichat"));
        assertEquals("enquiry", rating.getString("ctrlType"));
        assertEquals("非常满意", rating.getJSONObject("ctrlArgs").getString("detail"));
    }

    @Test
    public void theContactsIconListsCustomersWithChatAccountsAndOneStartsAChat() {
        runImLogin();
        View tab = messagesTab();
        // The top bar's right icon opens the contacts list.
        Activity contacts = Screens.tap(home, tab.findViewById(Screens.id(home, "mViewTopBarRight")));
        RecyclerView customers = Screens.list(contacts.getWindow().getDecorView());
        assertTrue(Screens.texts(customers).toString(), Screens.texts(customers).contains("赵雪"));
        Screens.row(customers, "赵雪").performClick();
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        // The chat is started with the customer's chat id, "1_3", as userId.
        assertEquals("1_3", chat.getStringExtra("userId"));
    }

    @Test
    public void anActivityMessageShowsInTheMessageCentreAndOpensItsPage() {
        runImLogin();
        EMMessage message = EMMessage.createTxtSendMessage("补水护理月报名开始", "1_1");
        // msgType "1" with detailType "0" is the form the message centre lists, and readAll gives
        // the page to open.
        message.setAttribute("msgType", "1");
        message.setAttribute("detailType", "0");
        message.setAttribute("activityTitle", "补水护理月报名开始");
        message.setAttribute("readAll", "https://social.example/activity/1.html");
        receive("activity", message);
        Activity centre = Screens.tap(home, Screens.row(Screens.list(messagesTab()), "活动消息"));
        RecyclerView messages = Screens.list(centre.getWindow().getDecorView());
        Screens.row(messages, "补水护理月报名开始").performClick();
        Intent page = shadowOf(centre).getNextStartedActivity();
        // The regex strips everything up to the last dot, so a short name such as
        // ".a.ShareWebViewActivity" compares as the bare class name.
        assertEquals("ShareWebViewActivity", page.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("https://social.example/activity/1.html", page.getStringExtra("url"));
        // Opening the message marks the activity conversation as read.
        assertEquals(0, EMChatManager.getInstance().getConversation("activity").getUnreadMsgCount());
    }

    @Test
    public void aMessageOfAnUnknownTypeLeavesTheMessageCentreShowingTheOthers() {
        runImLogin();
        EMMessage other = EMMessage.createTxtSendMessage("新的消息类型", "1_1");
        // Type "2" is unknown to the centre and arrives first, ahead of a known type-1 message.
        other.setAttribute("msgType", "2");
        other.setAttribute("detailType", "0");
        receive("activity", other);
        EMMessage message = EMMessage.createTxtSendMessage("秋季新品体验报名开始", "1_1");
        message.setAttribute("msgType", "1");
        message.setAttribute("detailType", "0");
        message.setAttribute("activityTitle", "秋季新品体验报名开始");
        receive("activity", message);
        Activity centre = Screens.tap(home, Screens.row(Screens.list(messagesTab()), "活动消息"));
        RecyclerView messages = Screens.list(centre.getWindow().getDecorView());
        // No assertion follows: the test passes as long as opening the centre and locating the
        // known row complete without an exception.
        Screens.row(messages, "秋季新品体验报名开始");
    }

    @Test
    public void theBirthdayRowOpensTheShopsGreetingPageWhichIsShared() throws Exception {
        runImLogin();
        RecyclerView list = Screens.list(messagesTab());
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("有客户生日啦，发个祝福拉近下距离吧"));
        ShopkeeperWebViewActivity page = (ShopkeeperWebViewActivity) Screens.tap(home, Screens.row(list, "生日提醒"));
        String url = "https://social.company.example/activity/shopkeeper/v2/birthday_message/create_message.html?id=1";
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        // once loaded, the page is told the shop and its owner
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, url);
        // Robolectric's WebView loads nothing, so onPageFinished is fired by hand; the settle then
        // lets the init message go out.
        Screens.settle(300);
        org.json.JSONObject init = ShopkeeperWebViewActivityTest.toPage(page);
        // The init message carries its payload as a JSON string in data, which is parsed a second
        // time here. Both shop_id and s_id name id 1.
        org.json.JSONObject told = new org.json.JSONObject(init.getString("data"));
        assertEquals("init", init.getString("handlerName"));
        assertEquals(1, told.getInt("shop_id"));
        assertEquals(1, told.getInt("s_id"));

        // The page's getHtmlText reply becomes the share description. The top-right button's
        // intent carries a ShareInfo with the page URL and that text.
        ShopkeeperWebViewActivityTest.pageCalls(page, "getHtmlText", "亲爱的顾客，祝您生日快乐！");
        ShareInfo shared = JsonUtils.fromJson(Screens.topRight(page).getIntent().getStringExtra("data"), ShareInfo.class);
        assertEquals(url, shared.getUrl());
        assertEquals("亲爱的顾客，祝您生日快乐！", shared.getDescription());
    }

}
