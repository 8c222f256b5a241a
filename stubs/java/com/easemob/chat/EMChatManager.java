/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves: an in-process chat host kept
 * in memory. An account is made by its first login and later logins must give the same password;
 * one user is logged in at a time. Each user has conversations keyed by the other side's user
 * name. Sending a message stores it in the sender's conversation with status SUCCESS and puts a
 * received, unread copy in the receiver's conversation with the sender, which the receiver sees
 * when it logs in on this host. Callbacks are called before the call returns. No server is behind
 * it, so nothing arrives from elsewhere: event listeners are kept but get no events, and no voice
 * or video call is ever running.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final int ERROR_INVALID_ACCOUNT = 101;
    private static final int ERROR_WRONG_PASSWORD = 202;
    private static final int ERROR_NOT_LOGGED_IN = 201;

    private static final EMChatManager instance = new EMChatManager();

    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, String> nicknames = new HashMap<String, String>();
    /**
     * Conversations of each user; "" holds those made while nobody is logged in.
     */
    private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();
    private final EMChatOptions chatOptions = new EMChatOptions();
    private String currentUser;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        int error = 0;
        synchronized (this) {
            if (username == null || username.length() == 0 || password == null || password.length() == 0) {
                error = ERROR_INVALID_ACCOUNT;
            } else if (passwords.containsKey(username) && !passwords.get(username).equals(password)) {
                error = ERROR_WRONG_PASSWORD;
            } else {
                passwords.put(username, password);
                currentUser = username;
            }
        }
        if (error == ERROR_INVALID_ACCOUNT) {
            callback.onError(error, "用户名或密码不能为空");
            return;
        }
        if (error == ERROR_WRONG_PASSWORD) {
            callback.onError(error, "用户名或密码错误");
            return;
        }
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    /**
     * @param unbindDeviceToken whether to stop pushes to this device; this host sends none
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void registerEventListener(EMEventListener listener) {
        eventListeners.add(listener);
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    private Hashtable<String, EMConversation> table(String user) {
        String key = user == null ? "" : user;
        Hashtable<String, EMConversation> table = conversations.get(key);
        if (table == null) {
            table = new Hashtable<String, EMConversation>();
            conversations.put(key, table);
        }
        return table;
    }

    private EMConversation conversation(String owner, String username) {
        Hashtable<String, EMConversation> table = table(owner);
        EMConversation conversation = table.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            table.put(username, conversation);
        }
        return conversation;
    }

    /**
     * The logged-in user's conversation with username; an empty one is made when there is none.
     */
    public synchronized EMConversation getConversation(String username) {
        return conversation(currentUser, username);
    }

    /**
     * The logged-in user's conversations, keyed by the other side's user name. The table is the
     * host's own, so readers lock it while they go through it.
     */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return table(currentUser);
    }

    /**
     * Every conversation is kept in memory from the moment it gets a message, so there is none
     * to load.
     */
    public void loadAllConversations() {
    }

    public synchronized boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        return table(currentUser).remove(username) != null;
    }

    /**
     * @return false when nobody is logged in
     */
    public synchronized boolean updateCurrentUserNick(String nickname) {
        if (currentUser == null) {
            return false;
        }
        nicknames.put(currentUser, nickname);
        return true;
    }

    /**
     * This host carries no voice or video calls, so there is never a call to end.
     */
    public void endCall() {
    }

    /**
     * Stores the message in the conversation with its receiver. Without a logged-in user it fails
     * (status FAIL) but stays in the conversation, as an unsent message does.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        boolean sent;
        synchronized (this) {
            message.status = EMMessage.Status.INPROGRESS;
            message.setFrom(currentUser);
            conversation(currentUser, message.getTo()).addMessage(message);
            sent = currentUser != null;
            if (sent) {
                message.status = EMMessage.Status.SUCCESS;
                if (message.getChatType() == EMMessage.ChatType.Chat && !currentUser.equals(message.getTo())) {
                    conversation(message.getTo(), currentUser).addMessage(message.copyForReceiver());
                }
            } else {
                message.status = EMMessage.Status.FAIL;
            }
        }
        EMCallBack statusCallback = message.getMessageStatusCallback();
        if (sent) {
            if (statusCallback != null) {
                statusCallback.onSuccess();
            }
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (statusCallback != null) {
                statusCallback.onError(ERROR_NOT_LOGGED_IN, "未登录");
            }
            if (callback != null) {
                callback.onError(ERROR_NOT_LOGGED_IN, "未登录");
            }
        }
    }
}
