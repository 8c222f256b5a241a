/*
 * Stand-in for the UMeng share SDK, which no registry serves: callback for a platform picked on
 * the share board opened by ShareAction.share() with a display list and no platform.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
