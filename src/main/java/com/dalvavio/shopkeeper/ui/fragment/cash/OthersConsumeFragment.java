/*
 * Collects an amount and a remark for a miscellaneous charge, sends it to the cashier API and
 * opens the checkout screen with the reply. reload starts a blank OfflineConsume when none exists.
 * Saving, from create or edit, posts it through CashierPresenter, and the "cashierOther" result
 * launches DoCashActivity. A successful checkout clears the form by nulling data and reloading.
 */
package com.dalvavio.shopkeeper.ui.fragment.cash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvavio.business.fragment.BaseDetailFragment;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.consume.ConsumeAmountItem;
import com.dalvavio.shopkeeper.bean.consume.ConsumeRemarkItem;
import com.dalvavio.shopkeeper.ui.activity.work.DoCashActivity;
import com.dalvavio.support.presenter.CashierPresenter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.CashierResponse;
import io.swagger.client.model.OfflineConsume;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他消费
 */
public class OthersConsumeFragment extends BaseDetailFragment<OfflineConsume> {

    private static final int REQUEST_CASHIER = 100;
    private String currentDataKey = "init";
    private CashierPresenter cashRequester;

    @Override
    public void reload() {
        super.reload();

        // Only a missing object is replaced, so edits survive a reload. The fresh object's JSON is
        // stored in originalSnapshot.
        if (data == null) {
            data = new OfflineConsume();
            originalSnapshot = JsonUtils.toJson(data);
        }

        // Pushing data under currentDataKey is the same call every re-render in this fragment
        // uses.
        setResultData(currentDataKey, data);
    }

    @Override
    protected List buildItems(OfflineConsume data) {
        List list = new ArrayList();
        list.add(new ConsumeAmountItem(this.data));
        list.add(new ConsumeRemarkItem(this.data));
        return list;
    }

    @Override
    protected void onEditSaved() {
        super.onEditSaved();
        onCreateSaved();
    }

    @Override
    protected void onCreateSaved() {
        super.onCreateSaved();
        requestCashier();
    }

    /**
     * The presenter is made on the first save. An empty name defaults to "其他消费" before the request
     * is sent.
     */
    private void requestCashier() {
        if (null == cashRequester) {
            cashRequester = new CashierPresenter(this);
        }

        if (TextUtils.isEmpty(data.getName())) {
            data.setName("其他消费");
        }

        cashRequester.getCashierOther(MNJApplication.getShopId(), data);
    }

    @Override
    public void onResultReceived(String key, Object data) {
        super.onResultReceived(key, data);

        // Only a non-null "cashierOther" reply opens checkout, with the reply serialized to JSON
        // under "data".
        if ("cashierOther".equals(key) && data != null) {
            CashierResponse response = (CashierResponse) data;
            Bundle bundle = new Bundle();
            bundle.putString("data", JsonUtils.toJson(response));
            ActivityNavigator.startActivityForResult((MnjBaseActivity) activity, this, DoCashActivity.class, REQUEST_CASHIER, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful checkout, the form is reset to a fresh blank object.
        if (requestCode == REQUEST_CASHIER && resultCode == Activity.RESULT_OK) {
            this.data = null;
            reload();
        }
    }

    @Override
    protected boolean showLoadingMessage(String key) {
        return currentDataKey.equals(key);
    }

}
