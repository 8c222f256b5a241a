/*
 * Customer search screen that takes over from CustomerManageViewPagerActivity. It reads the shop
 * id and shop name from the extras that distinctAndSort puts in the intent. It then forwards chat
 * and detail taps exactly as the list screen does.
 */
package com.dalvavio.shopkeeper.ui.activity.customer;

import android.os.Bundle;

import com.dalvavio.business.activity.customer.CommonSingleCustomerSearchActivity;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.CustomerItem;

public class CustomerManagerSearchActivity extends CommonSingleCustomerSearchActivity {

    /**
     * shop_id from the intent, 0 when the extra is absent. It is passed on to the detail screen.
     */
    private int shopId;
    private String shopName;

    @Override
    protected void readData() {
        // The base data is read first. readData must run before onDetailClicked, or shopId and
        // shopName are still unset.
        super.readData();
        shopId = getIntent().getIntExtra("shop_id", 0);
        shopName = getIntent().getStringExtra("shop_name");
    }

    @Override
    protected void onChat(String targetName, CustomerItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("title", targetName);
        bundle.putString("userId", item.getChatId());
        bundle.putString("extra_other_image", item.getImgId() + "");
        ActivityNavigator.start(host, ShopKeeperEMChatActivity.class, bundle);
    }

    @Override
    protected void onDetailClicked(CustomerItem bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.getCustomerId());
        bundle.putInt("shop_id", shopId);
        bundle.putBoolean("IN_SHOP", bean.getInShop());
        bundle.putString("shop_name", shopName);
        ActivityNavigator.startForResult(host, CustomerDetailActivity.class, 432, bundle);
    }

}
