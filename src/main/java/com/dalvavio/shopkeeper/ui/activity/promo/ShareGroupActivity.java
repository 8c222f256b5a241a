/*
 * Share screen whose UMShareListener sends the page event "send_share_group" on a reported share
 * result, while start, error and cancel are left as empty callbacks.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import com.dalvavio.support.ui.activity.ShareInterfaceActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareGroupActivity extends ShareInterfaceActivity {

  @Override
  protected UMShareListener getShareListener() {
    return new UMShareListener() {
      @Override
      public void onStart(SHARE_MEDIA share_media) {

      }

      @Override
      public void onResult(SHARE_MEDIA share_media) {
        sendPageEvent("send_share_group");
      }

      @Override
      public void onError(SHARE_MEDIA share_media, Throwable throwable) {

      }

      @Override
      public void onCancel(SHARE_MEDIA share_media) {

      }
    };
  }
}
