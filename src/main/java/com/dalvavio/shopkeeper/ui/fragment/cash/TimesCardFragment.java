/*
 * Drives the times-card checkout form. One OfflineTimesCard model backs every row. Tapping a row
 * opens a picker screen, and the picked values are written back into the model and republished
 * under "init". Saving a new entry or an edit sends the model, typed TIMES_CARD, through
 * CashierPresenter. A non-null "cashierCard" result opens DoCashActivity, and when that screen
 * returns OK the model is dropped and reload builds an empty one, so the form starts over.
 */
package com.dalvavio.shopkeeper.ui.fragment.cash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvavio.business.activity.customer.CustomerListActivity;
import com.dalvavio.business.activity.shop.ShopBeauticianListActivity;
import com.dalvavio.business.activity.shop.ShopItemListActivity;
import com.dalvavio.business.fragment.BaseDetailFragment;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.card.CourseProjectItem;
import com.dalvavio.shopkeeper.bean.card.CustomerNameItem;
import com.dalvavio.shopkeeper.bean.card.CustomerPhoneItem;
import com.dalvavio.shopkeeper.bean.card.OpenCardBeauticianItem;
import com.dalvavio.shopkeeper.bean.card.PurchaseAmountItem;
import com.dalvavio.shopkeeper.bean.card.SpacerItem;
import com.dalvavio.shopkeeper.bean.card.TotalCountItem;
import com.dalvavio.shopkeeper.ui.activity.work.DoCashActivity;
import com.dalvavio.shopkeeper.ui.widget.ItemCustomerNameView;
import com.dalvavio.support.bean.OnReceive;
import com.dalvavio.support.presenter.CashierPresenter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.BeauticianWorkStatus;
import io.swagger.client.model.CashierResponse;
import io.swagger.client.model.OfflineTimesCard;
import io.swagger.client.model.ServiceItemBrief;

import java.util.ArrayList;
import java.util.List;

public class TimesCardFragment extends BaseDetailFragment<OfflineTimesCard> {


    //消费结算-次卡

    private static final int REQUEST_CUSTOMER = 10;
    /**
     * Together with REQUEST_CUSTOMER (10), these codes let onActivityResult tell which screen
     * answered: 11 is the beautician picker, 12 the service-item picker and 100 the payment
     * screen.
     */
    private static final int REQUEST_BEAUTICIAN = 11;
    private static final int REQUEST_ITEM = 12;
    private static final int REQUEST_CASH = 100;
    /**
     * Created lazily on the first save request and reused afterwards.
     */
    private CashierPresenter mPresenter;
    /**
     * Key under which the model is republished after every change; showLoadingMessage returns true
     * only for this key.
     */
    private static final String RESULT_KEY_INIT = "init";

    @Override
    public void reload() {
        super.reload();
        // data is null on first load and after a finished payment, so a blank card model is made
        // and its JSON is kept in originalSnapshot as the starting state.
        if (data == null) {
            data = new OfflineTimesCard();
            originalSnapshot = JsonUtils.toJson(data);
        }
        // Publishes the current model, new or existing, under "init" so the form rebinds to it.
        setResultData(RESULT_KEY_INIT, data);
    }

    @Override
    protected List buildItems(OfflineTimesCard item) {
        // Rows are built from the field data, not from the parameter, so every row edits the same
        // model object; the order they are added in is the order on screen.
        List items = new ArrayList();
        items.add(new CustomerNameItem(data));
        items.add(new CustomerPhoneItem(data));
        items.add(new OpenCardBeauticianItem(data));
        items.add(new CourseProjectItem(data));
        items.add(new PurchaseAmountItem(data));
        items.add(new TotalCountItem(data));
        items.add(new SpacerItem(data));
        return items;
    }

    @Override
    public ItemViewHolder createTypedHolder(ViewGroup parent, int viewType) {
        // View type 1000 inflates the item_cash_desc layout, 1001 uses ItemCustomerNameView, and
        // any other type falls back to the base class.
        return viewType == 1000 ?
                new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_cash_desc, parent, false)) :
                viewType == 1001 ?
                        new ItemViewHolder(new ItemCustomerNameView(activity)) :
                        super.createTypedHolder(parent, viewType)
                ;
    }

    @Override
    @OnReceive({"OpenCardBeauticianItem", "CustomerNameItem", "CourseProjectItem"})
    public void onResult2(String key, Object data) {
        super.onResult2(key, data);
        // Keys are the simple class names of the rows listed in @OnReceive, so renaming an item
        // class changes the key it sends; each branch opens a picker for the current shop under
        // its own request code.
        if (OpenCardBeauticianItem.class.getSimpleName().equals(key)) {
            Bundle bundle = new Bundle();
            bundle.putInt("shop_id", MNJApplication.getShopId());
            bundle.putBoolean("data", true);
            ActivityNavigator.startForResult((FragmentActivity) activity, this, ShopBeauticianListActivity.class, REQUEST_BEAUTICIAN, bundle);
        } else if (CustomerNameItem.class.getSimpleName().equals(key)) {
            Bundle bundle = new Bundle();
            // The customer list takes the shop id under "id" rather than "shop_id", together with
            // the "type_single" type.
            bundle.putInt("id", MNJApplication.getShopId());
            bundle.putString("type", "type_single");
            ActivityNavigator.startForResult((FragmentActivity) activity, this, CustomerListActivity.class, REQUEST_CUSTOMER, bundle);
        } else if (CourseProjectItem.class.getSimpleName().equals(key)) {
            Bundle bundle = new Bundle();
            bundle.putInt("shop_id", MNJApplication.getShopId());
            ActivityNavigator.startForResult((FragmentActivity) activity, this, ShopItemListActivity.class, REQUEST_ITEM, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Intent parameter shadows the field, so the model is reached through this.data;
        // results other than RESULT_OK leave the model unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CUSTOMER && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            this.data.setCustomerName(name);
            this.data.setCustomerPhone(phone);
            setResultData(RESULT_KEY_INIT, this.data);
        } else if (requestCode == REQUEST_BEAUTICIAN && resultCode == Activity.RESULT_OK) {
            // The beautician picker returns a JSON string under "data", which is parsed back into
            // a BeauticianWorkStatus.
            BeauticianWorkStatus beautician = JsonUtils.fromJson(data.getStringExtra("data"), BeauticianWorkStatus.class);
            this.data.setBeauticianName(beautician.getName());
            this.data.setBeauticianId(beautician.getId());
            setResultData(RESULT_KEY_INIT, this.data);
        } else if (requestCode == REQUEST_ITEM && resultCode == Activity.RESULT_OK) {
            ServiceItemBrief item = JsonUtils.fromJson(data.getStringExtra("data"), ServiceItemBrief.class);
            this.data.setItemId(item.getId());
            this.data.setItemName(item.getName());
            // Picking an item also sets the amount to pay, taken from the item's price and turned
            // into text with String.valueOf.
            this.data.setPayAmount(String.valueOf(item.getPrice()));
            setResultData(RESULT_KEY_INIT, this.data);
        } else if (requestCode == REQUEST_CASH && resultCode == Activity.RESULT_OK) {
            // A completed payment clears the model, so reload creates a fresh blank one.
            this.data = null;
            reload();
        }
    }

    @Override
    protected void onEditSaved() {
        // Saving an edit goes down the same path as saving a new entry, so both end in a cashier
        // request.
        super.onEditSaved();
        onCreateSaved();
    }

    @Override
    protected void onCreateSaved() {
        super.onCreateSaved();
        requestTimesCard();
    }

    private void requestTimesCard() {
        if (mPresenter == null) {
            mPresenter = new CashierPresenter(this);
        }
        // The type is set on the model just before each request.
        data.setType("TIMES_CARD");
        mPresenter.getCashierCard(MNJApplication.getShopId(), data);
    }

    @Override
    public void onResultReceived(String key, Object result) {
        super.onResultReceived(key, result);
        // Only a non-null "cashierCard" result goes on; the response is passed to DoCashActivity
        // as JSON under "data", and that screen's OK result comes back as REQUEST_CASH.
        if ("cashierCard".equals(key) && result != null) {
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
