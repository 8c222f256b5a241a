/*
 * Chat text bubble that becomes clickable for two message kinds, chosen by the message's
 * "textMessageType" attribute: a shop-sales application and a product delivery. For those kinds, a
 * click reads ids from the message attributes and opens the matching detail screen. Any other type
 * disables the view.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.dalvavio.shopkeeper.ui.activity.imports.ApplyShopSaleActivity;
import com.dalvavio.shopkeeper.ui.activity.project.DeliveryListActivity;
import com.dalvavio.support.ui.widget.im.TextItemView;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.MessageAttributes;

public class TextItemViewExt extends TextItemView {

    public static final String SOLUTION_SALES_TYPE = "APPLY_SOLUTION_SALES"; // 申请店销
    public static final String DELIVERY_TYPE = "DELIVERY"; // 产品到货

    public TextItemViewExt(Context context) {
        super(context);
    }

    public TextItemViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextItemViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void set(EMMessage message) {
        super.set(message);

        String textMessageType = MessageAttributes.getString(message, "textMessageType");

        // Calling equals on the constants means a missing attribute (null) simply falls through to
        // the disabled branch.
        if (SOLUTION_SALES_TYPE.equals(textMessageType) || DELIVERY_TYPE.equals(textMessageType)) {
            setEnabled(true);
            // Each bind installs a new listener, which replaces the one from any earlier bind.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is read again at click time from the current message field rather
                    // than captured, so the handler follows whatever message that field holds when
                    // clicked.
                    String textMessageType = MessageAttributes.getString(TextItemViewExt.this.message, "textMessageType");

                    if (SOLUTION_SALES_TYPE.equals(textMessageType)) {
                        int solution_id = MessageAttributes.getInt(TextItemViewExt.this.message, "solution_id");
                        int shop_id = MessageAttributes.getInt(TextItemViewExt.this.message, "shop_id");

                        // 申请店销方案详情
                        String orderId = MessageAttributes.getString(TextItemViewExt.this.message, "order_id");
                        Bundle bundle = new Bundle();
                        bundle.putInt("shop_id", shop_id);
                        // The solution id is passed under the key "ids", because the target
                        // screen's key names differ from the message attribute names.
                        bundle.putInt("ids", solution_id);
                        bundle.putString("order_id", orderId);
                        ActivityNavigator.startActivity(getContext(), ApplyShopSaleActivity.class, bundle);
                    } else if (DELIVERY_TYPE.equals(textMessageType)) {
                        String orderId = MessageAttributes.getString(TextItemViewExt.this.message, "order_id");

                        // 产品到货详情
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", orderId);
                        ActivityNavigator.startActivity(getContext(), DeliveryListActivity.class, bundle);
                    }
                }
            });
        } else {
            // This branch leaves an earlier listener in place, but a disabled view does not run
            // click listeners on touch.
            setEnabled(false);
        }
    }
}
