/*
 * Stand-in for EaseUI, the EaseMob 2.x chat UI kit, which no registry serves:
 * whether the device is online, and the one-line digest of a message shown in lists (its text,
 * or a bracketed word for the other kinds of message).
 */
package com.easemob.easeui.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.NetUtils;

public class EaseCommonUtils {

    public static boolean isNetWorkConnected(Context context) {
        return NetUtils.hasNetwork(context);
    }

    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((TextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case FILE:
                return "[文件]";
            case LOCATION:
                return "[位置]" + ((LocationMessageBody) message.getBody()).getAddress();
            default:
                return "";
        }
    }
}
