/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves:
 * the action of a command (pass-through) message, which is never shown in a chat.
 */
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
    public String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
