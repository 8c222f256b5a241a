/*
 * Opens the detail screen for an order tapped in the base search list, and reloads the search when
 * that screen reports a change.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvavio.business.activity.BaseSearchOrderActivity;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperAppointDetailActivity;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.OrderItemV4;

/**
 * 订单搜索
 */
public class SearchOrderActivity extends BaseSearchOrderActivity {

    private static final int REQUEST_APPOINT_DETAIL = 100;

    @Override
    protected void onItemClick(View v) {
        // The detail screen gets the order id, an order flag, and type "0" for online orders or
        // "1" for others.
        OrderItemV4 item = (OrderItemV4) v.getTag(R.id.data);
        Bundle b = new Bundle();
        b.putString("id", item.getOrderId());
        b.putBoolean("order", true);
        if (NumberUtils.booleanValue(item.getIsOnline())) {
            b.putString("type", "0");
        } else {
            b.putString("type", "1");
        }
        ActivityNavigator.startForResult(this, ShopkeeperAppointDetailActivity.class, REQUEST_APPOINT_DETAIL, b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the detail screen triggers a reload; other results keep the current
        // list.
        if (requestCode == REQUEST_APPOINT_DETAIL && resultCode == RESULT_OK) {
            beginLoading();
        }
    }
}
