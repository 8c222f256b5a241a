/*
 * Shows a customer's cards as an editable list and hands the edited card list back to the calling
 * screen. Customer details come from the server when a non-zero customer id is passed, or else
 * from JSON in the intent. Both paths end in setResultData, which rebuilds the list as a summary
 * item followed by one InputField per card. Tapping a card sets a single selection, kept in
 * selectedPosition and selectedCard, and the footer's edit, delete and refund buttons act on it.
 * Add and delete change customerDetail locally. Save returns the cards as JSON, and back compares
 * against a JSON snapshot to warn about unsaved changes.
 */
package com.dalvavio.business.activity.detail.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.bean.form.CardsNumItem;
import com.dalvavio.business.widget.ValueSetter;
import com.dalvavio.business.widget.ItemActivityView;
import com.dalvavio.business.widget.ItemCardView;
import com.dalvavio.business.widget.RechargeCardView;
import com.dalvavio.support.bean.CardType;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.CustomerApi;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.SimpleListAdapter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.widget.CardEditDialog;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.ui.widget.CustomListDialog;
import com.dalvavio.support.ui.widget.MnjSwipeRefreshLayout;
import com.dalvavio.support.ui.widget.OnInterceptTouchEventListener;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.ConvertUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ViewUtils;

import io.swagger.client.model.Card;
import io.swagger.client.model.CardRefundRequest;
import io.swagger.client.model.CustomerDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestOptions;

public class CardsListActivity extends BusinessBaseActivity {

    public static final int REQUEST_CODE_CARD = 4351;

    /**
     * Shop and customer ids come from intent extras with 0 as the default; a customerId of 0 means
     * nothing is fetched from the server.
     */
    private int shopId;
    private int customerId;
    private CustomerDetails customerDetail;
    private ShopPresenter cardDataLoader;
    private CustomerApi cardRefundLoader;
    /**
     * Passed through unchanged to both the details request and the refund request; it defaults to
     * true when the extra is absent.
     */
    private boolean inShop;

    /**
     * Serialized customerDetail taken at first load; onClickTopBarLeft compares against it to
     * detect unsaved edits.
     */
    private String originalJson;

    @Override
    protected void initTopBar() {
        super.initTopBar();
        setTopBarTitle("修改卡帐");
        setTopBarRightText("保存");
        getBodyView().setBackgroundResource(R.color.bg_style_f8f8f8);
    }

    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        shopId = getIntent().getIntExtra("shop_id", 0);
        customerId = getIntent().getIntExtra("id", 0);
        inShop = getIntent().getBooleanExtra("IN_SHOP", true);
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            // customerDetail stays null when the "data" extra is missing or empty; loadData then
            // substitutes an empty CustomerDetails.
            customerDetail = JsonUtils.fromJson(data, CustomerDetails.class);
        }
        cardDataLoader = new ShopPresenter(this);
        cardRefundLoader = new CustomerApi(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        if (customerId != 0) {
            // The list is built once setResultData receives the result under the
            // getShopCustomerDetails name.
            cardDataLoader.getShopCustomerDetails(shopId, customerId, inShop);
        } else {
            if (customerDetail == null) {
                customerDetail = new CustomerDetails();
            }
            // Local data is pushed through the same setResultData branch as a server response, so
            // the list is built by one code path in both cases.
            setResultData(Constants.DATASET_TYPE.SHOP_API.getShopCustomerDetails.toString(), customerDetail);
        }
    }

    @Override
    public boolean isRecyclerEnabled() {
        return true;
    }

    @Override
    public void setResultData(String name, Object result) {
        ((MnjSwipeRefreshLayout) refreshLayout).setOnInterceptTouchEvent(new OnInterceptTouchEventListener() {
            @Override
            public boolean intercept(MotionEvent ev) {
                // disable pull-to-refresh as soon as a touch is intercepted
                refreshLayout.setEnabled(false);
                return false;
            }
        });
        super.setResultData(name, result);
        if (Constants.DATASET_TYPE.SHOP_API.getShopCustomerDetails.toString().equals(name)) {
            customerDetail = (CustomerDetails) result;
            // Add and delete set dataChanged before calling back in here, so the snapshot is taken
            // only on the first load and stays the baseline for the unsaved-changes check.
            if (!dataChanged) {
                originalJson = JsonUtils.toJson(customerDetail);
            }
            // The whole list is rebuilt from customerDetail, so any change to its card list needs
            // a call back into this method to show up.
            getRecyclerAdapter().clearItems(false);
            getRecyclerAdapter().addItems(buildItems(customerDetail));
        } else if (Constants.DATASET_TYPE.CUSTOMER_API.refundCardById.toString().equals(name)) {
            // the refunded card is the first element of the result
            Card originCard = (Card) ((Object[]) result)[0];
            // The card is only marked invalid and stays in the list; an invalid card can no longer
            // be selected.
            originCard.setIsValid(false);
            // Compared by reference with the current selection. Clearing it stops the footer
            // buttons from acting on the refunded card.
            if (selectedCard == originCard) {
                selectedPosition = -1;
                selectedCard = null;
            }
            getRecyclerAdapter().notifyDataSetChanged();
            showToast("退卡申请已提交，请耐心等待");
        }
    }

    /**
     * Example: two cards, one expense card and one times card, give three items: the summary item,
     * then input types 1000 and 1100. A null card list gives just the summary item.
     */
    private List buildItems(CustomerDetails customerDetail) {
        List<InputField> fields = new ArrayList<>();
        InputField<CustomerDetails> descField = new CardsNumItem(customerDetail);
        descField.setValidated(false);
        fields.add(descField);
        List<Card> cards = customerDetail.getCards();
        if (cards != null) {
            for (Card card : cards) {
                // The anonymous InputField has an empty bind; it only wraps the card so the
                // adapter can reach it through getTarget.
                InputField<Card> field = new InputField<Card>(card) {
                    @Override
                    public void bind(Card target) {

                    }
                };
                // The input type chosen here becomes the row's view type through getItemViewType,
                // and createViewHolder maps it to a card view.
                if (isRefundableCard(card.getType())) {
                    field.setInputType(1000);
                } else {
                    field.setInputType(1100);
                }
                fields.add(field);
            }
        }
        return fields;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder h;
        // 1000 rows use RechargeCardView and 1100 rows use ItemCardView. 160 rows use
        // ItemActivityView with a 5 dp bottom margin on its fl_root frame. Other types go to the
        // base class.
        if (viewType == 1000) {
            h = new ItemViewHolder(new RechargeCardView(activity));
        } else if (viewType == 1100) {
            h = new ItemViewHolder(new ItemCardView(activity));
        } else if (viewType == 160) {
            ItemActivityView view = new ItemActivityView(activity);
            FrameLayout rootLayout = (FrameLayout) ViewUtils.findView(view, R.id.fl_root);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
            lp.bottomMargin = DensityUtils.dp2px(activity, 5.0F);
            h = new ItemViewHolder(view);
        } else {
            h = super.createViewHolder(parent, viewType);
        }
        return h;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getRecyclerAdapter().getItem(position);
        // Items that are not InputFields keep the base class's view type.
        if (item instanceof InputField) {
            return ((InputField) item).getInputType();
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Only expense and online expense cards count here; they are the ones shown with
     * RechargeCardView.
     */
    private boolean isRefundableCard(String type) {
        return CardType.EXPENSE_CARD.getValue().equals(type) || CardType.ONLINE_EXPENSE_CARD.getValue().equals(type);
    }

    @Override
    protected boolean isDialogStyle() {
        return false;
    }

    @Override
    public boolean isTopBarRightEnabled() {
        return true;
    }

    /**
     * Adapter position of the selected card, or -1 for none. Index 0 is the summary item, so cards
     * start at position 1. It is kept in step with selectedCard.
     */
    private int selectedPosition = -1;

    /**
     * Both footer views are assigned in addFooter and used by setBackCardVisible to switch the
     * footer between the offline notice and the refund button.
     */
    private View offlineView;

    private View backCardView;

    private Card selectedCard;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.onBindViewHolder(holder, position, viewType);
        // The base bind is expected to have stored the row's item under R.id.data; ValueSetter
        // views then render it.
        Object data = holder.itemView.getTag(R.id.data);
        if (holder.itemView instanceof ValueSetter) {
            ((ValueSetter) holder.itemView).set(data);
        }
        if (data instanceof InputField && ((InputField) data).getTarget() instanceof Card) {
            // The card is kept on the view's tag so the click listener reads the card bound to the
            // row at click time.
            holder.itemView.setTag(R.id.card, ((InputField) data).getTarget());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Card card = (Card) v.getTag(R.id.card);
                    boolean isValid = ConvertUtils.booleanValue(card.getIsValid());
                    boolean isOffline = ConvertUtils.booleanValue(card.getIsOffline());
                    // Selection works unless the app_type resource is "BEAUTICIAN" and the card is
                    // online; in that build, taps on online cards do nothing.
                    if (!"BEAUTICIAN".equals(getResString(R.string.app_type)) || isOffline) {
                        // A valid card toggles. Example: with position 2 selected, tapping 2
                        // clears the selection and tapping 3 moves it to 3. Tapping an invalid
                        // card always clears the selection.
                        if (isValid) {
                            if (selectedPosition == position) {
                                selectedPosition = -1;
                                selectedCard = null;
                            } else {
                                selectedPosition = position;
                                selectedCard = card;
                            }
                        } else {
                            selectedPosition = -1;
                            selectedCard = null;
                        }
                        // The footer is switched only when a card ends up selected; clearing the
                        // selection leaves it as it was.
                        if (selectedCard != null) {
                            setBackCardVisible(isOffline);
                        }
                        // A full refresh is needed so the previously selected row loses its border
                        // as well.
                        getRecyclerAdapter().notifyDataSetChanged();
                    }
                }
            });
            ViewGroup vg = (ViewGroup) ViewUtils.findView(holder.itemView, R.id.fl_bg);
            View selectedBorder = ViewUtils.findView(vg, R.id.fl_selected_border);
            // The border layout is inflated into fl_bg the first time a row is selected and is
            // only shown or hidden after that. Rows are recycled, so every bind has to reset it.
            if (selectedPosition == position) {
                if (selectedBorder == null) {
                    View.inflate(activity, R.layout.card_selected_border, vg);
                } else {
                    selectedBorder.setVisibility(View.VISIBLE);
                }
            } else {
                if (selectedBorder != null) {
                    selectedBorder.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Offline cards show the offline notice and hide the refund button. INVISIBLE keeps its space
     * so the footer layout does not shift.
     */
    private void setBackCardVisible(boolean isOffline) {
        if (isOffline) {
            offlineView.setVisibility(View.VISIBLE);
            backCardView.setVisibility(View.INVISIBLE);
        } else {
            offlineView.setVisibility(View.INVISIBLE);
            backCardView.setVisibility(View.VISIBLE);
            // Share-group cards are only dimmed to 0.4 alpha; the button stays clickable and
            // onClick refuses them with a warning.
            if (CardType.SHARE_GROUP_CARD.getValue().equals(selectedCard.getType())) {
                backCardView.setAlpha(0.4f);
            } else {
                backCardView.setAlpha(1.0f);
            }
        }
    }

    @Override
    protected void addFooter(FrameLayout container) {
        super.addFooter(container);
        // View.inflate with a root attaches the layout and returns the container, so the lookups
        // below search the whole container.
        View footer = View.inflate(activity, R.layout.cards_footer, container);
        // Every footer button is routed to this activity's onClick, which dispatches on the view
        // id.
        ViewUtils.findView(footer, R.id.fl_add).setOnClickListener(this);
        ViewUtils.findView(footer, R.id.fl_edit).setOnClickListener(this);
        ViewUtils.findView(footer, R.id.fl_delete).setOnClickListener(this);
        offlineView = ViewUtils.findView(footer, R.id.ll_offline);
        backCardView = ViewUtils.findView(footer, R.id.tv_back_card);
        backCardView.setOnClickListener(this);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Saving sends nothing to the server; the caller receives the full current card list as
        // JSON in the "data" extra.
        List<Card> cards = customerDetail.getCards();
        String data = JsonUtils.toJson(cards);
        Intent data1 = new Intent();
        data1.putExtra("data", data);
        setResult(RESULT_OK, data1);
        finish();
    }

    @Override
    public void onClickTopBarLeft() {
        // The prompt appears only when a snapshot exists and the current JSON differs from it, so
        // any change to customerDetail is caught, including changes that leave dataChanged false.
        if (!TextUtils.isEmpty(originalJson) && customerDetail != null && !originalJson.equals(JsonUtils.toJson(customerDetail))) {
            new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.YES_NO)
                    .setContentText("填写的内容还没有保存，是否退出?")
                    .setNoButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setYesButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The qualified super call runs the base back handling directly, so
                            // this override's check does not run again.
                            CardsListActivity.super.onClickTopBarLeft();
                        }
                    }).show();
        } else {
            super.onClickTopBarLeft();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        if (vid == R.id.tv_back_card) {
            // Refund needs both a selected position and a selected card; a refunded card clears
            // both in setResultData.
            if (selectedPosition == -1 || selectedCard == null) {
                new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.CONFIRM)
                        .setContentText("请选择卡帐").setSingleButton()
                        .setConfirmButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                if (CardType.SHARE_GROUP_CARD.getValue().equals(selectedCard.getType())) {
                    showWarningToast("[" + selectedCard.getTypeName() + "]不能退卡");
                } else {
                    new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.YES_NO)
                            .setContentText("你是否要退卡?")
                            .setNoButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setYesButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request carries the card id and its type string
                                    // converted to an int.
                                    CardRefundRequest request = new CardRefundRequest();
                                    request.setId(selectedCard.getId());
                                    request.setType(ConvertUtils.parseInt(selectedCard.getType()));
                                    RequestOptions params = new RequestOptions();
                                    // The selected card is carried with the request in params.extra.
                                    params.extra = selectedCard;
                                    // When the result comes back, setResultData's refundCardById
                                    // branch marks the card invalid.
                                    cardRefundLoader.refundCard(customerId, request, inShop, params);
                                }
                            }).show();
                }
            }
        } else if (vid == R.id.fl_add) {
            List<String> typeList = new ArrayList<>();
            typeList.add("充值卡");
            typeList.add("疗程卡");
            new CustomListDialog(activity)
                    .setTitleText("请选择卡帐类型")
                    .setAdapter(new SimpleListAdapter<String>(typeList, R.layout.select_item) {
                        @Override
                        public void bindView(View item, String data, int position) {
                            ViewUtils.findView(item, R.id.iv_flag).setVisibility(View.INVISIBLE);
                            ((TextView) ViewUtils.findView(item, R.id.tv_name)).setText(data);
                        }
                    })
                    .setItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", position == 0 ? CardType.EXPENSE_CARD.getValue() : CardType.TIMES_CARD.getValue());
                            bundle.putInt("shop_id", shopId);
                            bundle.putString("shop_name", getIntent().getStringExtra("shop_name"));
                            // Request code 210 is matched in onActivityResult, which merges the
                            // returned cards into the list.
                            ActivityUtils.startForResult(activity, AddCardActivity.class, 210, bundle);
                        }
                    }).show();
        } else if (vid == R.id.fl_edit) {
            if (selectedPosition == -1) {
                new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.CONFIRM)
                        .setContentText("请选择卡帐").setSingleButton()
                        .setConfirmButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                // selectedPosition indexes the adapter, so this gets the InputField whose target
                // is the selected card.
                InputField inputField = (InputField<Card>) getRecyclerAdapter().getItem(selectedPosition);
                Card card = (Card) inputField.getTarget();
                new CardEditDialog(this, card).setOnConfirmListener(new CardEditDialog.OnCardConfirmListener() {
                    @Override
                    public void confirm(DialogInterface dialog, Card card) {
                        // Confirming only dismisses the dialog and redraws the list; it does not
                        // rebuild the items or set dataChanged.
                        dialog.dismiss();
                        getRecyclerAdapter().notifyDataSetChanged();
                    }
                }).show();
            }
        } else if (vid == R.id.fl_delete) {
            if (selectedPosition == -1) {
                new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.CONFIRM)
                        .setContentText("请选择卡帐").setSingleButton()
                        .setConfirmButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.YES_NO)
                        .setContentText("确定要删除？")
                        .setNoButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setYesButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MultiTypeAdapter adapter = getRecyclerAdapter();
                                InputField item = (InputField) adapter.getItem(selectedPosition);
                                // The card is removed from customerDetail's own list by equality.
                                // The list is then rebuilt through setResultData, with dataChanged
                                // set first so the original snapshot is kept.
                                customerDetail.getCards().remove(item.getTarget());
                                dataChanged = true;
                                setResultData(Constants.DATASET_TYPE.SHOP_API.getShopCustomerDetails.toString(), customerDetail);
                                adapter.notifyDataSetChanged();
                                selectedPosition = -1;
                            }
                        }).show();
            }
        }
    }

    /**
     * Set by add and delete; once true, setResultData no longer replaces originalJson.
     */
    private boolean dataChanged;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED is handled, not only RESULT_OK.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 210) {
                // The "data" extra is read as a JSON array of cards. A null or empty result leaves
                // the list and dataChanged untouched.
                List<Card> cards = JsonUtils.fromJsonType(
                        data.getStringExtra("data"),
                        new TypeToken<ArrayList<Card>>() {
                        });
                if (cards != null && !cards.isEmpty()) {
                    customerDetail.getCards().addAll(cards);
                    dataChanged = true;
                    setResultData(Constants.DATASET_TYPE.SHOP_API.getShopCustomerDetails.toString(), customerDetail);
                }
            }
        }
    }
}
