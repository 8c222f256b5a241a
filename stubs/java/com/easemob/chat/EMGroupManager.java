/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves: the groups of the logged-in
 * user. No group is ever made on the in-process chat host (the app makes none), so loading them
 * finds none.
 */
package com.easemob.chat;

public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void loadAllGroups() {
    }
}
