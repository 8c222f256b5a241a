/*
 * Draws a view's icon from the matched menu item and the field's annotation.
 */
package com.dalvavio.business.utils.lockable;

import android.widget.ImageView;

import io.swagger.client.model.ShopSubscribeMenu;

public interface LockImageUpdater {

    void updateImage(ImageView iv, ShopSubscribeMenu funcItem, Lockable hooked);
}
