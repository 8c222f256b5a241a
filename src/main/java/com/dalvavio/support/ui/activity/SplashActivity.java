/*
 * Abstract start screen that shows a cached or default splash image, waits up to SPLASH_DELAY
 * milliseconds, then calls the subclass's goToMain unless an update check replies first.
 * initParams starts the release check and the boot-image request, and initHelpers starts the IM
 * login service for a logged-in user and posts the timeout message. A release reply with a usable
 * version code cancels the timeout and opens the update dialog. The boot-image reply rewrites the
 * image URL to the screen size and caches it for the next launch.
 */
package com.dalvavio.support.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.im.ImLoginService;
import com.dalvavio.support.presenter.AppPresenter;
import com.dalvavio.support.presenter.FestivalApi;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ReleaseInfo;

import retrofit.RetrofitError;
import retrofit.RequestOptions;

public abstract class SplashActivity extends MnjBaseActivity {

	public static final int SPLASH_DELAY = 3000;
	/**
	 * Handler message id for the timeout.
	 */
	private int MSG_SPLASH_TIMEOUT = 0x7b;
	@BindView(R.id.splash_root)
	protected ImageView splash_root;
	/**
	 * Set when the timeout fires; release replies that come later are then ignored.
	 */
	private boolean isJumped;

	@Override
	protected void initParams() {
		int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		Window window = getWindow();
		window.setFlags(flags, flags);
		setContentView(getLayoutId());
		AppPresenter appPresenter = new AppPresenter(this);
		appPresenter.checkAppRelease(getStringById(R.string.app_type));
		RequestOptions rParams = RequestOptions.create();
		// Boot-image failures go to this handler, which returns true for each.
		rParams.failureHandler = new RequestOptions.FailureHandler() {
			@Override
			public boolean handle(RetrofitError error,
							 RequestOptions params) {
				return true;
			}
		};
		new FestivalApi(this).loadBootPage(rParams);
	}

	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	protected void onResume() {
		super.onResume();
		String str = SharedPreferencesUtil
				.getStringOrEmpty("show_change_name_dialog");
		// show_change_name_dialog is written only once: "true" if first_run already holds a value,
		// "false" otherwise. Later launches keep the stored value.
		if (TextUtils.isEmpty(str)) {
			boolean isFirstRuned = !TextUtils.isEmpty(SharedPreferencesUtil
					.getStringOrEmpty("first_run"));
			SharedPreferencesUtil.putString("show_change_name_dialog",
					isFirstRuned ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
		}

		// When the application's IMEI equals the string compared here, READ_PHONE_STATE is
		// requested under code 4332, and initIMEI runs after a grant.
		if("000000000000000".equals(MNJBaseApplication.getInstance().getImei())) {
			PermissionUtils.requestPermissions(host, new String[]{"android.permission.READ_PHONE_STATE"}, 4332, new PermissionUtils.PermissionCallback() {
				@Override
				public void onGranted() {
					MNJBaseApplication.getInstance().initIMEI();
				}
			});
		}
	}

	@Override
	public synchronized void setResultData(String type, Object data) {
		super.setResultData(type, data);
		if ("appBootPage".equals(type)) {
			String url = ((ApiResult)data).getImageUrl();
			if (!TextUtils.isEmpty(url)) {
				int screenWidth = DensityUtils.getScreenWidth(host);
				int screenHeight = DensityUtils.getScreenHeight(host);
				// 需要手工指定长度
				if(url.matches(".*/\\d{0,4}-\\d{0,4}$")){
					url = url.replaceAll("(?<=/)\\d{0,4}-\\d{0,4}",screenWidth+"-"+screenHeight);
				}else {
					url+= "/"+screenWidth +"-"+ screenHeight;
				}

				url = ImageUrlUtils.getResizedUrl(url, screenWidth, screenHeight);
				PicassoManager.from(getContext()).load(url)
						.placeholder(R.drawable.bg_splash_default)
						.error(R.drawable.bg_splash_default)
						.tag(getContext())
						.into(splash_root);
				// The final URL is cached so that initViews shows it on the next launch. An empty
				// URL clears the cache, so the built-in image is used next time.
				SharedPreferencesUtil.putString("splash_url", url);
			}else {
				SharedPreferencesUtil.remove("splash_url");
			}
		} else if (Constants.REQUEST_TYPE.checkRelease.toString().equals(type) && !isFinishing() && !isJumped) {
			ReleaseInfo releaseInfo = (ReleaseInfo) data;
			// An unparsable version code gives -1, which shows no dialog and leaves the timeout
			// running.
			int versionNumber = NumberUtils.parseInt(releaseInfo.getVersionCode(), -1);
			if (versionNumber > -1) {
				handler.removeCallbacksAndMessages(null);
				// goToMain runs only when this is the task root. Otherwise the dialog opens over
				// the existing task and the splash closes.
				if(isTaskRoot()) {
					goToMain();
				}
				showUpdateDialog(releaseInfo);
				if(!isTaskRoot()) {
					finish();
				}
			}
		}
	}

	protected void showUpdateDialog(ReleaseInfo releaseInfo) {
		Bundle bundle = new Bundle();
		bundle.putString("update_info", JsonUtils.toJson(releaseInfo));
		ActivityNavigator.startActivity(host, NewVersionDialogActivity.class, bundle);
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		if (msg.what == MSG_SPLASH_TIMEOUT) {
			isJumped = true;
			if(!isTaskRoot()){
				finish();
			}else {
				goToMain();
			}
		}
	}

	protected abstract void goToMain();

	@Override
	protected void initHelpers() {
		super.initHelpers();
		// Runs only for a logged-in user. Both IM credentials are the user id joined to user_type
		// with an underscore, for example 42_ followed by the type string.
		if (MNJBaseApplication.getToken() != null) {
			Integer userId = MNJBaseApplication.getId();
			String userName = userId + "_" + getStringById(R.string.user_type);
			String password = userId + "_" + getStringById(R.string.user_type);
			MNJBaseApplication.getInstance().imUserName = userName;
			MNJBaseApplication.getInstance().imUserName = password;
			startImService(userName, password);
		}
		// Starts the 3000 ms countdown to goToMain.
		handler.sendEmptyMessageDelayed(MSG_SPLASH_TIMEOUT, SPLASH_DELAY);
	}

	@Override
	protected void initViews() {
		String splashUrl = SharedPreferencesUtil.getStringOrEmpty("splash_url");
		if(TextUtils.isEmpty(splashUrl)) {
			splash_root.setImageResource(R.drawable.bg_splash);
		}else {
			PicassoManager.from(getContext()).load(splashUrl)
					.placeholder(R.drawable.bg_splash_default)
					.error(R.drawable.bg_splash_default)
					.tag(getContext())
					.into(splash_root);
		}
		// Subclasses can override loadAdThenGoNext; here it only asks for location permission.
		loadAdThenGoNext();
	}

	protected void loadAdThenGoNext() {
		requestLocationPermission();
	}

	@Override
	protected void initData() {
	}

	private void startImService(String name, String password) {
		Intent intent = new Intent(host, ImLoginService.class);
		intent.putExtra("name", name);
		intent.putExtra("pass", password);
		startService(intent);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void overridePageAnimation() {
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	@Override
	protected String getPageName() {
		return "splash_page";
	}
}
