/*
 * Helpers for sharing through the Umeng social SDK. buildRegisterUrl turns either a bare code or a
 * full address into the link to share. shareContent wraps a title, icon, description and link as a
 * web card and opens the share panel for the given platforms, with one listener shared by all of
 * them.
 */
package com.dalvavio.support.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.share.ShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;

public class ShareUtil {
    public static final String SHARE_TITLE = "邀请您加入示例";
    public static final String SHARE_SUFFIX = "示例";
    public static final SHARE_MEDIA[] SHARE_PLATFORMS = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.SINA
    };

    public static String buildRegisterUrl(String url) {
        String value = url;
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        String content = value.toLowerCase();
        if (!content.startsWith("http:") && !content.startsWith("https:")
                && !content.startsWith("www:") && !content.startsWith("www.")) {
            return "http://" +
                    Constants.getHost() +
                    "/a" +
                    "/register" +
                    (TextUtils.isEmpty(value) ? "" : "/" + value);
        }
        return value;
    }

    /**
     * 分享内容
     *
     * @param activity       activity
     * @param title          分享标题
     * @param iconUrl        分享图标
     * @param content        分享的内容
     * @param url            分享的链接
     * @param platforms      平台
     */
    public static void shareContent(Activity activity,
                                    String title,
                                    String iconUrl,
                                    String content,
                                    String url,
                                    SHARE_MEDIA... platforms) {

        UMImage shareImg = new UMImage(activity, iconUrl);
        // One listener instance handles callbacks for every platform. The listener array is sized
        // to the platforms so each entry has a matching callback.
        ShareListener listener = new ShareListener(activity, url, shareImg);
        ShareListener[] listeners = new ShareListener[platforms.length];
        Arrays.fill(listeners, listener);

        UMWeb shareInfo = new UMWeb(url);
        shareInfo.setTitle(title);
        shareInfo.setThumb(shareImg);
        shareInfo.setDescription(content);
        new ShareAction(activity)
                .withMedia(shareInfo)
                .setDisplayList(platforms)
                .setListenerList(listeners)
                .share();
    }
}
