/*
 * Builds the open-card and recharge form: customer, beautician, recharge and gift amounts, and an
 * editable list of gift items, which it then sends to the cashier API. reload seeds a blank
 * OfflineCardV4 with one gift entry, and buildItems turns the object into rows. The adapter hooks
 * below bind custom views for the add-gift label and for each gift entry, writing edits straight
 * into the CardGiftV4 objects. Picker screens for customer, beautician and service item return
 * through onActivityResult, which fills the fields and re-renders with setResultData. Saving posts
 * the card through CashierPresenter, the "cashierCard" reply opens DoCashActivity, and a
 * successful checkout resets the form.
 */
package com.dalvavio.shopkeeper.ui.fragment.cash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.activity.customer.CustomerListActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.activity.shop.ShopBeauticianListActivity;
import com.dalvavio.business.activity.shop.ShopItemListActivity;
import com.dalvavio.business.fragment.BaseDetailFragment;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.card.OpenCardBeauticianItem;
import com.dalvavio.shopkeeper.bean.card.GiftAmountItem;
import com.dalvavio.shopkeeper.bean.card.CustomerNameItem;
import com.dalvavio.shopkeeper.bean.card.CustomerPhoneItem;
import com.dalvavio.shopkeeper.bean.card.RechargeAmountItem;
import com.dalvavio.shopkeeper.bean.card.SpacerItem;
import com.dalvavio.shopkeeper.ui.activity.work.DoCashActivity;
import com.dalvavio.shopkeeper.ui.widget.ItemCustomerNameView;
import com.dalvavio.support.bean.OnReceive;
import com.dalvavio.support.presenter.CashierPresenter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SimpleTextWatcher;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.CardGiftV4;
import io.swagger.client.model.CashierResponse;
import io.swagger.client.model.OfflineCardV4;
import io.swagger.client.model.ServiceSimpleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 开卡/充值
 */
public class RechargeCardFragment extends BaseDetailFragment<OfflineCardV4> {

    /**
     * Request codes checked in onActivityResult, together with REQUEST_ITEM declared below.
     */
    private static final int REQUEST_CASHIER = 100;
    private static final int REQUEST_CUSTOMER = 10;
    private static final int REQUEST_BEAUTICIAN = 11;

    /**
     * View types set on InputField rows in buildItems and matched in createTypedHolder and
     * bindItemWithPayload.
     */
    private static final int VIEW_TYPE_ADD_GIFT = 2001;
    private static final int VIEW_TYPE_GIFT_DETAIL = 2002;

    private String currentDataKey = "init";
    private CashierPresenter cashRequester;
    /**
     * Gift chosen for deletion when its delete icon is tapped. The confirm button's handler reads
     * it.
     */
    private CardGiftV4 pendingDeleteGift = null;
    /**
     * Gift whose item-select area was tapped last. onActivityResult writes the picked service item
     * into it, so it has to be set before a REQUEST_ITEM result comes back.
     */
    private CardGiftV4 selectedItem;

    private static final int REQUEST_ITEM = 2003;

    @Override
    public void reload() {
        super.reload();
        // A new card starts with one gift entry whose giftFlag is false, and its JSON becomes
        // originalSnapshot.
        if (data == null) {
            data = new OfflineCardV4();
            ArrayList<CardGiftV4> cardGiftsV4 = new ArrayList<>();
            CardGiftV4 cardGiftV4 = new CardGiftV4();
            cardGiftV4.setGiftFlag(false);
            cardGiftsV4.add(cardGiftV4);
            data.setCardGifts(cardGiftsV4);
            originalSnapshot = JsonUtils.toJson(data);
        }

        setResultData(currentDataKey, data);
    }

    /**
     * Rows come in this order: five fixed field rows, the add-gift label, one row per gift in list
     * order, then a spacer. For two gifts that is 5 + 1 + 2 + 1 = 9 rows.
     */
    @Override
    protected List buildItems(OfflineCardV4 data) {
        List list = new ArrayList();
        list.add(new CustomerNameItem(this.data));
        list.add(new CustomerPhoneItem(this.data));
        list.add(new OpenCardBeauticianItem(this.data));
        list.add(new RechargeAmountItem(this.data));
        list.add(new GiftAmountItem(this.data));
        // This row carries no field value. bind only sets its view type, so createTypedHolder
        // inflates the add-gift label for it.
        list.add(new InputField<OfflineCardV4>(data) {
            @Override
            public void bind(OfflineCardV4 data) {
                this.setInputType(VIEW_TYPE_ADD_GIFT);
            }
        });

        List<CardGiftV4> cardGiftsV4 = data.getCardGifts();
        // Iterates data.getCardGifts(), which reload seeds with one entry, so the gift rows follow
        // the list's current order.
        for (final CardGiftV4 cardGiftV4 : cardGiftsV4) {
            list.add(new InputField<CardGiftV4>(cardGiftV4) {
                @Override
                public void bind(CardGiftV4 data) {
                    this.setInputType(VIEW_TYPE_GIFT_DETAIL);
                    this.setValue("card");
                }

                @Override
                public String validate() {
                    int itemId = NumberUtils.intValue(getTarget().getItemId());
                    int times = NumberUtils.intValue(getTarget().getTimes());
                    if (itemId != 0 && times != 0) {
                        return super.validate();
                    }
                    return "请将赠送项目填写完整或删除";
                }
            });
        }
        list.add(new SpacerItem(this.data));
        return list;
    }

    @Override
    public ItemViewHolder createTypedHolder(ViewGroup parent, int viewType) {
        // Type 1000 inflates the cash description layout and type 1001 builds an
        // ItemCustomerNameView in code. Unknown types go to the base class.
        if (viewType == 1000) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_cash_desc, parent, false);
            return new ItemViewHolder(view);
        }

        if (viewType == 1001) {
            return new ItemViewHolder(new ItemCustomerNameView(activity));
        }


        if (viewType == VIEW_TYPE_ADD_GIFT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.label_add_gift, parent, false);
            return new ItemViewHolder(view);
        }

        if (viewType == VIEW_TYPE_GIFT_DETAIL) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_gift_detail, parent, false);
            return new ItemViewHolder(view);
        }
        return super.createTypedHolder(parent, viewType);
    }

    @Override
    public void bindItemWithPayload(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemWithPayload(holder, position, viewType);
        View itemView = holder.itemView;
        // The add-gift label only gets its click handler and returns before the gift-detail
        // binding.
        if (viewType == VIEW_TYPE_ADD_GIFT) {
            View addGiftIcon = ViewHelper.findView(itemView, R.id.iv_add);
            addGiftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //先验证所有赠送项目是否已填写完整
                    MultiTypeAdapter adapter = getAdapter();
                    int size = adapter.getItemCount();
                    // Scans every adapter row that wraps a CardGiftV4 and stops at the first
                    // failed validate, showing its message. A new entry is added only when all
                    // existing ones pass.
                    for (int i = 0; i < size; i++) {
                        Object item = adapter.getItem(i);
                        if (item instanceof InputField && ((InputField) item).getTarget() instanceof CardGiftV4) {
                            String error = ((InputField) item).validate();
                            if (!TextUtils.isEmpty(error)) {
                                showToast(error);
                                return;
                            }
                        }
                    }

                    // Gifts added here start with giftFlag true, unlike the seeded first entry,
                    // and the form is re-rendered to show the new row.
                    CardGiftV4 cardGiftV4 = new CardGiftV4();
                    cardGiftV4.setGiftFlag(true);
                    data.getCardGifts().add(cardGiftV4);
                    setResultData(currentDataKey, data);
                }
            });
            return;
        }
        if (viewType == VIEW_TYPE_GIFT_DETAIL) {
            // The row's InputField is read from the item view's R.id.data tag, and its target is
            // the gift this row edits.
            final CardGiftV4 cardGiftV4 = (CardGiftV4) ((InputField) itemView.getTag(R.id.data)).getTarget();
            //绑定礼品项目
            TextView mTvName = (TextView) ViewHelper.findView(itemView, R.id.tv_item_name);
            // Shows grey placeholder text until an item name is chosen, and darker text with the
            // name after that.
            if (StringUtils.isEmpty(cardGiftV4.getItemName())) {
                mTvName.setTextColor(Color.parseColor("#c1c1c1"));
                mTvName.setText("请选择项目");
            } else {
                mTvName.setTextColor(Color.parseColor("#666666"));
                mTvName.setText(cardGiftV4.getItemName());
            }

            // A times value of 0 shows as an empty field rather than "0".
            String times = NumberUtils.intValue(cardGiftV4.getTimes()) == 0 ? null : String.valueOf(cardGiftV4.getTimes());
            ViewHelper.setText2(itemView, R.id.et_gift_times, times);

            ImageView mIvDelete = (ImageView) ViewHelper.findView(itemView, R.id.iv_delete_gift);
            // Each clickable view carries its gift in the R.id.data tag, and its listener reads
            // the gift from the view. A recycled row therefore acts on the gift it is currently
            // bound to.
            mIvDelete.setTag(R.id.data, cardGiftV4);
            mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pendingDeleteGift = (CardGiftV4) view.getTag(R.id.data);
                    new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.YES_NO).setContentText("是否要删除?")
                            .setNoButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setYesButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // List.remove(Object) drops the first entry equal to the pending gift,
                            // and the list is then re-rendered.
                            data.getCardGifts().remove(pendingDeleteGift);
                            setResultData(currentDataKey, data);
                        }
                    }).show();
                }
            });

            CheckBox mIvYes = (CheckBox) ViewHelper.findView(itemView, R.id.iv_yes);
            mIvYes.setTag(R.id.data, cardGiftV4);
            // Both listeners ignore isChecked. Touching the first box always sets giftFlag false
            // and the second always sets it true, and the adapter then redraws so the icons below
            // follow the flag.
            mIvYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ((CardGiftV4) buttonView.getTag(R.id.data)).setGiftFlag(false);
                    getAdapter().notifyDataSetChanged();
                }
            });

            CheckBox mIvNo = (CheckBox) ViewHelper.findView(itemView, R.id.iv_no);
            mIvNo.setTag(R.id.data, cardGiftV4);
            mIvNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ((CardGiftV4) buttonView.getTag(R.id.data)).setGiftFlag(true);
                    getAdapter().notifyDataSetChanged();
                }
            });

            // The icons come from giftFlag: false gives the first box icon_s and the second
            // icon_ds, and true gives the reverse.
            if (!NumberUtils.booleanValue(cardGiftV4.getGiftFlag())) {
                mIvYes.setButtonDrawable(R.drawable.icon_s);
                mIvNo.setButtonDrawable(R.drawable.icon_ds);
            } else {
                mIvYes.setButtonDrawable(R.drawable.icon_ds);
                mIvNo.setButtonDrawable(R.drawable.icon_s);
            }

            final EditText timesInput = (EditText) ViewHelper.findView(itemView, R.id.et_gift_times);
            // This has to be read before the next line overwrites the tag, because a non-null tag
            // marks a view that already has its watcher.
            boolean watcherAdded = timesInput.getTag(R.id.data) != null;
            timesInput.setTag(R.id.data, cardGiftV4);
            // Only the first bind of a view adds the watcher. It writes to the gift currently in
            // the tag, and empty text sets times to null.
            if (!watcherAdded) {
                timesInput.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s != null && !TextUtils.isEmpty(s.toString())) {
                            ((CardGiftV4) timesInput.getTag(R.id.data)).setTimes(NumberUtils.parseInt(s.toString()));
                        } else {
                            ((CardGiftV4) timesInput.getTag(R.id.data)).setTimes(null);
                        }
                    }
                });
            }

            // Tapping the select area records this gift in selectedItem and opens the shop item
            // list for the current shop.
            View viewById = ViewHelper.findView(itemView, R.id.fl_select_item);
            viewById.setTag(R.id.data, cardGiftV4);
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedItem = (CardGiftV4) view.getTag(R.id.data);
                    Bundle bundle = new Bundle();
                    bundle.putInt("shop_id", MNJApplication.getShopId());
                    ActivityNavigator.startActivityForResult((FragmentActivity) activity, RechargeCardFragment.this, ShopItemListActivity.class, REQUEST_ITEM, bundle);
                }
            });

        }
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

    private void requestCashier() {
        if (null == cashRequester) {
            cashRequester = new CashierPresenter(this);
        }
        // The type is set to "EXPENSE_CARD" on every save, before the card is posted for the
        // current shop.
        data.setType("EXPENSE_CARD");
        cashRequester.getCashierCard(MNJApplication.getShopId(), data);
    }

    @Override
    public void onResultReceived(String key, Object data) {
        super.onResultReceived(key, data);

        // Only a non-null "cashierCard" reply opens checkout, with the reply serialized to JSON
        // under "data".
        if ("cashierCard".equals(key) && data != null) {
            CashierResponse response = (CashierResponse) data;
            Bundle bundle = new Bundle();
            bundle.putString("data", JsonUtils.toJson(response));
            ActivityNavigator.startActivityForResult((MnjBaseActivity) activity, this, DoCashActivity.class, REQUEST_CASHIER, bundle);
        }
    }

    /**
     * Tap events from the beautician and customer-name rows arrive keyed by those classes' simple
     * names. Each opens the matching picker for the current shop.
     */
    @Override
    @OnReceive({"OpenCardBeauticianItem", "CustomerNameItem"})
    public void onResult2(String key, Object data) {
        super.onResult2(key, data);
        if (OpenCardBeauticianItem.class.getSimpleName().equals(key)) {
            Bundle bundle = new Bundle();
            bundle.putInt("shop_id", MNJApplication.getShopId());
            bundle.putBoolean("data", true);
            ActivityNavigator.startActivityForResult((FragmentActivity) activity, this, ShopBeauticianListActivity.class, REQUEST_BEAUTICIAN, bundle);
        } else if (CustomerNameItem.class.getSimpleName().equals(key)) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", MNJApplication.getShopId());
            bundle.putString("type", "type_single");
            ActivityNavigator.startActivityForResult((FragmentActivity) activity, this, CustomerListActivity.class, REQUEST_CUSTOMER, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each picker result is written into this.data and then re-rendered under currentDataKey,
        // so the rows show the choice.
        if (requestCode == REQUEST_CUSTOMER && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            this.data.setCustomerName(name);
            this.data.setCustomerPhone(phone);
            setResultData(currentDataKey, this.data);
        } else if (requestCode == REQUEST_BEAUTICIAN && resultCode == Activity.RESULT_OK) {
            // The beautician picker returns its choice as JSON under "data", and both its name and
            // its id are copied.
            BeauticianSimpleItem select = JsonUtils.fromJson(data.getStringExtra("data"), BeauticianSimpleItem.class);
            this.data.setBeauticianName(select.getName());
            this.data.setBeauticianId(select.getId());
            setResultData(currentDataKey, this.data);
        } else if (requestCode == REQUEST_ITEM && resultCode == Activity.RESULT_OK) {
            ServiceSimpleItem item = JsonUtils.fromJson(data.getStringExtra("data"), ServiceSimpleItem.class);
            // The price is stored as the String.valueOf of the service item's price.
            selectedItem.setItemId(item.getId());
            selectedItem.setItemName(item.getName());
            selectedItem.setItemPrice(String.valueOf(item.getPrice()));
            setResultData(currentDataKey, this.data);
        } else if (requestCode == REQUEST_CASHIER && resultCode == Activity.RESULT_OK) {
            // A successful checkout discards the form. reload then seeds a fresh card with one
            // gift entry.
            this.data = null;
            reload();
        }
    }

    @Override
    protected boolean showLoadingMessage(String key) {
        return currentDataKey.equals(key);
    }

}
