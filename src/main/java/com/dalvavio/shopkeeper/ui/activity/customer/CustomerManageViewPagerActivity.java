/*
 * Shop customer list screen that routes list actions to other screens and to the presenter. Chat,
 * detail and search each build a Bundle and start another activity. Both the detail and the add
 * actions open CustomerDetailActivity with request code 432. Deleting goes through
 * presenter.dropShopCustomer, and its result comes back in setResultData, which shows the server
 * message and posts a CustomerRefreshEvent. requestId is used as the shop id throughout, and
 * shopName is forwarded to the screens it opens.
 */
package com.dalvavio.shopkeeper.ui.activity.customer;

import android.os.Bundle;

import com.dalvavio.business.event.CustomerRefreshEvent;
import com.dalvavio.business.activity.detail.customer.BaseCustomerManageViewPagerActivity;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CustomerItem;

import java.util.List;

public class CustomerManageViewPagerActivity extends BaseCustomerManageViewPagerActivity {
    @Override
    protected void onChat(String targetName, CustomerItem item) {
        // Opens the chat screen with the display name, the customer's chat id and the image id as
        // a string.
        Bundle bundle = new Bundle();
        bundle.putString("title", targetName);
        bundle.putString("userId", item.getChatId());
        bundle.putString("extra_other_image", item.getImgId() + "");
        ActivityNavigator.start(host, ShopKeeperEMChatActivity.class, bundle);
    }

    @Override
    protected void distinctAndSort(List<CustomerItem> allList) {
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtils.toJson(allList));
        bundle.putInt("shop_id", requestId);
        bundle.putString("shop_name", shopName);
        bundle.putBoolean("is_chat_show", true);
        ActivityNavigator.start(host, CustomerManagerSearchActivity.class, bundle);
    }

    @Override
    protected void onDetailClicked(CustomerItem bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.getCustomerId());
        bundle.putInt("shop_id", requestId);
        bundle.putBoolean("IN_SHOP", bean.getInShop());
        bundle.putString("shop_name", shopName);
        ActivityNavigator.startForResult(host, CustomerDetailActivity.class, 432, bundle);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Same screen and request code as onDetailClicked, but without an "id" extra, so the
        // detail screen opens with no customer to load.
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", requestId);
        bundle.putString("shop_name", shopName);
        ActivityNavigator.startForResult(host, CustomerDetailActivity.class, 432, bundle);
    }

    @Override
    protected void deleteCustomer(CustomerItem bean) {
        presenter.dropShopCustomer(requestId, bean.getCustomerId());
    }

    @Override
    public void setResultData(String type, Object data) {
        super.setResultData(type, data);
        // Only delete results are handled here. The toast shows the ApiResult message, and the
        // refresh event lets listening lists reload after the removal.
        if (Constants.DATASET_TYPE.SHOP_API.dropShopCustomer.toString().equals(type)) {
            showLongToast(((ApiResult) data).getMessage());
            EventBusHelper.post(new CustomerRefreshEvent());
        }
    }

    @Override
    protected int getBaseLayoutRes() {
        return R.layout.activity_customer_manage;
    }
}
