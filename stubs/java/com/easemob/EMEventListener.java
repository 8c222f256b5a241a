/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves:
 * told of events of the chat host (new messages, acks).
 */
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
