/*
 * Extends ShareUtil with one helper that decodes a drawable resource into the share thumbnail and
 * builds a share action limited to the given platforms, routing board clicks to a ShareListener.
 */
package com.dalvavio.support.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.dalvavio.support.share.ShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享工具，见 ShareUtil。
 */
public class ShareUtils extends ShareUtil {

    /**
     * 打开邀请注册的分享面板，选中平台后分享注册链接（见 ShareListener）。
     *
     * @param activity   activity
     * @param inviteText 邀请码，拼在注册链接之后，可为 null
     * @param iconRes    分享的缩略图资源
     * @param platforms  面板上的平台
     */
    public static void openInviteShareBoard(Activity activity, String inviteText, int iconRes, SHARE_MEDIA... platforms) {
        // decodeResource returns null when the resource is not a decodable bitmap, so iconRes
        // should name a bitmap image.
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), iconRes));
        new ShareAction(activity)
                .setDisplayList(platforms)
                .setShareboardclickCallback(new ShareListener(activity, inviteText, image))
                .share();
    }
}
