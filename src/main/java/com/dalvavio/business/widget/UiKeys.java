/*
 * Shared string constants used as keys and action names by the widgets.
 */
package com.dalvavio.business.widget;

public class UiKeys {

    public static final String IMAGE = "image";
    public static final String NAME = "name";
    public static final String KEY = "key";
    public static final String VALUE = "value";
    public static final String GESTURE_LOCK = "gesture_lock";
    public static final String ON_OPTION_SELECT= "onOptionSelect";
    public static final String SAVE= "Save";
    public static final String EDIT= "Edit";
    public static final String GOTO_DETAIL = "gotoDetail";
    public static final String DOWNLOAD_INIT_VALUE = "download_init_value";
    public static final String CAPTURE= "capture";
    public static final String APPLY_MONEY= "apply_money";
    public static final String CAN_GET_MONEY= "can_get_money";
    public static final String CHAT= "chat";
}
