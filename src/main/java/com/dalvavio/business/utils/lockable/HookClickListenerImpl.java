/*
 * Replaces a view's original click listener. While a menu item is set, a click opens a
 * FuncLockDialog bound to that item instead of running the original action. With no item set, the
 * click goes to the delegate.
 */
package com.dalvavio.business.utils.lockable;

import android.view.View;

import com.dalvavio.business.widget.FuncLockDialog;
import com.dalvavio.support.ui.activity.MnjBaseActivity;

import io.swagger.client.model.ShopSubscribeMenu;

public class HookClickListenerImpl implements LockableClickListener {

    private View.OnClickListener delegateListener;
    private ShopSubscribeMenu funcItem;
    private FuncLockDialog lockDialog;
    private MnjBaseActivity activity;

    @Override
    public void setActivity(MnjBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setFuncItem(ShopSubscribeMenu funcItem) {
        this.funcItem = funcItem;
    }

    @Override
    public void setDelegateListener(View.OnClickListener delegateListener) {
        this.delegateListener = delegateListener;
    }

    @Override
    public void onClick(View v) {
        // A null funcItem means the function was not found among the subscribed menu items, so the
        // view acts as if unhooked.
        if (funcItem != null) {
            // The dialog is created on the first locked click and reused afterwards. It is rebound
            // on each click so it shows the current item.
            if (lockDialog == null) {
                lockDialog = new FuncLockDialog(activity);
            }
            lockDialog.bindData(funcItem);
        } else if (delegateListener != null) {
            delegateListener.onClick(v);
        }
    }
}
