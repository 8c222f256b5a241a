/*
 * Shows a centered dialog explaining that a feature is locked, filled from a ShopSubscribeMenu. It
 * shows a title, a summary, unlock text and a contact line whose phone number is colored and
 * tappable. Tapping the contact line asks for confirmation, then requests the call permission and
 * places the call through the hosting activity. bindData fills the views and shows the dialog in
 * one step.
 */
package com.dalvavio.business.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.ui.widget.SimpleDialog;
import com.dalvavio.support.utils.PermissionUtils;

import io.swagger.client.model.ShopSubscribeMenu;

public class FuncLockDialog extends SimpleDialog {
    private TextView titleText;
    private TextView summaryText;
    private TextView contactText;
    private TextView unlockText;
    /**
     * Kept for the permission request and the call, so it must be an Activity and a
     * MnjBaseActivity.
     */
    private Context context;

    public FuncLockDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The view lookups below depend on the layout set here.
        setLayout(R.layout.dialog_func_dialog);
        setGravity(Gravity.CENTER);
        titleText = (TextView) findViewById(R.id.tv_lock_title);
        summaryText = (TextView) findViewById(R.id.tv_lock_summary);
        contactText = (TextView) findViewById(R.id.tv_lock_contact);
        unlockText = (TextView) findViewById(R.id.tv_unlock);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void bindData(final ShopSubscribeMenu data) {
        titleText.setText(data.getMenuTitle());
        summaryText.setText(data.getMenuSummary());
        bindContactLink(data);
        unlockText.setText(data.getMenuUnlock());
        // The dialog is shown here, so calling bindData is enough to display it.
        show();
    }

    private void bindContactLink(ShopSubscribeMenu data) {
        String contactStr = data.getMenuContact();
        String phoneStr = "400-123-4567";
        String shopkeeperColor = "#c3a373";
        String beauticianColor = "#ff5e45";
        // The highlight color depends on whether the running app's package name equals the
        // shopkeeper package string.
        String color = "com.dalvavio.shopkeeper".equals(MNJBaseApplication.getPackageNameName()) ? shopkeeperColor : beauticianColor;
        phoneStr = "<font color='" + color + "'>" + phoneStr + "</font>";

        // Wraps each occurrence of the fixed phone number in the contact text with a font tag,
        // which Html.fromHtml renders as colored text. The menu contact text must not be null,
        // since replace is called on it.
        contactStr = contactStr.replace("400-123-4567", phoneStr);
        contactText.setText(Html.fromHtml(contactStr));
        contactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomAlertDialog(getContext(), CustomAlertDialog.DialogStyle.YES_NO)
                        .setContentText("确定拨打电话: 400-123-4567 ？")
                        .setNoButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setYesButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Request code 12 identifies this permission request. The call is
                                // placed only from onGranted.
                                PermissionUtils.requestPermission((Activity) context, Manifest.permission.CALL_PHONE,
                                        12, new PermissionUtils.PermissionCallback() {
                                            @Override
                                            public void onGranted() {
                                                ((MnjBaseActivity)context).callPhone("4001234567");
                                            }
                                        });
                            }
                        }).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return 0;
    }
}
