/*
 * Builds and returns a list of customer cards (times cards and expense cards, each with
 * beautician, amounts and, for expense cards, gift items), shown as editable form rows in a
 * RecyclerView. The cards list is the model: each change (adding or deleting a card or gift,
 * picking a beautician or an item) mutates it and then calls setResultData with an empty event,
 * which isDataResult accepts, and buildItems flattens the cards into rows again. Shop items come
 * from ShopPresenter into the parallel itemIds/itemNames lists that feed the project picker. Child
 * screens for items and beauticians report back through onActivityResult, using selectedGift or
 * selectedCard stored just before launch. Saving validates every row and then returns the cards as
 * JSON under "data" with RESULT_OK.
 */
package com.dalvavio.business.activity.detail.customer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.activity.shop.ShopBeauticianListActivity;
import com.dalvavio.business.activity.shop.ShopItemListActivity;
import com.dalvavio.business.bean.form.CardTypeItem;
import com.dalvavio.business.bean.form.GiftAmountItem;
import com.dalvavio.business.bean.form.GiftBalanceItem;
import com.dalvavio.business.bean.form.InitBeauticianItem;
import com.dalvavio.business.bean.form.ProjectNameItem;
import com.dalvavio.business.bean.form.ProjectSelectItem;
import com.dalvavio.business.bean.form.PurchaseAmountItem;
import com.dalvavio.business.bean.form.RechargeAmountItem;
import com.dalvavio.business.bean.form.RechargeBalanceItem;
import com.dalvavio.business.bean.form.RemainingCountItem;
import com.dalvavio.business.bean.form.SelectableCard;
import com.dalvavio.business.bean.form.TotalTimesItem;
import com.dalvavio.business.widget.ItemSelectView;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.bean.CardType;
import com.dalvavio.support.bean.PackageName;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.ui.MnjBaseAdapter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.ui.widget.CustomListDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SimpleTextWatcher;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.BeauticianWorkStatus;
import io.swagger.client.model.CardGiftItem;
import io.swagger.client.model.ServiceItemBrief;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit.RequestOptions;

public class AddCardActivity extends BaseDetailActivity<List<SelectableCard>> {
    public static final int REQUEST_ADD_CARD = 210;

    /**
     * Created in initData; loadItems and onResultEvent call it, so initData must run first.
     */
    protected ShopPresenter loader;
    /**
     * Read from the "shop_id" extra with default 0, then passed to every item query and to both
     * child screens.
     */
    protected Integer shopId;

    private String shopName;

    /**
     * Card whose beautician row opened the beautician picker; onActivityResult writes the picked
     * beautician into it, so it must be set before REQUEST_SELECT_BEAUTICIAN returns.
     */
    private SelectableCard selectedCard;
    /**
     * Gift whose item row opened ShopItemListActivity; onActivityResult writes the picked item's
     * id, name and price into it.
     */
    private CardGiftItem selectedGift;

    protected List<SelectableCard> cards = new ArrayList<>();

    /**
     * itemIds and itemNames are parallel: index i in both describes the same shop item, so they
     * are always cleared and refilled together.
     */
    private List<Integer> itemIds = new ArrayList<>();
    private List<String> itemNames = new ArrayList<>();

    /**
     * 选择项目请求
     */
    private static final int REQUEST_SELECT_ITEM = 300;
    /**
     * 选择美疗师请求
     */
    private static final int REQUEST_SELECT_BEAUTICIAN = 301;
    /**
     * 删除卡项
     */
    private static final int VIEW_TYPE_DELETE = 2000;
    /**
     * 添加赠送项目
     */
    private static final int VIEW_TYPE_ADD_GIFT = 2001;
    /**
     * 赠送项目信息
     */
    private static final int VIEW_TYPE_GIFT_DETAIL = 2002;

    /**
     * Event names matched in onResultEvent; each carries a different payload, described there.
     */
    private static final String EVENT_DOWNLOAD_INIT_VALUE = "download_init_value";
    private static final String EVENT_INIT_CHOOSE_BEAUTICIAN = "INIT_CHOOSE_BEAUTICIAN";
    private static final String EVENT_TYPE_ON_OPTION_SELECT = "onOptionSelect";

    /**
     * Cleared when save validation fails; nothing in this class sets it back to true.
     */
    protected boolean canExit = true;
    /**
     * Card type from the "type" extra; when present, initData adds one card of that type so the
     * screen opens with it.
     */
    private String cardType;

    @Override
    protected void setupList() {
        // Load-more is off because all cards are held in memory and rebuilt at once.
        super.setupList();
        getRefreshLayout().setBackgroundResource(R.color.bg_style_f8f8f8);
        getRefreshLayout().setCanLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        setTopBarTitle("");
        // The view ignores loading and error callbacks and only reacts to getItemsByShop results.
        loader = new ShopPresenter(new BaseView() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String message) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void setResultData(String type, Object result) {
                if (Constants.DATASET_TYPE.SHOP_API.getItemsByShop.toString().equals(type)) {
                    // A reply to the request made in onResultEvent arrives wrapped in
                    // RequestOptions, with extra holding the [InputField, ItemSelectView] pair
                    // that asked for it; a plain list is handled in the else branch.
                    if (result instanceof RequestOptions) {
                        RequestOptions requestParams = (RequestOptions) result;
                        List<ServiceItemBrief> items = (List<ServiceItemBrief>) requestParams.result;
                        Object[] objects = (Object[]) requestParams.extra;
                        InputField field = (InputField) objects[0];
                        ItemSelectView itemSelectView = (ItemSelectView) objects[1];

                        // A null list leaves the cached itemIds/itemNames and the field untouched.
                        if (items != null) {
                            // Encodes items as an array of [id, name] pairs, e.g. items (7,"A")
                            // and (9,"B") give [[7,"A"],[9,"B"]]; this becomes the field's helper
                            // text before the selector is reopened with the fresh data.
                            JSONArray initValue = new JSONArray();
                            itemIds.clear();
                            itemNames.clear();
                            for (ServiceItemBrief item : items) {
                                JSONArray i = new JSONArray();
                                Integer id = item.getId();
                                String name = item.getName();
                                i.put(id);
                                i.put(name);
                                initValue.put(i);

                                itemIds.add(id);
                                itemNames.add(name);
                            }
                            field.setHelperText(initValue.toString());
                            itemSelectView.onClick();
                        }
                    } else {
                        // Reply to the cache-first request from loadItems: only refreshes the
                        // cached lists, which notifyInitValue later uses without a new download.
                        List<ServiceItemBrief> items = (List<ServiceItemBrief>) result;
                        if (items != null) {
                            itemIds.clear();
                            itemNames.clear();
                            for (ServiceItemBrief item : items) {
                                itemIds.add(item.getId());
                                itemNames.add(item.getName());
                            }
                        }
                    }
                }
            }

            @Override
            public Context getContext() {
                return context;
            }
        });

        // Intent extras are read after the presenter exists; fillBeauticianInfo runs before any
        // card is built so buildItems can default the beautician.
        shopId = getIntent().getIntExtra("shop_id", 0);
        shopName = getIntent().getStringExtra("shop_name");
        cardType = getIntent().getStringExtra("type");
        fillBeauticianInfo();
        if (!TextUtils.isEmpty(cardType)) {
            SelectableCard selectableCard = new SelectableCard();
            selectableCard.setCardType(cardType);
            // An expense card takes the shop name as its name; its gift list is filled later in
            // loadItems.
            if (CardType.EXPENSE_CARD.getValue().equals(cardType)) {
                selectableCard.setShopTel("");
                selectableCard.setStrName(shopName);
                selectableCard.setShopTel("");
            } else if (CardType.TIMES_CARD.getValue().equals(cardType)) {
                selectableCard.setShopTel("");
            }
            cards.add(selectableCard);
        }
        // First render of the preselected card, or of an empty list when no type was passed.
        setResultData("", cards);
    }

    /**
     * 美疗师添加卡项时，默认为该美疗师
     */
    private BeauticianWorkStatus beauticianInfo = null;

    /**
     * Returns at once outside the beautician package. The Application subclass is called by
     * reflection for getId and getBeauticianProfile, since the declared type is plain Application.
     * beauticianInfo is created before those calls, so a failure leaves a non-null object with
     * missing fields, and the exception is only printed.
     */
    private void fillBeauticianInfo() {
        String packageName = MNJBaseApplication.getPackageNameName();
        if (!PackageName.PACKAGE_BEAUTICIAN.getValue().equals(packageName)) {
            return;
        }
        Application app = getApplication();
        try {
            Class<? extends Application> appCls = app.getClass();
            beauticianInfo = new BeauticianWorkStatus();

            Integer id = (Integer) appCls.getMethod("getId").invoke(app);
            beauticianInfo.setId(id);
            BeauticianProfile profile = (BeauticianProfile) appCls.getMethod("getBeauticianProfile").invoke(app);
            beauticianInfo.setName(profile.getProfile().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadItems() {
        super.loadItems();
        // Cache-first request for the shop's items; its reply refills itemIds/itemNames without
        // opening any selector.
        RequestOptions requestParams = new RequestOptions();
        requestParams.cacheFirst = true;
        loader.getItemsByShopWithOptions(shopId, "", 100, 0, requestParams);
        // Each expense card needs a non-null gift list, since buildCardItems iterates getGifts();
        // an empty or null list gets one default gift with flag false.
        for (SelectableCard card : cards) {
            if (CardType.EXPENSE_CARD.getValue().equals(card.getCardType())) {
                if (card.getGifts() == null || card.getGifts().isEmpty()) {
                    List<CardGiftItem> cardGifts = new ArrayList<>();
                    CardGiftItem gift = new CardGiftItem();
                    gift.setGiftFlag(Boolean.valueOf(false));
                    cardGifts.add(gift);
                    card.setGifts(cardGifts);
                }
            }
        }
        setResultData("", cards);
    }

    @Override
    protected List buildItems(List<SelectableCard> result) {
        List items = new ArrayList();
        for (SelectableCard card : result) {
            if (beauticianInfo != null && card.getBeauticianId() == null) {
                card.setBeauticianName(beauticianInfo.getName());
                card.setBeauticianId(beauticianInfo.getId());
            }
            items.addAll(buildCardItems(card));
        }
        return items;
    }

    /**
     * Rows per card: beautician, card type, the rows for its type, then a delete row last. A card
     * type that is neither times nor expense gets only the first two rows and the delete row.
     */
    private List buildCardItems(SelectableCard card) {
        List items = new ArrayList();
        items.add(new InitBeauticianItem(card));
        items.add(new CardTypeItem(card));
        String type = card.getCardType();
        if (CardType.TIMES_CARD.getValue().equals(type)) {

            // A selected times card shows an enabled project picker and a read-only name; an
            // unselected one shows the picker read-only.
            if (card.getSelected()) {
                ProjectSelectItem selectItem = new ProjectSelectItem(card);
                selectItem.setDescription("添加一个新项目");
                items.add(selectItem);
                ProjectNameItem projectNameItem = new ProjectNameItem(card);
                projectNameItem.setRequired(false);
                projectNameItem.setEnabled(false);
                items.add(projectNameItem);
            } else {
                ProjectSelectItem selectItem = new ProjectSelectItem(card);
                selectItem.setRequired(false);
                selectItem.setEnabled(false);
                items.add(selectItem);
            }
            PurchaseAmountItem purchaseAmountItem = new PurchaseAmountItem(card);
            purchaseAmountItem.setRequired(false);
            purchaseAmountItem.setEnabled(false);
            items.add(purchaseAmountItem);
            TotalTimesItem totalTimesItem = new TotalTimesItem(card);
            totalTimesItem.setRequired(false);
            totalTimesItem.setEnabled(false);
            items.add(totalTimesItem);
            // The remaining count row gets the total times row as payload, linking the two fields.
            RemainingCountItem inputField_remainedTimes = new RemainingCountItem(card);
            inputField_remainedTimes.setPayload(totalTimesItem);
            inputField_remainedTimes.setValidated(false);
            inputField_remainedTimes.setRequired(false);
            inputField_remainedTimes.setEnabled(false);
            items.add(inputField_remainedTimes);
        } else if (CardType.EXPENSE_CARD.getValue().equals(type)) {
            RechargeAmountItem rechargeAmountItem = new RechargeAmountItem(card);
            rechargeAmountItem.setRequired(false);
            rechargeAmountItem.setEnabled(false);
            items.add(rechargeAmountItem);
            RechargeBalanceItem rechargeBalanceItem = new RechargeBalanceItem(card);
            // The balance row is linked to the recharge amount row through its payload, as gift
            // balance is to gift amount below.
            rechargeBalanceItem.setPayload(rechargeAmountItem);
            rechargeBalanceItem.setRequired(false);
            rechargeBalanceItem.setEnabled(false);
            items.add(rechargeBalanceItem);
            GiftAmountItem giftAmountItem = new GiftAmountItem(card);
            items.add(giftAmountItem);
            GiftBalanceItem giftBalanceItem = new GiftBalanceItem(card);
            giftBalanceItem.setPayload(giftAmountItem);
            items.add(giftBalanceItem);
            // Marker row whose bind sets the input type VIEW_TYPE_ADD_GIFT, the value
            // onCreateViewHolder and onBindViewHolder match to inflate and wire the add-gift
            // button.
            items.add(new InputField<SelectableCard>(card) {
                @Override
                public void bind(SelectableCard item) {
                    setInputType(VIEW_TYPE_ADD_GIFT);
                }
            });
            // One detail row per gift, so adding or removing a gift changes the row count after
            // the next rebuild.
            for (final CardGiftItem gift : card.getGifts()) {
                items.add(new InputField<CardGiftItem>(gift) {
                    @Override
                    public void bind(CardGiftItem item) {
                        setInputType(VIEW_TYPE_GIFT_DETAIL);
                    }

                    @Override
                    public String validate() {
                        // A gift is only checked by the base validation once both item id and
                        // times are non-zero; otherwise it counts as valid. Example: item id 5
                        // with times 0 returns "" and raises no error.
                        if (NumberUtils.intValue(getTarget().getItemId()) != 0 && NumberUtils.intValue(getTarget().getTimes()) != 0) {
                            return super.validate();
                        }
                        return "";
                    }
                });
            }
        }
        // Delete row wraps the card itself, so its handler can remove this exact card from cards.
        items.add(new InputField<SelectableCard>(card) {
            @Override
            public void bind(SelectableCard item) {
                setInputType(VIEW_TYPE_DELETE);
            }
        });
        return items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;
        if (viewType == VIEW_TYPE_DELETE) {
            View view = View.inflate(context, R.layout.adapter_add_card_delete, null);
            holder = new ItemViewHolder(view);
        } else if (viewType == 120) {
            // 项目选择控件
            ItemSelectView selectView = new ItemSelectView(context) {
                @Override
                protected void notifyInitValue(InputField inputField, ItemSelectView itemSelectView) {
                    if (inputField instanceof ProjectSelectItem) {
                        if (itemNames.isEmpty()) {
                            super.notifyInitValue(inputField, itemSelectView);
                        } else {
                            // Example: itemIds [3,8] and itemNames ["X","Y"] give
                            // [[3,"X"],[8,"Y"]].
                            JSONArray arrays = new JSONArray();
                            int size = itemIds.size();
                            for (int i = 0; i < size; i++) {
                                JSONArray array = new JSONArray();
                                array.put(itemIds.get(i));
                                array.put(itemNames.get(i));
                                arrays.put(array);
                            }
                            inputField.setHelperText(arrays.toString());
                            itemSelectView.onClick();
                        }
                    }
                }
            };

            holder = new ItemViewHolder(selectView);
        } else if (viewType == VIEW_TYPE_ADD_GIFT) {
            View view = LayoutInflater.from(this).inflate(R.layout.label_add_gift, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == VIEW_TYPE_GIFT_DETAIL) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_gift_detail, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The base bind runs first; the R.id.data tag read below must already point at this row's
        // InputField.
        super.onBindViewHolder(holder, position, viewType);
        final View itemView = holder.itemView;
        // Only the last row gets 200dp bottom padding; others reset it to 0 because recycled
        // holders may carry it from an earlier last position.
        if (position == getAdapter().getItemCount() - 1) {
            itemView.setPadding(0, 0, 0, DensityUtils.dp2px(this, 200.0F));
        } else {
            itemView.setPadding(0, 0, 0, 0);
        }
        if (viewType == VIEW_TYPE_DELETE) {
            View delete = ViewHelper.findView(itemView, R.id.iv_delete);
            final Object data = itemView.getTag(R.id.data);
            // The row's InputField is copied onto the button so the click handler reads the field
            // of whatever row is bound now.
            delete.setTag(R.id.data, data);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final InputField<SelectableCard> inputField = (InputField<SelectableCard>) v.getTag(R.id.data);
                    new CustomAlertDialog(context, CustomAlertDialog.DialogStyle.YES_NO)
                            .setContentText("")
                            .setNoButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setYesButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming removes the card from the model and rebuilds all
                                    // rows, which also drops its gift and delete rows.
                                    if (cards != null) {
                                        cards.remove(inputField.getTarget());
                                        setResultData("", cards);
                                    }
                                }
                            }).show();
                }
            });
        } else if (viewType == VIEW_TYPE_ADD_GIFT) {
            final View add = ViewHelper.findView(itemView, R.id.iv_add);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only gift rows are checked before adding another gift; the first message
                    // found is shown and the add is abandoned.
                    MultiTypeAdapter adapter = getAdapter();
                    int itemCount = adapter.getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        Object data = adapter.getItem(i);
                        if (data instanceof InputField) {
                            if (((InputField) data).getTarget() instanceof CardGiftItem) {
                                String validate = ((InputField) data).validate();
                                if (!TextUtils.isEmpty(validate)) {
                                    showToast(validate);
                                    return;
                                }
                            }
                        }
                    }
                    // The new gift goes into the gift list of the card this add row belongs to,
                    // with flag false, and appears after the rebuild.
                    InputField<SelectableCard> inputField = (InputField<SelectableCard>) itemView.getTag(R.id.data);
                    SelectableCard target = inputField.getTarget();
                    CardGiftItem cardGift = new CardGiftItem();
                    cardGift.setGiftFlag(Boolean.valueOf(false));
                    target.getGifts().add(cardGift);
                    setResultData("", cards);
                }
            });
        } else if (viewType == VIEW_TYPE_GIFT_DETAIL) {
            // Each control is tagged with the bound gift, and handlers read the gift from the tag,
            // so a recycled view always edits the gift it currently shows.
            InputField<CardGiftItem> cardGiftInputField = (InputField<CardGiftItem>) itemView.getTag(R.id.data);
            final CardGiftItem target = cardGiftInputField.getTarget();
            final CheckBox yes = (CheckBox) ViewHelper.findView(itemView, R.id.iv_yes);
            yes.setTag(R.id.data, target);
            // Checking the yes box sets the gift flag to false and the no box sets it to true;
            // isChecked is ignored, and notifyDataSetChanged redraws the icons from the flag.
            yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CardGiftItem gift = (CardGiftItem) buttonView.getTag(R.id.data);
                    gift.setGiftFlag(Boolean.valueOf(false));
                    getAdapter().notifyDataSetChanged();
                }
            });
            final CheckBox no = (CheckBox) ViewHelper.findView(itemView, R.id.iv_no);
            no.setTag(R.id.data, target);
            no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CardGiftItem gift = (CardGiftItem) buttonView.getTag(R.id.data);
                    gift.setGiftFlag(Boolean.valueOf(true));
                    getAdapter().notifyDataSetChanged();
                }
            });

            ImageView remove = (ImageView) ViewHelper.findView(itemView, R.id.iv_delete_gift);
            remove.setTag(R.id.data, target);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    new CustomAlertDialog(context, CustomAlertDialog.DialogStyle.YES_NO)
                            .setContentText("")
                            .setNoButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setYesButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Searches every card in bean for the gift and removes it from
                                    // whichever list contains it; the rows are then rebuilt from
                                    // cards.
                                    for (SelectableCard card : bean) {
                                        if (card.getGifts().contains(v.getTag(R.id.data))) {
                                            card.getGifts().remove(v.getTag(R.id.data));
                                            setResultData("", cards);
                                        }
                                    }
                                }
                            }).show();
                }
            });

            // Flag not set shows icon_s on yes and icon_ds on no; flag set swaps them.
            if (!NumberUtils.booleanValue(target.getGiftFlag())) {
                yes.setButtonDrawable(R.drawable.icon_s);
                no.setButtonDrawable(R.drawable.icon_ds);
            } else {
                yes.setButtonDrawable(R.drawable.icon_ds);
                no.setButtonDrawable(R.drawable.icon_s);
            }
            TextView tvItemName = (TextView) ViewHelper.findView(itemView, R.id.tv_item_name);
            // The colours and hint of the cashier's gift row (RechargeCardFragment): an empty one
            // would stop the binding before the item picker below is set.
            if (StringUtils.isBlank(target.getItemName())) {
                tvItemName.setTextColor(Color.parseColor("#c1c1c1"));
                tvItemName.setText("请选择项目");
            } else {
                tvItemName.setTextColor(Color.parseColor("#666666"));
                tvItemName.setText(target.getItemName());
            }
            final EditText etGiftTimes = (EditText) ViewHelper.findView(itemView, R.id.et_gift_times);
            etGiftTimes.setTag(R.id.data, target);
            // Every text change writes the parsed count into the gift taken from the tag, so
            // typing updates the model without a rebuild.
            etGiftTimes.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    CardGiftItem gift = (CardGiftItem) etGiftTimes.getTag(R.id.data);
                    gift.setTimes(Integer.valueOf(NumberUtils.parseInt(s.toString())));
                }
            });
            // A count of zero shows an empty field rather than "0".
            if (NumberUtils.intValue(target.getTimes()) != 0) {
                ViewHelper.setText2(itemView, R.id.et_gift_times, String.valueOf(target.getTimes()));
            } else {
                ViewHelper.setText2(itemView, R.id.et_gift_times, null);
            }

            View fl_select_item = ViewHelper.findView(itemView, R.id.fl_select_item);
            fl_select_item.setTag(R.id.data, target);
            fl_select_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers which gift opened the item list, for onActivityResult.
                    selectedGift = (CardGiftItem) v.getTag(R.id.data);
                    Bundle bundle = new Bundle();
                    bundle.putInt("shop_id", shopId);
                    ActivityNavigator.startActivityForResult(AddCardActivity.this,
                            ShopItemListActivity.class, REQUEST_SELECT_ITEM, bundle);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_ITEM && resultCode == Activity.RESULT_OK) {
            ServiceItemBrief item = JsonUtils.fromJson(data.getStringExtra("data"), ServiceItemBrief.class);
            selectedGift.setItemId(item.getId());
            selectedGift.setItemName(item.getName());
            selectedGift.setItemPrice(String.valueOf(item.getPrice()));
            getAdapter().notifyDataSetChanged();
        } else if (requestCode == REQUEST_SELECT_BEAUTICIAN && resultCode == Activity.RESULT_OK) {
            BeauticianWorkStatus item = JsonUtils.fromJson(
                    data.getStringExtra("data"), BeauticianWorkStatus.class);
            selectedCard.setBeauticianId(item.getId());
            selectedCard.setBeauticianName(item.getName());
            setResultData("", cards);
        }
    }

    @Override
    protected boolean isDataResult(String event) {
        return TextUtils.isEmpty(event);
    }

    @Override
    protected void addFooter(FrameLayout target) {
        super.addFooter(target);
        View view = View.inflate(context, R.layout.footer_add_card, target);
        View add = ViewHelper.findView(view, R.id.iv_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiTypeAdapter adapter = getAdapter();
                int itemCount = adapter.getItemCount();
                // Every row must validate before another card can be added; the first message is
                // shown and nothing else happens.
                for (int i = 0; i < itemCount; i++) {
                    Object data = adapter.getItem(i);
                    if (data instanceof InputField) {
                        String validate = ((InputField) data).validate();
                        if (!TextUtils.isEmpty(validate)) {
                            showToast(validate);
                            return;
                        }
                    }
                }

                List<String> list = new ArrayList<>();
                list.add("");
                list.add("");
                new CustomListDialog(context)
                        .setTitleText("")
                        .setAdapter(new MnjBaseAdapter<String>(list, R.layout.select_item) {
                            @Override
                            public void bindView(View view, String item, int position) {
                                ViewHelper.findView(view, R.id.iv_flag).setVisibility(View.INVISIBLE);
                                ((TextView) ViewHelper.findView(view, R.id.tv_name)).setText(item);
                            }
                        })
                        .setItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                SelectableCard card = new SelectableCard();
                                // Position 0 adds an expense card with the shop name and one
                                // default gift, so it can be built at once; any other position
                                // adds a times card.
                                if (position == 0) {
                                    card.setCardType(CardType.EXPENSE_CARD.getValue());
                                    card.setShopTel("");
                                    card.setStrName(shopName);
                                    card.setShopTel("");
                                    List<CardGiftItem> cardGifts = new ArrayList<>();
                                    CardGiftItem gift = new CardGiftItem();
                                    gift.setGiftFlag(Boolean.valueOf(false));
                                    cardGifts.add(gift);
                                    card.setGifts(cardGifts);
                                } else {
                                    card.setCardType(CardType.TIMES_CARD.getValue());
                                    card.setShopTel("");
                                }
                                cards.add(card);
                                setResultData("", cards);
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        MultiTypeAdapter adapter = getAdapter();
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Object data = adapter.getItem(i);
            if (data instanceof InputField) {
                String validate = ((InputField) data).validate();
                if (!TextUtils.isEmpty(validate)) {
                    showToast(validate);
                    canExit = false;
                    return;
                }
            }
        }

        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(cards));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickTopBarLeft() {
        if (isCreating
                && !TextUtils.isEmpty(originalJson)
                && bean != null && !originalJson.equals(JsonUtils.toJson(bean))) {
            new CustomAlertDialog(context, CustomAlertDialog.DialogStyle.YES_NO)
                    .setContentText("填写的内容还没有保存，是否退出?")
                    .setNoButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setYesButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Goes through the base implementation, since calling this override
                            // again would show the dialog again.
                            AddCardActivity.super.onClickTopBarLeft();
                        }
                    }).show();
        } else {
            super.onClickTopBarLeft();
        }
    }

    @Override
    public void onResultEvent(String event, Object data) {
        super.onResultEvent(event, data);
        // Option-select data is [id, name, field]. Only a ProjectSelectItem writes the id and name
        // into its card, e.g. ["12","X",item] sets item id 12 and name X; the rows are rebuilt in
        // either case.
        if (EVENT_TYPE_ON_OPTION_SELECT.equals(event)) {
            Object[] args = (Object[]) data;
            if (args[2] instanceof ProjectSelectItem) {
                ProjectSelectItem item = (ProjectSelectItem) args[2];
                SelectableCard target = item.getTarget();
                target.setItemId(Integer.valueOf(NumberUtils.parseInt(args[0].toString())));
                target.setName(args[1].toString());
            }
            setResultData("", cards);
        } else if (EVENT_DOWNLOAD_INIT_VALUE.equals(event)) {
            // The [field, select view] data travels as extra with deliverRequest set, so the reply
            // comes back wrapped in RequestOptions and setResultData can fill that field and
            // reopen its selector.
            showLoadingDialog("项目数据下载中...");
            RequestOptions requestParams = RequestOptions.create();
            requestParams.noLoading = true;
            requestParams.extra = data;
            requestParams.deliverRequest = true;
            loader.getItemsByShopWithOptions(shopId, null, 100, 0, requestParams);
        } else if (EVENT_INIT_CHOOSE_BEAUTICIAN.equals(event)) {
            // Remembers the card whose beautician row was tapped, then opens the beautician list
            // for this shop with the boolean "data" extra set to true.
            InputField<SelectableCard> inputField = (InputField<SelectableCard>) data;
            selectedCard = inputField.getTarget();
            Bundle bundle = new Bundle();
            bundle.putInt("shop_id", shopId);
            bundle.putBoolean("data", true);
            ActivityNavigator.startActivityForResult(this,
                    ShopBeauticianListActivity.class, REQUEST_SELECT_BEAUTICIAN, bundle);
        }
    }
}
