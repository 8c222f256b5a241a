/*
 * Logs the current user into the Easemob chat service from a background IntentService.
 * onHandleIntent takes credentials from the "name" and "pass" extras. When either is missing it
 * falls back to the application id joined with the user_type resource. It may register a push tag
 * and alias, makes sure the IM layer is initialised, then calls loginEasemob. The login result
 * arrives asynchronously and is published through fields on the MNJBaseApplication singleton
 * (imUserName, imPass, imLoginSuccess).
 */
package com.dalvavio.support.im;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.config.PushInitializer;

import java.util.HashSet;
import java.util.Set;

public class ImLoginService extends IntentService {


	public ImLoginService(String name) {
		super(name);
	}

	public ImLoginService() {
		this("ImLoginService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final String username = intent.getStringExtra("name");
		final String password = intent.getStringExtra("pass");
		// A null or empty "name" extra falls back to id + "_" + user_type, e.g. id 42 and
		// user_type "t" give "42_t".
		String EMUsername = username;
		if (TextUtils.isEmpty(EMUsername)) {
			EMUsername = MNJBaseApplication.getId() + "_"
					+ getResources().getString(R.string.user_type);
		}

		// The password uses the same fallback, so when both extras are absent the name and
		// password are identical.
		String EMPwd = password;
		if (TextUtils.isEmpty(EMPwd)) {
			EMPwd = MNJBaseApplication.getId() + "_"
					+ getResources().getString(R.string.user_type);
		}

		// Push tag and alias are set only when PushInitializer reports the property as
		// unavailable; any Throwable from the push calls is caught, so the chat login below still
		// runs.
		if (!PushInitializer.isPropertyAvailable()) {
			try {
				Set sets = new HashSet<String>();
				sets.add(MNJBaseApplication.getInstance().getString(R.string.app_type));
				JPushInterface.setTags(MNJBaseApplication.getInstance(), MNJBaseApplication.getId(),sets);
				JPushInterface.setAlias(MNJBaseApplication.getInstance(), MNJBaseApplication.getId(), EMUsername);
			} catch (Throwable e) {

			}
		}

		MNJBaseApplication application = MNJBaseApplication.getInstance();
		// Initialisation has to happen before login; it is skipped when the application already
		// records a successful init.
		if (!application.imInitSuccess) {
			ImManager.getInstance().init2(application);
		}
		loginEasemob(EMUsername,EMPwd);
	}

	private void loginEasemob(final String EMUsername, final String EMPwd) {
		System.err.println("-----------im login"+" EMUsername:"+EMUsername);
		EMChatManager.getInstance().login(EMUsername, EMPwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				System.err.println("----------im onSuccess----");
				// Credentials are stored only after a successful login; onError clears just the
				// success flag and leaves earlier credentials in place.
				MNJBaseApplication.getInstance().imUserName=EMUsername;
				MNJBaseApplication.getInstance().imPass=EMPwd;
				MNJBaseApplication.getInstance().imLoginSuccess=true;
				EMGroupManager.getInstance().loadAllGroups();
				EMChatManager.getInstance().loadAllConversations();
				boolean updatenick = ImUtils.updateNickname(EMUsername);
				if (!updatenick) {
					Log.e("LoginActivity", "update current user nick fail");
				}
			}

			@Override
			public void onProgress(int progress, String status) {
				System.err.println("-----------im progress:"+progress+",status:"+status);
			}

			@Override
			public void onError(int code, String message) {
				System.err.println("-----------im code:"+code+",message:"+message);
				MNJBaseApplication.getInstance().imLoginSuccess=false;
			}
		});
	}
}
