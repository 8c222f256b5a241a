/*
 * Hosts the chat screen: it places a chat fragment in the layout and passes it the launch extras.
 * It also serves camera and image-pick requests through runtime permission checks. Each permission
 * request registers a callback under its request code. onRequestPermissionsResult takes that
 * callback out of the map and runs it once the permission is granted. The IM login is checked on
 * every resume, and on destroy the conversation's messages lose their status callbacks.
 */
package com.dalvavio.support.im;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.ui.EaseBaseActivity;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.ui.ICamera;
import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.FileUtils;
import com.dalvavio.support.utils.ImagePickerHelper;
import com.dalvavio.support.utils.PermissionUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class MnjBaseEMChatActivity extends EaseBaseActivity implements ICamera {

	/**
	 * Created in onCreate. Back presses go only to this fragment, so it must exist before any back
	 * press arrives.
	 */
	private EaseChatFragment chatFragment;

	/**
	 * Taken from the launch extras, and null when there are none. onNewIntent and onDestroy both
	 * depend on it.
	 */
	private String userId;

	/**
	 * Holds the file the most recent capture writes to. takePhoto sets it, either from the
	 * caller's file or from a new photo path.
	 */
	private File cameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		// get user id
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			userId = extras.getString("userId");
		}
		//use a fragment to handle chat logic
		chatFragment = createChatFragment();
		chatFragment.setArguments(extras);
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
	}

	@NonNull
	protected MnjBaseEMChatFragment createChatFragment() {
		return new MnjBaseEMChatFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The check runs on every resume, so a session lost while the app was in the background is
		// noticed when the user comes back.
		checkUserSession();
	}

	protected void checkUserSession() {
		// When logged out, a login service is started, then a confirm dialog appears whose button
		// dismisses it and closes this screen.
		if (!ImManager.getInstance().isLoggedIn2()) {
			// 会话未登录，启动Service重新登录
			startLoginService();
			// 提示
			new CustomAlertDialog(this, CustomAlertDialog.DialogStyle.CONFIRM).setContentText("当前用户信息已丢失，请重新登录").hideTitleBar()
					.setConfirmButton(R.string.confirm, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					}).show();
		}
	}

	private void startLoginService() {
		Intent intent = new Intent(this, ImLoginService.class);
		startService(intent);
	}


	/**
	 * 把原来的activity拿到最前
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		String newUserId = intent.getStringExtra("userId");
		// TextUtils.equals treats two nulls as equal. For the same user the existing screen is
		// reused. For a different user this screen finishes and the new intent starts a fresh one.
		if (TextUtils.equals(userId, newUserId)) {
			super.onNewIntent(intent);
		} else {
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// The fragment handles the back press in full, and super.onBackPressed is not called here.
		chatFragment.onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only the first result is read, because each request made here asks for a single
		// permission. On denial or an empty result the callback stays in the map until the same
		// code registers another one.
		if (grantResults == null || grantResults.length == 0) return;
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //判断权限是否已经授权
			PermissionUtils.PermissionCallback callback = pendingPermissionCallbacks.remove(requestCode);
			if (callback != null) {
				callback.onGranted();
			}
		}
	}

	/**
	 * Keyed by request code. Registering again under a code replaces the earlier callback.
	 */
	private HashMap<Integer, PermissionUtils.PermissionCallback> pendingPermissionCallbacks = new HashMap<>();
	public void registerPermissionCallback(int requestCode, PermissionUtils.PermissionCallback callback) {
		pendingPermissionCallbacks.put(requestCode, callback);
	}

	/**
	 * The target decides who receives the capture result: null means this activity. A target that
	 * is neither a Fragment nor an Activity starts no capture. Any exception, such as an
	 * IOException from getCanonicalPath, is printed and swallowed.
	 */
	public void takePhoto(final File file, final Object target) {
		try {
			ImagePickerHelper helper = new ImagePickerHelper();
			File pictureDirectory = FileUtils.getCacheDir(MNJBaseApplication.getInstance(), "photo");
			if (!pictureDirectory.exists()) {
				pictureDirectory.mkdirs();
			}
			String photoPath = FileUtils.getNewPhotoPath();
			if (file == null) {
				cameraFile = new File(photoPath);
			} else {
				cameraFile = file;
			}
			// The parent directory is created because a file supplied by the caller may be outside
			// the photo cache directory.
			cameraFile.getParentFile().mkdirs();
			String cameraPath = cameraFile.getCanonicalPath();
			if(target != null) {
				if (target instanceof Fragment) {
					helper.startCapture((Fragment)target, cameraPath);
				} else if(target instanceof Activity) {
					helper.startCapture((Activity)target, cameraPath);
				}
			} else {
				helper.startCapture(this, cameraPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void openCamera() {
		takePhoto(null, null);
	}

	@Override
	public void camera(final File file, final Object target) {
		PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
			@Override
			public void onGranted() {
				takePhoto(file, target);
			}
		};
		// The callback is registered before the request, under the same code 434, so
		// onRequestPermissionsResult can find it.
		registerPermissionCallback(434, callback);
		PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, 434, callback);
	}

	@Override
	public void pickImage(final Object target) {
		PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
			@Override
			public void onGranted() {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
				if(target instanceof Fragment) {
					((Fragment)target).startActivityForResult(intent, 10);
				} else if(target instanceof Activity) {
					startActivityForResult(intent, 10);
				}
			}
		};
		// Code 10 serves both as the permission request code and as the activity result code.
		registerPermissionCallback(10, callback);
		PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 10, callback);
	}

	@Override
	public String getCameraFile() {
		// Each call returns a new path from FileUtils, so two calls give different paths.
		return FileUtils.getNewPhotoPath();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!TextUtils.isEmpty(userId)) {
			// Clearing the status callbacks stops messages still being sent from calling back into
			// this destroyed screen.
			List<EMMessage> messages = EMChatManager.getInstance().getConversation(userId).getAllMessages();
			for (EMMessage message : messages) {
				message.setMessageStatusCallback(null);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so that the override applies to the exit transition.
		applyExitAnimation();
	}

	protected void applyExitAnimation() {
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
