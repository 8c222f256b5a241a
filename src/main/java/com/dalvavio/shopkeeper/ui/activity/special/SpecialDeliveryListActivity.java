/*
 * Shows a delivery list that is passed in as JSON instead of being fetched. initHelpers parses the
 * "data" extra into OrderLogistics entries, and loadDeliveries hands them to setResultData, with
 * paging turned off.
 */
package com.dalvavio.shopkeeper.ui.activity.special;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.shopkeeper.ui.activity.project.DeliveryListActivity;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.OrderLogistics;

import java.util.List;

public class SpecialDeliveryListActivity extends DeliveryListActivity {

    private List<OrderLogistics> deliveryList;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        deliveryList = JsonUtils.fromJson(getIntent().getStringExtra("data"), new TypeToken<List<OrderLogistics>>() {
        });
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected void loadDeliveries() {
        // When the list is null, nothing is handed over and the screen stays empty.
        if (deliveryList != null) {
            setResultData("", deliveryList);
        }
    }
}
