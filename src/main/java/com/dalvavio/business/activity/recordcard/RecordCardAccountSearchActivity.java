/*
 * Customer search screen for record cards. After the parent reads its data, it also reads the shop
 * id. A chosen customer opens CustomerCardsListActivity with the same id, shop_id and IN_SHOP
 * extras that RecordCardAccountActivity sends.
 */
package com.dalvavio.business.activity.recordcard;

import android.os.Bundle;

import com.dalvavio.business.activity.customer.CommonSingleCustomerSearchActivity;
import com.dalvavio.business.activity.detail.customer.CustomerCardsListActivity;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.CustomerItem;

public class RecordCardAccountSearchActivity extends
        CommonSingleCustomerSearchActivity {

    private int shopId;

    @Override
    protected void readData() {
        super.readData();
        // Falls back to 0 when the caller sent no shop_id.
        shopId = getIntent().getIntExtra("shop_id", 0);
    }

    @Override
    protected void onDetailClicked(CustomerItem customerItem) {
        Bundle b = new Bundle();
        b.putInt("id", customerItem.getCustomerId());
        b.putInt("shop_id", shopId);
        b.putBoolean("IN_SHOP",customerItem.getInShop());
        ActivityNavigator.startActivity(host, CustomerCardsListActivity.class, b);
    }
}
