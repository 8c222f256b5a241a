/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves:
 * told when the connection to the chat host is made or lost.
 */
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
