/*
 * Shows an order confirmation screen for the items passed in as JSON, asks the server to price
 * them, and lets the user change quantities, pick a delivery address, leave a message per item and
 * submit. Every change to a quantity or the address goes through beginLoading, which resends the
 * local item list and the chosen address id. setResultData copies the quantities in the server's
 * reply back into the local items, and preprocessData keeps the reply as orderInfo and turns it
 * into one address header row followed by one row per item. Submitting builds the order from
 * orderInfo rather than from the local list. On success it hands the new order id and total to
 * PayActivity and closes this screen.
 */
package com.dalvavio.shopkeeper.ui.activity.imports;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.shopkeeper.ui.activity.PayActivity;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.activity.shop.AddressManageActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.SimpleTextWatcher;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BOrderItem;
import io.swagger.client.model.ConfirmOrderInfo;
import io.swagger.client.model.ConfirmOrderItem;
import io.swagger.client.model.ConfirmedOrderInfo;
import io.swagger.client.model.DeliveryAddress;
import io.swagger.client.model.DiscountInfo;
import io.swagger.client.model.OrderItem2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends ShopKeeperBaseActivity {

    /**
     * 单品订单
     */
    public static final String TYPE_SINGLE = "TYPE_SINGLE";

    /**
     * 购物车订单
     */
    public static final String TYPE_SHOP_CART = "TYPE_SHOP_CART";

    /**
     * 选择地址请求代码
     */
    private static final int REQUEST_CODE_ADDRESS = 10;

    private int shopId;
    private Integer userId;
    private FirmBusinessPresenter orderPresenter;
    /**
     * Latest pricing reply; it is null until the first reply arrives, and submit does nothing
     * while it is null.
     */
    private ConfirmOrderInfo orderInfo;
    private TextView totalPriceView;
    /**
     * Address picked in AddressManageActivity; while it is null, no address id is sent with the
     * pricing request.
     */
    private DeliveryAddress address;
    /**
     * Items sent with each pricing request. The add and decrease buttons change their quantities
     * in place, and each pricing reply overwrites those quantities.
     */
    private List<BOrderItem> orderItems = new ArrayList<>();
    /**
     * Receiver messages typed in the rows, keyed by target id, so they outlive row recycling and
     * repricing and are attached to the matching items on submit.
     */
    private Map<Integer, String> itemMessages = new HashMap<>();
    /**
     * Only TYPE_SINGLE leads to createOrder; any other value, including TYPE_SHOP_CART, leads to
     * createCartOrder.
     */
    private String orderType = TYPE_SINGLE;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        shopId = MNJApplication.getShopId();
        userId = MNJApplication.getId();
        orderPresenter = new FirmBusinessPresenter(this);

        Intent intent = getIntent();
        orderType = intent.getStringExtra("type");
        // A missing or empty "type" extra falls back to a single-item order.
        orderType = TextUtils.isEmpty(orderType) ? TYPE_SINGLE : orderType;
        // The parsed list replaces the empty default, so exactly what the caller puts in "data" is
        // what gets priced.
        orderItems = JsonUtils.fromJsonWithType(intent.getStringExtra("data"), new TypeToken<List<BOrderItem>>() {
        });
    }

    @Override
    protected void initViews() {
        setTopBarCenterText("确认订单");
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Once the user has picked an address its id is sent; before that, null is passed.
        if (address == null) {
            orderPresenter.getToConfirmOrderInfo(shopId, userId, orderItems, null);
        } else {
            orderPresenter.getToConfirmOrderInfo(shopId, userId, orderItems, address.getAddressId());
        }
    }

    @Override
    public void setResultData(String tag, Object data) {
        // Pricing reply: the base class handles it first, then the server's quantities are copied
        // into the local items so that the next add or decrease starts from them.
        if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.getToConfirmOrderInfo.toString().equals(tag)) {
            super.setResultData(tag, data);
            if (orderItems != null && !orderItems.isEmpty()) {
                // Local items are indexed by target id; if two share an id, the later one wins and
                // only it receives the server quantity.
                Map<Integer, BOrderItem> itemMap = new HashMap<>();
                for (BOrderItem bItem : orderItems) {
                    itemMap.put(bItem.getTargetId(), bItem);
                }
                List<ConfirmOrderItem> orderItemList = ((ConfirmOrderInfo) data).getOrderItemList();
                if (orderItemList != null) {
                    for (ConfirmOrderItem orderItem : orderItemList) {
                        Integer targetId = orderItem.getTargetId();
                        Integer quantity = orderItem.getQuantity();
                        // Reply items with no local match are skipped; e.g. a local quantity of 1
                        // answered with 6 becomes 6, so the next tap on add sends 7.
                        BOrderItem existedItem = itemMap.get(targetId);
                        if (existedItem != null) {
                            existedItem.setQuantity(quantity);
                        }
                    }
                }
            }
        } else if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.createOrder.toString().equals(tag) || Constants.DATASET_TYPE.FIRM_BUSINESS_API.createCartOrder.toString().equals(tag)) {
            // Order creation reply for either order kind; a code other than 1 makes this method do
            // nothing further.
            ApiResult result = (ApiResult) data;
            if (result.getCode() == 1) {
                // 发送统计事件
                trackPurchaseEvents();

                String orderId = result.getData();
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                // The amount comes from the last pricing reply, which is the same value the footer
                // total shows.
                bundle.putString("amount", orderInfo.getTotalAmount() + "");
                // Cart orders also pass PayActivity the actions to use for the order detail and
                // for a failed payment, plus an is_cart flag.
                if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.createCartOrder.toString().equals(tag)) {
                    bundle.putString("order_detail_action", "com.dalvavio.shopkeeper.intent.action.MY_ORDER");
                    bundle.putString("order_pay_fail_action", "com.dalvavio.shopkeeper.intent.action.SHOP_CARDS_PAY_FAIL");
                    bundle.putString("is_cart", "1");
                }
                ActivityNavigator.startActivity(host, PayActivity.class, bundle);
                // Finishing here means that going back from the payment screen does not return to
                // this confirmation.
                this.finish();
            }
        }

    }

    /**
     * 根据创建的单品/方案创建相应的统计事件
     */
    private void trackPurchaseEvents() {
        // One event is sent per matching item, so two single items send the event twice; other
        // item types send nothing.
        for (BOrderItem item : orderItems) {
            if (ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(item.getTargetType())) {
                sendPageEvent("buy_product_item");
            } else if (ItemType.PRODUCT_SOLUTION.getValue().equals(item.getTargetType())) {
                sendPageEvent("buy_product_plan");
            }
        }
    }

    @Override
    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_confrim_import_order, parent, false);
        return new HeaderViewHolder(headerView);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // The header data is the address from the latest pricing reply, set up in preprocessData,
        // and may be null; this local shadows the address field.
        DeliveryAddress address = (DeliveryAddress) ((HeaderItem) itemView.getTag(R.id.data)).item;
        TextView tvName = (TextView) ViewHelper.findView(itemView, R.id.tv_user_name);
        TextView tvMobile = (TextView) ViewHelper.findView(itemView, R.id.tv_user_mobile);
        TextView tvAddress = (TextView) ViewHelper.findView(itemView, R.id.tv_address);
        TextView tvTip = (TextView) ViewHelper.findView(itemView, R.id.tv_tip);
        LinearLayout llContent = (LinearLayout) ViewHelper.findView(itemView, R.id.ll_content);
        if (address != null) {
            tvName.setText(address.getName());
            tvMobile.setText(address.getMobile());
            // A default address gets a colored default-address label in front of city, district
            // and street.
            if (address.getIsDefault() != null && address.getIsDefault()) {
                tvAddress.setText(Html.fromHtml("<font color=\"#c3a373\">[默认地址]</font>" + address.getCity() + address.getDistrict() + address.getAddress()));
            } else {
                tvAddress.setText(address.getCity() + address.getDistrict() + address.getAddress());
            }
            llContent.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
        }

        // Tapping the header opens the address list in selection mode; the picked address comes
        // back through onActivityResult.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("data", "TYPE_SELECT");
                ActivityNavigator.startActivityForResult(ConfirmOrderActivity.this, AddressManageActivity.class, REQUEST_CODE_ADDRESS, bundle);
            }
        });
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_confirm_import_order, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Row data is a ConfirmOrderItem from the latest pricing reply, so every value shown here
        // is the server's.
        final ConfirmOrderItem orderItem = (ConfirmOrderItem) itemView.getTag(R.id.data);
        TextView tvName = (TextView) ViewHelper.findView(itemView, R.id.tv_name);
        TextView tvPrice = (TextView) ViewHelper.findView(itemView, R.id.tv_price);
        ImageView ivProfile = (ImageView) ViewHelper.findView(itemView, R.id.iv_profile);
        TextView tvAmount = (TextView) ViewHelper.findView(itemView, R.id.tv_amount);
        TextView tvEditAmount = (TextView) ViewHelper.findView(itemView, R.id.tv_amount_edit);
        TextView tvDelivery = (TextView) ViewHelper.findView(itemView, R.id.tv_delivery_fee);
        TextView btnAdd = (TextView) ViewHelper.findView(itemView, R.id.tv_add);
        TextView btnDecrease = (TextView) ViewHelper.findView(itemView, R.id.tv_decrease);
        EditText etMessage = (EditText) ViewHelper.findView(itemView, R.id.et_message);
        View llDiscountDetail = ViewHelper.findView(itemView, R.id.ll_detail);
        TextView tvDiscountDetail = (TextView) ViewHelper.findView(itemView, R.id.tv_detail);
        final TextView tvMessageWords = (TextView) ViewHelper.findView(itemView, R.id.tv_message_words);
        LinearLayout llDiscountDescription = (LinearLayout) ViewHelper.findView(itemView, R.id.ll_discount_desc);
        View llDiscountInfo = ViewHelper.findView(itemView, R.id.fl_discount);
        TextView tvDiscountInfo = (TextView) ViewHelper.findView(itemView, R.id.tv_discount);
        TextView tvCooperateName = (TextView) ViewHelper.findView(itemView, R.id.tv_cooperate);
        TextView tvSubTotalPrice = (TextView) ViewHelper.findView(itemView, R.id.tv_price_sub_total);
        TextView tvSubQuantity = (TextView) ViewHelper.findView(itemView, R.id.tv_quantity_sub_total);

        // The discount description is HTML and is rendered through Html.fromHtml.
        if (TextUtils.isEmpty(orderItem.getDiscountDescription())) {
            llDiscountDetail.setVisibility(View.GONE);
        } else {
            llDiscountDetail.setVisibility(View.VISIBLE);
            tvDiscountDetail.setText(Html.fromHtml(orderItem.getDiscountDescription()));
        }

        if (TextUtils.isEmpty(orderItem.getCooperateName())) {
            tvCooperateName.setVisibility(View.GONE);
        } else {
            tvCooperateName.setVisibility(View.VISIBLE);
            tvCooperateName.setText(orderItem.getCooperateName());
        }

        if (orderItem.getDiscountList() != null && !orderItem.getDiscountList().isEmpty()) {
            llDiscountDescription.setVisibility(View.VISIBLE);
            // Rows are recycled, so discount lines added by an earlier binding are cleared before
            // one line is inflated per discount.
            llDiscountDescription.removeAllViews();
            for (DiscountInfo discountDescription : orderItem.getDiscountList()) {
                View descItemView = LayoutInflater.from(this).inflate(R.layout.confirm_order_discount_item, (ViewGroup) itemView, false);
                TextView tvDescription = (TextView) descItemView.findViewById(R.id.tv_discount_desc);
                ImageView ivDescType = (ImageView) descItemView.findViewById(R.id.iv_discount_type);
                tvDescription.setText(discountDescription.getDesc());
                llDiscountDescription.addView(descItemView);

                // Discount icons are requested resized to 16dp square.
                int width = DensityUtils.dp2px(this, 16);
                String url = ImageUrlUtils.getResizedUrl(discountDescription.getImage(), width, width);
                PicassoManager.from(getContext())
                        .load(url)
                        .fit()
                        .centerCrop()
                        .placeholder(R.color.place_img_color)
                        .error(R.color.place_img_color)
                        .fit()
                        .tag(getContext()).into(ivDescType);
            }
        } else {
            llDiscountDescription.setVisibility(View.GONE);
        }

        // A null or zero discount hides the discount line.
        if (orderItem.getDiscountAmount() != null && orderItem.getDiscountAmount().doubleValue() != 0.0) {
            llDiscountInfo.setVisibility(View.VISIBLE);
            tvDiscountInfo.setText("-￥" + orderItem.getDiscountAmount());
        } else {
            llDiscountInfo.setVisibility(View.GONE);
        }

        final int targetId = orderItem.getTargetId();
        tvName.setText(orderItem.getTargetName());
        tvPrice.setText(orderItem.getTargetPrice() + "");
        tvAmount.setText("x" + orderItem.getQuantity());
        tvEditAmount.setText(orderItem.getQuantity() + "");
        // A null or zero delivery fee shows the free-shipping text instead of a price.
        tvDelivery.setText(orderItem.getDeliveryFee() != null && orderItem.getDeliveryFee().doubleValue() != 0.0 ? "￥" + orderItem.getDeliveryFee() : "免邮");
        // The product image is requested resized to 96 by 72dp.
        int width = DensityUtils.dp2px(host, 96);
        int height = DensityUtils.dp2px(host, 72);

        String url = ImageUrlUtils.getResizedUrl(orderItem.getTargetImage() + "", width, height);
        PicassoManager.from(getContext())
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_meining_product)
                .error(R.drawable.ic_default_meining_product)
                .fit()
                .tag(getContext()).into(ivProfile);

        tvSubTotalPrice.setText(orderItem.getSubtotalAmount() + "");
        tvSubQuantity.setText("共" + orderItem.getQuantity() + "件商品，小计：");

        // Add raises the matching local item's quantity by one and reprices; the row itself
        // changes only when the new reply arrives.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BOrderItem bItem : orderItems) {
                    if (bItem.getTargetId() == targetId) {
                        bItem.setQuantity(bItem.getQuantity() + 1);
                        break;
                    }
                }
                beginLoading();
            }
        });

        // Decrease stops at the box minimum, and a minimum of 0 is stored back on the row item as
        // 1.
        btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BOrderItem bItem : orderItems) {
                    if (bItem.getTargetId() == targetId) {
                        if (NumberUtils.intValue(orderItem.getBoxMinQuantity()) == 0) {
                            orderItem.setBoxMinQuantity(1);
                        }
                        // With a minimum of 1, a quantity of 3 becomes 2 and reprices, while a
                        // quantity of 1 shows a toast and returns without repricing.
                        if (bItem.getQuantity() > orderItem.getBoxMinQuantity()) {
                            bItem.setQuantity(bItem.getQuantity() - 1);
                        } else {
                            showLongToast("购买数量不能小于" + orderItem.getBoxMinQuantity());
                            return;
                        }
                        break;
                    }
                }
                beginLoading();
            }
        });

        // Recycled rows reuse the same EditText, so the watcher from the previous binding, kept in
        // the view tag, is removed first; otherwise one edit would write messages under several
        // target ids.
        Object oldMessageWatcher = etMessage.getTag();
        if (oldMessageWatcher instanceof SimpleTextWatcher) {
            etMessage.removeTextChangedListener((SimpleTextWatcher) oldMessageWatcher);
        }
        SimpleTextWatcher messageWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the whole text under this row's target id; the counter is gray
                // at zero characters and highlighted otherwise.
                itemMessages.put(orderItem.getTargetId(), s.toString());
                int words = s.toString().length();
                tvMessageWords.setText(words + "");
                if (words == 0) {
                    tvMessageWords.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvMessageWords.setTextColor(Color.parseColor("#c3a373"));
                }
            }
        };
        etMessage.addTextChangedListener(messageWatcher);
        etMessage.setTag(messageWatcher);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected void onFixFooterReady(FrameLayout flFooter) {
        // The footer is attached straight to the fixed footer frame; updateTotalPrice fills its
        // total view.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_confirm_import_order, flFooter, true);
        totalPriceView = (TextView) footerView.findViewById(R.id.tv_price_total);
        footerView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit is ignored until the first pricing reply has arrived, and is blocked with
                // a toast when that reply has no address.
                if (orderInfo != null) {
                    if (orderInfo.getAddress() == null) {
                        showLongToast("未填写地址喔");
                    } else {
                        ConfirmedOrderInfo orderRequest = new ConfirmedOrderInfo();
                        orderRequest.setAddress(orderInfo.getAddress());

                        // Built from the server's confirmed items, not from the local list, which
                        // this local shadows; items with no typed message get a null receiver
                        // message.
                        List<OrderItem2> orderItems = new ArrayList<>();
                        if (orderInfo.getOrderItemList() != null && !orderInfo.getOrderItemList().isEmpty()) {
                            for (ConfirmOrderItem item : orderInfo.getOrderItemList()) {
                                OrderItem2 orderItem = new OrderItem2();
                                orderItem.setTargetId(item.getTargetId());
                                orderItem.setQuantity(item.getQuantity());
                                orderItem.setTargetType(item.getTargetType());
                                orderItem.setDeliveryFee(item.getDeliveryFee());
                                orderItem.setCooperateId(item.getCooperateId());
                                orderItem.setReceiverMessage(itemMessages.get(item.getTargetId()));
                                orderItems.add(orderItem);
                            }
                        }
                        orderRequest.setOrderItemList(orderItems);

                        // The order type chosen at launch decides which endpoint is called;
                        // setResultData handles the reply from either.
                        if (TYPE_SINGLE.equals(orderType)) {
                            orderPresenter.createOrder(shopId, userId, orderRequest);
                        } else {
                            orderPresenter.createCartOrder(shopId, userId, orderRequest);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected Object preprocessData(Object object) {
        // The list is raw because it mixes a HeaderItem with ConfirmOrderItems; any object other
        // than a ConfirmOrderInfo yields an empty list.
        List values = new ArrayList<>();
        if (object instanceof ConfirmOrderInfo) {
            orderInfo = (ConfirmOrderInfo) object;
            updateTotalPrice();
            // The header always comes first, even when the address is null, so that bindHeader can
            // show the pick-address tip.
            values.add(new HeaderItem(orderInfo.getAddress()));
            if (orderInfo.getOrderItemList() != null && !orderInfo.getOrderItemList().isEmpty()) {
                for (ConfirmOrderItem item : orderInfo.getOrderItemList()) {
                    values.add(item);
                }
            }
        }
        return values;
    }

    private void updateTotalPrice() {
        // This needs the footer already built, because totalPriceView is only set in
        // onFixFooterReady.
        totalPriceView.setText(orderInfo.getTotalAmount() + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker reprices; if no data comes back, the
        // previous address is kept and the order is still repriced.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            if (data != null) {
                String strData = data.getStringExtra("data");
                address = JsonUtils.fromJson(strData, DeliveryAddress.class);
            }
            beginLoading();
        }
    }
}
