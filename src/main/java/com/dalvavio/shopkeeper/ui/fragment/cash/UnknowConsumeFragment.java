/*
 * Drives a consumption checkout form backed by one UnknownCustomerConsume model. Tapping a row
 * opens the customer, beautician or sorted service-item picker, and each result is written into
 * the model and republished under "init". Saving a new or edited entry sends the model through
 * CashierPresenter.getCashierUnknownCustomer. A non-null "cashierUnknownCustomer" result opens
 * DoCashActivity, and its OK result drops the model so reload starts an empty form. The
 * description row tells the user that a customer record is created once payment succeeds.
 */
package com.dalvavio.shopkeeper.ui.fragment.cash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvavio.business.activity.customer.CustomerListActivity;
import com.dalvavio.business.activity.shop.ShopBeauticianListActivity;
import com.dalvavio.business.activity.shop.ShopSortedItemListActivity;
import com.dalvavio.business.fragment.BaseDetailFragment;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.consume.ConsumeAmountItem;
import com.dalvavio.shopkeeper.bean.consume.ConsumeCustomerNameItem;
import com.dalvavio.shopkeeper.bean.consume.ConsumeCustomerPhoneItem;
import com.dalvavio.shopkeeper.bean.consume.ConsumeOperatorItem;
import com.dalvavio.shopkeeper.bean.consume.ConsumeProjectItem;
import com.dalvavio.shopkeeper.bean.consume.ConsumeSpacerItem;
import com.dalvavio.shopkeeper.ui.activity.work.DoCashActivity;
import com.dalvavio.shopkeeper.ui.widget.ItemCustomerNameView;
import com.dalvavio.support.bean.OnReceive;
import com.dalvavio.support.presenter.CashierPresenter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BeauticianWorkStatus;
import io.swagger.client.model.CashierResponse;
import io.swagger.client.model.OfflineConsume;
import io.swagger.client.model.UnknownCustomerConsume;

import java.util.ArrayList;
import java.util.List;

public class UnknowConsumeFragment extends BaseDetailFragment<UnknownCustomerConsume> {

    //消费数据录入-服务

    private static final int REQUEST_CUSTOMER = 10;
    /**
     * Together with REQUEST_CUSTOMER (10), these codes tell onActivityResult which screen
     * answered: 11 is the beautician picker, 12 the sorted service-item picker and 100 the payment
     * screen.
     */
    private static final int REQUEST_BEAUTICIAN = 11;
    private static final int REQUEST_ITEM = 12;
    private static final int REQUEST_CASH = 100;
    /**
     * Key for republishing the model; showLoadingMessage answers true only for this key.
     */
    private static final String RESULT_KEY_INIT = "init";
    /**
     * Built lazily on the first save and reused.
     */
    private CashierPresenter mPresenter;

    @Override
    public void reload() {
        super.reload();
        // The model is null on first load and after a finished payment; a blank one is made and
        // its JSON is kept in originalSnapshot as the starting state.
        if (data == null) {
            data = new UnknownCustomerConsume();
            originalSnapshot = JsonUtils.toJson(data);
        }
        setResultData(RESULT_KEY_INIT, data);
    }

    @Override
    protected List buildItems(UnknownCustomerConsume item) {
        // All rows take the field data rather than the parameter, so they share one model; the
        // order they are added in is the order on screen.
        List items = new ArrayList();
        items.add(new ConsumeCustomerNameItem(data));
        items.add(new ConsumeCustomerPhoneItem(data));
        items.add(new ConsumeProjectItem(data));
        items.add(new ConsumeOperatorItem(data));
        // The amount row is subclassed only to give it a fixed label meaning the customer's
        // purchase amount.
        items.add(new ConsumeAmountItem(data) {
            @Override
            public void bind(OfflineConsume item) {
                super.bind(item);
                // Runs after super.bind, so this fixed label replaces the name bind set.
                setName("客户购买金额");
            }
        });
        items.add(new ConsumeSpacerItem(data));
        return items;
    }

    @Override
    public ItemViewHolder createTypedHolder(ViewGroup parent, int viewType) {
        // View type 1000 inflates item_cash_desc, 1001 uses ItemCustomerNameView, and other types
        // go to the base class.
        return viewType == 1000 ?
                new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_cash_desc, parent, false)) :
                viewType == 1001 ?
                        new ItemViewHolder(new ItemCustomerNameView(activity)) :
                        super.createTypedHolder(parent, viewType);
    }

    @Override
    public void bindItemWithPayload(RecyclerView.ViewHolder holder, int position, int viewType) {
        // Runs before the base binding; for the 1000 description row it sets the note that, once
        // everything is set and payment succeeds, a customer record is created for this customer.
        if (viewType == 1000) {
            ViewHelper.setText2(holder.itemView, R.id.tv_desc, "注:设置好并成功收银后将会给相应的顾客生成顾客档案");
        }
        super.bindItemWithPayload(holder, position, viewType);
    }

    @Override
    @OnReceive({"ConsumeProjectItem", "ConsumeOperatorItem", "ConsumeCustomerNameItem"})
    public void onResult2(String key, Object data) {
        super.onResult2(key, data);
        // Keys are the simple class names of the rows in @OnReceive; each branch opens a picker
        // for the current shop under its own request code.
        if (ConsumeProjectItem.class.getSimpleName().equals(key)) {
            Bundle bundle = new Bundle();
            bundle.putInt("shop_id", MNJApplication.getShopId());
            ActivityNavigator.startForResult((FragmentActivity) activity, this, ShopSortedItemListActivity.class, REQUEST_ITEM, bundle);
        } else if (ConsumeOperatorItem.class.getSimpleName().equals(key)) {
            Bundle bundle = new Bundle();
            bundle.putInt("shop_id", MNJApplication.getShopId());
            ActivityNavigator.startForResult((FragmentActivity) activity, this, ShopBeauticianListActivity.class, REQUEST_BEAUTICIAN, bundle);
        } else if (ConsumeCustomerNameItem.class.getSimpleName().equals(key)) {
            Bundle bundle = new Bundle();
            // The customer list receives the shop id as "id", not "shop_id", together with the
            // "type_single" type.
            bundle.putInt("id", MNJApplication.getShopId());
            bundle.putString("type", "type_single");
            ActivityNavigator.startForResult((FragmentActivity) activity, this, CustomerListActivity.class, REQUEST_CUSTOMER, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Intent parameter shadows the field, so the model is this.data; results other than
        // RESULT_OK change nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CUSTOMER && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            this.data.setCustomerName(name);
            this.data.setCustomerPhone(phone);
            setResultData(RESULT_KEY_INIT, this.data);
        } else if (requestCode == REQUEST_BEAUTICIAN && resultCode == Activity.RESULT_OK) {
            BeauticianWorkStatus beautician = JsonUtils.fromJson(data.getStringExtra("data"), BeauticianWorkStatus.class);
            this.data.setBeauticianName(beautician.getName());
            this.data.setBeauticianId(beautician.getId());
            setResultData(RESULT_KEY_INIT, this.data);
        } else if (requestCode == REQUEST_ITEM && resultCode == Activity.RESULT_OK) {
            // Unlike the beautician picker, the item picker returns plain extras rather than JSON;
            // a missing id reads as 0 and a missing price as 0f.
            int id = data.getIntExtra("id", 0);
            String name = data.getStringExtra("name");
            String type = data.getStringExtra("type");
            float price = data.getFloatExtra("price", 0);
            this.data.setItemId(Integer.valueOf(id));
            this.data.setItemName(name);
            this.data.setItemType(type);
            // The float price becomes the amount text: a price of 98f gives "98.0", and a missing
            // price gives "0.0".
            this.data.setAmount(String.valueOf(price));
            setResultData(RESULT_KEY_INIT, this.data);
        } else if (requestCode == REQUEST_CASH && resultCode == Activity.RESULT_OK) {
            // A finished payment discards the model, so reload starts a blank form.
            this.data = null;
            reload();
        }
    }

    @Override
    protected void onEditSaved() {
        // Edit saves and create saves both end in the cashier request for this form.
        super.onEditSaved();
        onCreateSaved();
    }

    @Override
    protected void onCreateSaved() {
        super.onCreateSaved();
        requestUnknownConsume();
    }

    private void requestUnknownConsume() {
        if (mPresenter == null) {
            mPresenter = new CashierPresenter(this);
        }
        // The model is sent as it is, with no type field set here.
        mPresenter.getCashierUnknownCustomer(MNJApplication.getShopId(), data);
    }

    @Override
    public void onResultReceived(String key, Object result) {
        super.onResultReceived(key, result);
        // Only a non-null "cashierUnknownCustomer" result goes on; the response is passed to
        // DoCashActivity as JSON under "data", and that screen's OK result returns as
        // REQUEST_CASH.
        if ("cashierUnknownCustomer".equals(key) && result != null) {
            CashierResponse res = (CashierResponse) result;
            Bundle bundle = new Bundle();
            bundle.putString("data", JsonUtils.toJson(res));
            ActivityNavigator.startFromBaseForResult((MnjBaseActivity) activity, this, DoCashActivity.class, REQUEST_CASH, bundle);
        }
    }

    @Override
    protected boolean showLoadingMessage(String key) {
        return RESULT_KEY_INIT.equals(key);
    }
}
