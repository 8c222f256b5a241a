/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves:
 * the content of a message; its kind goes with EMMessage.Type.
 */
package com.easemob.chat;

public abstract class MessageBody {
}
