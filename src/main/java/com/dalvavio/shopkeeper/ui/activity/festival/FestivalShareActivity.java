/*
 * A share sheet laid over the festival preview: it hides the preview root, adds a panel of share
 * targets to the window's decor view and stretches the window to full height. Tapping a target
 * checks that the matching app is installed, captures rl_share as a bitmap and hands it to the
 * share library. The outcome arrives through onActivityResult and the share listener. A touch no
 * child consumes, or the activity stopping, finishes the screen.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.utils.BitmapFileUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.ShareApiProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class FestivalShareActivity extends FestivalPreviewActivity {

    public static final int SHARE_REQUEST_CODE = 228;

    private UMShareAPI shareApi;

    @Override
    protected void initViews() {
        super.initViews();

        // INVISIBLE rather than GONE keeps the preview measured and laid out while hidden, so
        // rl_share still has a size.
        root.setVisibility(View.INVISIBLE);
        shareApi = ShareApiProvider.getShareApi(this);
        View rootView = getWindow().getDecorView();
        View.inflate(host, R.layout.activity_share_interface, (ViewGroup) rootView);
        // The activity itself listens to all four targets; onClick tells them apart by view id.
        findView(R.id.wechat_ll).setOnClickListener(this);
        findView(R.id.friend_ll).setOnClickListener(this);
        findView(R.id.qq_ll).setOnClickListener(this);
        findView(R.id.weibo_ll).setOnClickListener(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch no child view consumed closes the sheet with a slide-down exit animation.
        finish();
        host.overridePendingTransition(R.anim.push_bottom_out, 0);
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the sheet does not remain once another screen covers it.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading dialog left open by shareToPlatform once the screen is paused.
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.wechat_ll) {
            if (!shareApi.isInstall(FestivalShareActivity.this, SHARE_MEDIA.WEIXIN)) {
                showLongToast("您还没有安装微信客户端哦");
            } else {
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                host.overridePendingTransition(R.anim.push_bottom_out, 0);
            }
        } else if (i == R.id.qq_ll) {
            if (!shareApi.isInstall(FestivalShareActivity.this, SHARE_MEDIA.QQ)) {
                showLongToast("您还没有安装QQ客户端哦");
            } else {
                // Only the SHARE_MEDIA.QQ path asks for storage permission first, and it shares
                // only once that permission is granted.
                PermissionUtils.requestPermission(host, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1110, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        shareToPlatform(SHARE_MEDIA.QQ);
                        host.overridePendingTransition(R.anim.push_bottom_out, 0);
                    }
                });
            }
        } else if (i == R.id.weibo_ll) {
            if (!shareApi.isInstall(FestivalShareActivity.this, SHARE_MEDIA.SINA)) {
                showLongToast("您还没有安装新浪微博客户端哦");
            } else {
                shareToPlatform(SHARE_MEDIA.SINA);
                host.overridePendingTransition(R.anim.push_bottom_out, 0);
            }
        } else if (i == R.id.friend_ll) {
            // WEIXIN_CIRCLE shares use the same installed-app check as WEIXIN.
            if (!shareApi.isInstall(FestivalShareActivity.this, SHARE_MEDIA.WEIXIN)) {
                showLongToast("您还没有安装微信客户端哦");
            } else {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                host.overridePendingTransition(R.anim.push_bottom_out, 0);
            }
        }
    }

    private void shareToPlatform(SHARE_MEDIA platform) {
        Bitmap shareImage;
        try {
            showLoadingDialog("请稍等...");
            // Captures the on-screen rl_share view; the loading dialog shown above stays up until
            // onPause.
            shareImage = BitmapFileUtils.viewToBitmap(rl_share);
            shareImage(platform, new UMImage(host, shareImage));
        } catch (Throwable e) {
            // Fall back to the app logo when the preview can't be captured
            shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_mnj_logo);
            shareImage(platform, new UMImage(host, shareImage));
        }
    }


    private void shareImage(SHARE_MEDIA platform, UMImage shareImage) {
        // A subclass that returns null from createShareListener gets a share with no callback.
        if (createShareListener() == null) {
            new ShareAction(host).withMedia(shareImage).setPlatform(platform).share();
        } else {
            new ShareAction(host).setCallback(createShareListener()).withMedia(shareImage).setPlatform(platform).share();
        }
    }

    /**
     * Protected so subclasses can replace the callbacks; here only a successful share closes the
     * screen, while errors and cancellation just show a toast.
     */
    protected UMShareListener createShareListener() {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //分享开始的回调
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                showLongToast("分享成功");
                FestivalShareActivity.this.finish();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                showLongToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                showLongToast("分享已取消");
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is also passed to the share library so it can complete the share and call
        // the listener.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI api = ShareApiProvider.getShareApi(this);
        api.onActivityResult(requestCode, resultCode, data);
    }
}
