/*
 * Stand-in for the UMeng share SDK, which no registry serves: one entry of the share board, as
 * handed to a ShareBoardlistener when the user picks a platform.
 */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
    public SHARE_MEDIA mPlatform;
}
