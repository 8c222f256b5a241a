/*
 * Alert dialog that hides the base dialog's title bar for the YES_NO style, once at construction
 * and again just before every show, so the title stays hidden for each display.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;

import com.dalvavio.support.ui.widget.CustomAlertDialog;

public class ShopKeeperAlertDialog extends CustomAlertDialog {

    private DialogStyle dialogStyle;

    public ShopKeeperAlertDialog(Context context, DialogStyle dialogStyle) {
        super(context, dialogStyle);
        this.dialogStyle = dialogStyle;

        if(dialogStyle == DialogStyle.YES_NO) {
            hideTitleBar();
        }
    }

    @Override
    public void show() {
        if(dialogStyle == DialogStyle.YES_NO) {
            hideTitleBar();
        }
        super.show();
    }
}
