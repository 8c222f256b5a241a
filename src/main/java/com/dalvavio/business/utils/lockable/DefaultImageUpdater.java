/*
 * Picks a view's icon by lock state: a found menu item means locked and shows the annotation's
 * lockImage, while a null item shows its defaultImage.
 */
package com.dalvavio.business.utils.lockable;

import android.widget.ImageView;

import io.swagger.client.model.ShopSubscribeMenu;

public class DefaultImageUpdater implements LockImageUpdater {

    @Override
    public void updateImage(ImageView iv, ShopSubscribeMenu funcItem, Lockable hooked) {
        int defaultImage = hooked.defaultImage();
        int lockImage = hooked.lockImage();
        if (funcItem == null) {
            //未锁定
            iv.setImageResource(defaultImage);
        } else {
            //已锁定
            iv.setImageResource(lockImage);
        }
    }
}
