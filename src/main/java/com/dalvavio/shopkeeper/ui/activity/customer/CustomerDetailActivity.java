/*
 * Screen for adding or editing one customer of a shop, filling in the hooks of
 * BaseCustomerDetailActivity. The base class holds the form state (shopId, entityId, bean) and
 * calls onCreate or onUpdate to send the presenter request. When the request's result comes back,
 * onDataLoaded logs a page event, and isAddResult or isSaveResult tell the base class which result
 * type finished which action. Choosing beauticians goes out to a separate picker screen, which is
 * opened with request code 5874.
 */
package com.dalvavio.shopkeeper.ui.activity.customer;

import android.os.Bundle;

import com.dalvavio.business.activity.detail.customer.BaseCustomerDetailActivity;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.menu.addcustomer.MultipleChoiceBeauticianListActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.ActivityNavigator;

import java.util.ArrayList;

public class CustomerDetailActivity extends BaseCustomerDetailActivity {

    /**
     * Base-class hook for saving an existing customer: sends the edited bean under entityId. Its
     * result type is the one isSaveResult matches.
     */
    @Override
    protected void onUpdate() {
        presenter.updateCustomerDetails(shopId, entityId, bean);
    }

    /**
     * Base-class hook for adding a new customer, not Activity.onCreate(Bundle). Its result type is
     * the one isAddResult matches.
     */
    @Override
    protected void onCreate() {
        presenter.addCustomerInShop(shopId, bean);
    }

    @Override
    public void onDataLoaded(String type, Object data) {
        // The base handling runs first; the analytics event is chosen afterwards by comparing the
        // result type with the two SHOP_API request names.
        super.onDataLoaded(type, data);
        if (Constants.DATASET_TYPE.SHOP_API.AddCustomerInShop.toString().equals(type)) {
            sendPageEvent("add_customer");
        } else if (Constants.DATASET_TYPE.SHOP_API.updateCustomerDetails.toString().equals(type)) {
            sendPageEvent("save_customer");
        }
    }

    @Override
    public void onResult2(String type, Object data) {
        super.onResult2(type, data);
        // The data for this type is cast to a list of beautician ids. Those ids are passed as
        // "data" so the picker opens with them already selected.
        if ("MultipleChoiceBeautician".equals(type)) {
            ArrayList<Integer> selectedBeauticians = (ArrayList<Integer>) data;
            Bundle bundle = new Bundle();
            bundle.putInt("id", shopId);
            bundle.putIntegerArrayList("data", selectedBeauticians);
            ActivityNavigator.startForResult(host, MultipleChoiceBeauticianListActivity.class,
                    5874, bundle);
        }
    }

    @Override
    protected boolean isSaveResult(String type) {
        return Constants.DATASET_TYPE.SHOP_API.updateCustomerDetails.toString().equals(type);
    }

    @Override
    protected boolean isAddResult(String type) {
        return Constants.DATASET_TYPE.SHOP_API.AddCustomerInShop.toString().equals(type);
    }

    /**
     * The archive id comes from the application's current shop, not from the shopId this screen
     * was opened with.
     */
    @Override
    protected int getArchiveId() {
        return MNJApplication.getShopId();
    }
}
