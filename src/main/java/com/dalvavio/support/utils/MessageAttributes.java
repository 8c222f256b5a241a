/*
 * Reads string and int attributes from a chat message, returning the default when the key is
 * missing or the lookup throws; the short overloads default to an empty string and 0.
 */
package com.dalvavio.support.utils;

import com.easemob.chat.EMMessage;

public class MessageAttributes {
	public static String getString(EMMessage msg,String key){
		return getString(msg, key, "");
	}

	public static String getString(EMMessage msg, String key, String defVal){
		try {
			return msg.getStringAttribute(key, defVal);
		}
		catch (Exception ex){
			return defVal;
		}

	}

	public static int getInt(EMMessage msg, String key){
		return getInt(msg, key, 0);
	}

	public static int getInt(EMMessage msg, String key, int defVal){
		try {
			return msg.getIntAttribute(key, defVal);
		}
		catch (Exception ex){
			return defVal;
		}

	}
}
