/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves:
 * result of a call to the chat host (login, logout, sending a message).
 */
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
