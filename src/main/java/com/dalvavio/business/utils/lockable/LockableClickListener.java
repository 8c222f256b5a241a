/*
 * Replacement click listener. The hooker sets the activity, the matched menu item and the original
 * listener before installing it, and it creates implementations with a no-argument constructor.
 */
package com.dalvavio.business.utils.lockable;

import android.view.View;

import com.dalvavio.support.ui.activity.MnjBaseActivity;

import io.swagger.client.model.ShopSubscribeMenu;

public interface LockableClickListener extends View.OnClickListener {

    void setActivity(MnjBaseActivity activity);

    void setFuncItem(ShopSubscribeMenu funcItem);

    void setDelegateListener(View.OnClickListener delegateListener);
}
