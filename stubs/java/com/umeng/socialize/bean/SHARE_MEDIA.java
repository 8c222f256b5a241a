/*
 * Stand-in for the UMeng share SDK, which no registry serves: the platforms the app shares to,
 * each with the name shown on the share board and the package of the client app that would
 * receive the share.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm"),
    QQ("QQ", "com.tencent.mobileqq"),
    SINA("新浪微博", "com.sina.weibo");

    private final String showWord;
    private final String clientPackage;

    SHARE_MEDIA(String showWord, String clientPackage) {
        this.showWord = showWord;
        this.clientPackage = clientPackage;
    }

    /**
     * 分享面板上显示的平台项
     */
    public SnsPlatform toSnsPlatform() {
        SnsPlatform platform = new SnsPlatform();
        platform.mKeyword = name().toLowerCase();
        platform.mShowWord = showWord;
        platform.mPlatform = this;
        return platform;
    }

    /**
     * Package of the client app that a share to this platform is handed to.
     */
    public String getClientPackage() {
        return clientPackage;
    }
}
