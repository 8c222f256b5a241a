/*
 * Serves as both the share-board click handler and the share listener for the Umeng social SDK.
 * When a platform is picked, onclick builds a web link from inviteText via
 * ShareUtil.buildRegisterUrl and attaches the stored thumbnail image. It then starts a ShareAction
 * with a fixed invite text, registering this object as its share-board click callback. onResult,
 * onError and onCancel each show a short toast on the stored activity.
 */
package com.dalvavio.support.share;

import android.app.Activity;
import android.widget.Toast;

import com.dalvavio.support.utils.Logger;
import com.dalvavio.support.utils.ShareUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareListener implements UMShareListener, ShareBoardlistener {
    private static final String TAG=ShareListener.class.getSimpleName();
    private final Activity activity;
    private final String inviteText;
    private UMImage image;
    public ShareListener(Activity activity,String inviteText,UMImage image){
        this.activity = activity;
        this.inviteText = inviteText;
        this.image = image;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(activity, "分享邀请成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(activity, "分享邀请失败了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity, "分享邀请取消了", Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onclick(com.umeng.socialize.shareboard.SnsPlatform platform, SHARE_MEDIA share_media) {
        try {
            UMWeb uMWeb = new UMWeb(ShareUtil.buildRegisterUrl(inviteText));
            // Sina Weibo gets an empty title; every other platform gets the fixed title.
            uMWeb .setTitle(share_media == SHARE_MEDIA.SINA ? "" : "花语");
            uMWeb.setThumb(image);
            new ShareAction(activity).setPlatform(share_media).setShareboardclickCallback(this).withText("邀请您加入花语").withMedia(uMWeb).share();

        } catch (Exception e) {
            Logger.error(TAG,""+e.toString());
        }
    }
}
