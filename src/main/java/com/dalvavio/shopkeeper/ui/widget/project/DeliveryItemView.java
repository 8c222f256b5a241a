/*
 * Shows one logistics entry: its description, with standalone 11-digit numbers turned into
 * tappable links, and its time. The constructor inflates the layout once and caches both text
 * views; set() then fills them for each entry and can be called again on the same view. When the
 * description holds markup, set() attaches a SpanClickMovement bound to messageHandler and
 * URLSpan. Taps on a link reach the handler, which asks for confirmation, requests CALL_PHONE and
 * dials through the hosting MnjBaseActivity.
 */
package com.dalvavio.shopkeeper.ui.widget.project;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.SpanClickInfo;
import com.dalvavio.support.utils.SpanClickMovement;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.OrderLogistics;

public class DeliveryItemView extends FrameLayout {

    private TextView descriptionView;
    private TextView dateView;
    // Handles clicks on phone number links: asks for confirmation, then calls the number
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                SpanClickInfo clickInfo = (SpanClickInfo) msg.obj;
                // The click data is taken as an array of the spans under the tap, and only the
                // first is used.
                Object[] spanData = (Object[]) clickInfo.getData();
                // An empty span array ends handling with no dialog.
                if (0 < spanData.length) {
                    Object data = spanData[0];
                    if (data instanceof URLSpan) {
                        final String phoneNumber = ((URLSpan) data).getURL();
                        new CustomAlertDialog(getContext(), CustomAlertDialog.DialogStyle.YES_NO)
                                .setContentText("确定拨打电话:"+phoneNumber+"？")
                                .setNoButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setYesButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The view's context must be an MnjBaseActivity; both the
                                        // permission request and the call cast to it.
                                        PermissionUtils.requestPermission((MnjBaseActivity) getContext(), "android.permission.CALL_PHONE", 12, new PermissionUtils.PermissionCallback() {
                                            @Override
                                            public void onGranted() {
                                                ((MnjBaseActivity) getContext()).callPhone(phoneNumber);
                                            }
                                        });
                                    }
                                }).show();
                    }
                }
            }
        }
    };

    /**
     * Called from initViews during construction, so an override runs before any subclass field
     * initializers.
     */
    protected int getLayout() {
        return R.layout.adapter_delivery_item_highlight;
    }

    public DeliveryItemView(@NonNull Context context) {
        this(context, null);
    }

    public DeliveryItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeliveryItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children straight to this FrameLayout.
        View root = View.inflate(getContext(), getLayout(), this);
        descriptionView = ViewHelper.findView(root, R.id.tv_desc);
        dateView = ViewHelper.findView(root, R.id.tv_date);
    }

    public void set(OrderLogistics logistics) {

        // Turn 11-digit phone numbers into clickable links
        String description = logistics.getDescription().replaceAll("(?<!\\d)\\d{11}(?!\\d)", "<a href=\"$0\">$0</a>");
        // For example, "call 13800000000" becomes "call <a href=\"13800000000\">13800000000</a>",
        // while a 12-digit run gets no link because of the lookarounds. Any '<', even one in the
        // original text, sends the text through Html.fromHtml.
        if (description.contains("<")) {
            descriptionView.setText(Html.fromHtml(description));
            descriptionView.setMovementMethod(SpanClickMovement.create(messageHandler, URLSpan.class));
        } else {
            descriptionView.setText(description);
            // Clearing the movement method drops link handling left over from an earlier set() on
            // this view.
            descriptionView.setMovementMethod(null);
        }
        String content = logistics.getTime();
        dateView.setText(content);

    }
}
