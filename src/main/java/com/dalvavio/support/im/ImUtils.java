/*
 * Sets the signed-in chat user's nickname through the chat manager and returns the SDK's result.
 */
package com.dalvavio.support.im;

import com.easemob.chat.EMChatManager;

public class ImUtils {
	
	/**
	 * 修改昵称
	 */
	public static boolean updateNickname(String nickname) {
		return EMChatManager.getInstance().updateCurrentUserNick(nickname);
	}

	
}
