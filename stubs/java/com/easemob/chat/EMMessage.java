/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves: one chat message, kept in
 * memory by the in-process chat host. A message has a kind (Type) and a body, a sender and a
 * receiver, a direction (SEND for the logged-in user's own, RECEIVE for others'), a send status,
 * a time, an id, extension attributes (strings, ints, JSON objects) and a read flag.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONObject;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private static final AtomicLong sequence = new AtomicLong();

    public Direct direct;
    public Status status = Status.CREATE;

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private MessageBody body;
    private String from;
    private String to;
    private String msgId;
    private long msgTime;
    private boolean unread = true;
    private boolean isDelivered;
    private boolean isAcked;
    private final Hashtable<String, Object> attributes = new Hashtable<String, Object>();
    private transient EMCallBack messageStatusCallback;

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgTime = System.currentTimeMillis();
        this.msgId = msgTime + "-" + sequence.incrementAndGet();
    }

    private static EMMessage createSendMessage(Type type, MessageBody body, String to) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.body = body;
        message.to = to;
        message.from = EMChatManager.getInstance().getCurrentUser();
        message.unread = false;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return createSendMessage(Type.TXT, new TextMessageBody(content), toChatUsername);
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String toChatUsername) {
        return createSendMessage(Type.IMAGE, new FileMessageBody(imagePath, null, 0), toChatUsername);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String toChatUsername) {
        return createSendMessage(Type.VOICE, new FileMessageBody(filePath, null, timeLength), toChatUsername);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String toChatUsername) {
        return createSendMessage(Type.VIDEO, new FileMessageBody(videoPath, thumbPath, timeLength), toChatUsername);
    }

    public static EMMessage createFileSendMessage(String filePath, String toChatUsername) {
        return createSendMessage(Type.FILE, new FileMessageBody(filePath, null, 0), toChatUsername);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress, String toChatUsername) {
        return createSendMessage(Type.LOCATION, new LocationMessageBody(locationAddress, latitude, longitude), toChatUsername);
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /**
     * The other side of the conversation the message belongs to: the receiver of a sent chat
     * message, the sender of a received one; the group or room for group and room messages.
     */
    public String getUserName() {
        if (chatType != ChatType.Chat || direct == Direct.SEND) {
            return to;
        }
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setDelivered(boolean delivered) {
        isDelivered = delivered;
    }

    public boolean isDelivered() {
        return isDelivered;
    }

    public void setAcked(boolean acked) {
        isAcked = acked;
    }

    public boolean isAcked() {
        return isAcked;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    /**
     * A JSON object attribute reads as its JSON text.
     *
     * @throws EaseMobException when the message has no such attribute
     */
    public String getStringAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value == null) {
            throw new EaseMobException("attribute " + key + " not found");
        }
        return value.toString();
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : value.toString();
    }

    /**
     * A string attribute that holds a whole number reads as that number; anything else gives the
     * default.
     */
    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Told when the chat host finishes sending this message; null removes it.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    /**
     * The copy that the chat host puts in the receiver's mailbox: same id, time, body and
     * attributes, received and not yet read.
     */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.msgId = msgId;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.body = body;
        copy.from = from;
        copy.to = to;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        copy.attributes.putAll(attributes);
        return copy;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", body:" + body + "}";
    }
}
