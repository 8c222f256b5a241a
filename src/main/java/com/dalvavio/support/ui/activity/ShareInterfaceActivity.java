/*
 * Shows a share sheet for a link parsed from the data extra and sends it through the Umeng social
 * SDK to WEIXIN, WEIXIN_CIRCLE, QQ or SINA. initParams reads the extras and the share API, and
 * initViews sets the title and parses the JSON into a ShareInfo. A tap checks that the client is
 * installed, with QQ first needing storage permission; then shareToPlatform picks a thumbnail and
 * doShare starts the ShareAction. isSharing keeps onStop from closing the sheet while the other
 * app is in front, and results return to the SDK through onActivityResult.
 */
package com.dalvavio.support.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ShareApiProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.swagger.client.model.ShareInfo;

public class ShareInterfaceActivity extends MnjBaseActivity {

	public static final int REQUEST_SHARE = 0xe4;
	private String shareData;
	private boolean isShow;
	private ShareInfo shareContent;
	private UMShareAPI umShareAPI;
	private boolean isShareGroup;
	private boolean isSharing;
	private Target imageTarget;

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_share_interface);
		try {
			shareData = getIntent().getStringExtra("data");
			// 是否显示title
			isShow = getIntent().getBooleanExtra("isShow", false);
			// 是否分享拼团
			isShareGroup = getIntent().getBooleanExtra("is_share_group", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Full width with height wrapped to content, so the sheet does not fill the screen.
		getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		umShareAPI = ShareApiProvider.getShareApi(this);
	}

	@Override
	protected void initViews() {
		LinearLayout wechat_ll = (LinearLayout) findView(R.id.wechat_ll);
		LinearLayout friend_ll = (LinearLayout) findView(R.id.friend_ll);
		LinearLayout qq_ll = (LinearLayout) findView(R.id.qq_ll);
		LinearLayout weibo_ll = (LinearLayout) findView(R.id.weibo_ll);
		TextView tvTitle = (TextView) findView(R.id.tv_title);
		if (tvTitle != null) {
			if (isShow) {
				tvTitle.setVisibility(View.VISIBLE);
			} else {
				tvTitle.setVisibility(View.GONE);
			}
			if (isShareGroup) {
				tvTitle.setText("将拼团发送至:");
			}
		}
		wechat_ll.setOnClickListener(this);
		friend_ll.setOnClickListener(this);
		qq_ll.setOnClickListener(this);
		weibo_ll.setOnClickListener(this);
		try {
			// If parsing fails or data is absent, shareContent stays null and shareToPlatform does
			// nothing.
			Gson gson = MNJBaseApplication.getGson();
			shareContent = gson.fromJson(shareData,
					new TypeToken<ShareInfo>() {
					}.getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not consumed by a child view close the sheet with the slide-down animation.
		finish();
		host.overridePendingTransition(R.anim.push_bottom_out, 0);
		return true;
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Until a share starts, the sheet also closes whenever it stops, for example when another
		// app comes to the front.
		if (!isSharing) {
			finish();
		}
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wechat_ll) {
			// Each button first checks that the client is installed and shows a toast if it is
			// not; the exit animation runs only when a share was started.
			if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
				showLongToast("您还没有安装微信客户端哦");
			} else {
				shareToPlatform(SHARE_MEDIA.WEIXIN);
				host.overridePendingTransition(R.anim.push_bottom_out, 0);
			}
		} else if (v.getId() == R.id.qq_ll) {
			if (!umShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
				showLongToast("您还没有安装QQ客户端哦");
			} else {
                // Sharing to QQ waits for WRITE_EXTERNAL_STORAGE under request code 1110; without
                // the grant nothing is shared.
                PermissionUtils.requestPermission(host, "android.permission.WRITE_EXTERNAL_STORAGE",
                        1110, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                shareToPlatform(SHARE_MEDIA.QQ);
                                host.overridePendingTransition(R.anim.push_bottom_out, 0);
                            }
                        });
			}
		} else if (v.getId() == R.id.weibo_ll) {
			if (!umShareAPI.isInstall(this, SHARE_MEDIA.SINA)) {
				showLongToast("您还没有安装新浪微博客户端哦");
			} else {
				shareToPlatform(SHARE_MEDIA.SINA);
				host.overridePendingTransition(R.anim.push_bottom_out, 0);
			}
		} else if (v.getId() == R.id.friend_ll) {
			// WEIXIN_CIRCLE is checked against the WEIXIN client, since it is shared through that
			// app.
			if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
				showLongToast("您还没有安装微信客户端哦");
			} else {
				shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
				host.overridePendingTransition(R.anim.push_bottom_out, 0);
			}
		}
	}

	/**
	 * 分享
	 */
	private void shareToPlatform(final SHARE_MEDIA platform) {
		if (shareContent != null) {
			String url = shareContent.getImageUrl();
			final UMImage thumb;
			// With no image URL the app logo becomes the thumbnail, and the share starts at once.
			if (TextUtils.isEmpty(url)) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_mnj_logo);
				thumb = new UMImage(getApplicationContext(), bitmap);
			} else {
				try {
					// Kept in a field because Picasso holds targets weakly, so a local target
					// could be collected before either callback runs. The loaded callback and the
					// failed callback both start the share, the failed one with the logo.
					imageTarget = new Target() {
						@Override
						public void onBitmapLoaded(Bitmap bitmap,
								Picasso.LoadedFrom loadedFrom) {
							doShare(
									platform,
									new UMImage(ShareInterfaceActivity.this.host,
											bitmap));
						}

						@Override
						public void onBitmapFailed(Drawable drawable) {
							Bitmap bitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.ic_mnj_logo);
							doShare(platform,
									new UMImage(ShareInterfaceActivity.this.host,
											bitmap));
						}

						@Override
						public void onPrepareLoad(Drawable drawable) {

						}
					};
					PicassoManager.from(host).load(url).into(imageTarget);
					// The share happens in the callback, so this return prevents a second share
					// below.
					return;
				} catch (Exception e) {
					e.printStackTrace();
					// If starting the load throws, the thumbnail is built from the URL itself.
					thumb = new UMImage(host, url);
				}
			}
			doShare(platform, thumb);
		}

	}

	private void doShare(SHARE_MEDIA platform, UMImage thumb) {
		UMWeb web = new UMWeb(
				shareContent.getUrl());
		web.setTitle(shareContent.getTitle());
		web.setThumb(thumb);
		web.setDescription(shareContent.getDescription());
		// From here on, onStop no longer finishes the sheet, so it survives while the target app
		// is in front.
		isSharing = true;
		// Without a listener the share runs with no callback.
		if (getShareListener() == null) {
			new ShareAction(host).withMedia(web)
					.setPlatform(platform).share();
		} else {
			new ShareAction(host)
					.setCallback(getShareListener()).withMedia(web)
					.setPlatform(platform).share();
		}
	}

	/**
	 * Hook for subclasses that want share results; null here.
	 */
	protected UMShareListener getShareListener() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to the share SDK, which needs it to complete the share.
		ShareApiProvider.getShareApi(this).onActivityResult(requestCode,
				resultCode, data);
	}
}
