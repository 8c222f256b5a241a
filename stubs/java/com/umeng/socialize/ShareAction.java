/*
 * Stand-in for the UMeng share SDK, which no registry serves: builds one share and sends it. A
 * share goes to a platform's client app, and no client is reachable from this host: share()
 * reports onStart and then onError to the share's listener (saying the client is not installed,
 * or that the client cannot be reached when it is). With a display list and no platform, share()
 * opens the share board, a list of the platforms; the one picked goes to the board callback when
 * one is set, and otherwise is shared with the listener at its index in the listener list.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA[] displayList;
    private UMShareListener[] listenerList;
    private String text;
    private UMImage image;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listenerList) {
        this.listenerList = listenerList;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        if (platform != null) {
            shareTo(platform, callback);
        } else if (displayList != null && displayList.length > 0) {
            openBoard();
        }
    }

    private void openBoard() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].toSnsPlatform().mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SHARE_MEDIA picked = displayList[which];
                        if (boardListener != null) {
                            boardListener.onclick(picked.toSnsPlatform(), picked);
                        } else {
                            UMShareListener listener = callback;
                            if (listenerList != null && which < listenerList.length) {
                                listener = listenerList[which];
                            }
                            shareTo(picked, listener);
                        }
                    }
                })
                .show();
    }

    private void shareTo(final SHARE_MEDIA target, final UMShareListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(target);
        final String name = target.toSnsPlatform().mShowWord;
        final String reason = UMShareAPI.isClientInstalled(activity, target)
                ? "无法连接" + name + "客户端"
                : "没有安装" + name + "客户端";
        // Like a share handed to a client, the answer arrives later on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(target, new Throwable(reason));
            }
        });
    }
}
