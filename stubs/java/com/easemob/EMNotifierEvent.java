/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves:
 * one event of the chat host: its kind and its data (one EMMessage, or a list of them for
 * offline messages).
 */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage,
        EventNewCMDMessage,
        EventOfflineMessage,
        EventDeliveryAck,
        EventReadAck,
        EventConversationListChanged,
        EventMessageChanged
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EMNotifierEvent{" + event + "}";
    }
}
