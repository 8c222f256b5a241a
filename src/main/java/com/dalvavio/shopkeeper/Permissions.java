/*
 * Names the custom permission string used for push messages.
 */
package com.dalvavio.shopkeeper;

public final class Permissions {

    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE = "com.dalvavio.shopkeeper.permission.JPUSH_MESSAGE";
    }
}
