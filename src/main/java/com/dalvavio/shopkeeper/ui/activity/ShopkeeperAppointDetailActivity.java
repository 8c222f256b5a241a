/*
 * Shows the detail of one shop appointment or order and lets the shopkeeper delete it, mark it
 * complete, call or chat with the customer or beautician, and open the customer's record.
 * initViews reads the "id", "type" and "order" extras and sends two requests: the appointment
 * detail (offline when type is "1", online otherwise) and the shop's substitute-service status.
 * Every response comes back through setResultData, keyed by its where string. The detail response
 * is kept in orderDetail and appointId and passed to the bind methods. Those methods also copy
 * names, ids and phones into fields that the click handlers read later, so those fields stay null
 * until the detail has arrived.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.dalvavio.business.utils.UserTypes;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.shopkeeper.events.RefreshEvent;
import com.dalvavio.shopkeeper.ui.activity.customer.CustomerDetailActivity;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.shopkeeper.ui.widget.StarView;
import com.dalvavio.support.bean.SKOrderStatus;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ItemOrderPresenter;
import com.dalvavio.support.presenter.OrderManagePresenter;
import com.dalvavio.support.presenter.OrderPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.OrderIdRequest;
import io.swagger.client.model.OrderInShop;
import io.swagger.client.model.OrderInShopItem;
import io.swagger.client.model.ShopSubstituteServiceStatus;

import java.util.List;

public class ShopkeeperAppointDetailActivity extends MnjBaseActivity {

    private ImageView offlineImage;
    private LinearLayout amountLayout;
    private LinearLayout commentLayout;
    private StarView starView;
    private Button orderCompleteButton;
    private ShopPresenter shopPresenter;
    private ItemOrderPresenter itemOrderPresenter;
    private OrderPresenter orderPresenter;
    private String appointId;
    private boolean isOrder; //是否是从订单列表进入
    /**
     * "1" marks an offline appointment, and every offline/online branch in this class compares
     * against that exact string, so a missing extra counts as online.
     */
    private String appointType;
    /**
     * These contact fields are copied out of the detail by bindPayment, bindCustomer and
     * bindBeautician, and are read only by the phone and chat handlers in onClick.
     */
    private String customerPhone;
    private String beauticianPhone;
    private String customerName;
    private String customerUserId;
    private String customerImg;
    private String beauticianName;
    private String beauticianUserId;
    private String beauticianImg;
    /**
     * 40dp converted to pixels in initViews, used as both width and height when asking
     * ImageUrlUtils for resized avatar URLs.
     */
    private int avatarSize;
    private View beauticianLayout;
    /**
     * Set from the getShopSubstituteService response; bindStatus needs it non-null and true before
     * it shows the complete-service button.
     */
    private ShopSubstituteServiceStatus substituteStatus;
    private OrderManagePresenter orderManagePresenter;
    /**
     * The latest detail response, null until it arrives, which onCustomerClick and the
     * substitute-status callback both check.
     */
    private OrderInShop orderDetail;

    @Override
    protected void initParams() {
        // The layout must be in place here, before initViews looks up its views with findView.
        setContentView(R.layout.activity_appoint_detail);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // Used only for deleting online entries; offline ones go through itemOrderPresenter
        // instead.
        orderManagePresenter = new OrderManagePresenter(this);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();

        // Asks for confirmation before deleting. The delete icon that leads here is set in
        // initViews for offline appointments not opened from the order list, and in bindStatus for
        // cancelled entries.
        new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO).setContentText("确定要删除吗")
                .hideTitleBar()
                .setYesButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();

                        // appointId comes from the detail response, so a delete confirmed before
                        // the detail loads is dropped.
                        if (appointId == null) {
                            return;
                        }
                        // The request is picked by appointType, and its result comes back to
                        // setResultData, where isDeleteAction recognises it.
                        if ("1".equals(appointType)) {
                            itemOrderPresenter.deleteOfflineAppointment(
                                    MNJApplication.getShopId(), appointId); //线下预约删除
                        } else {
                            orderManagePresenter.deleteOrderById(MNJApplication.getShopId(), appointId);
                        }
                    }
                }).setNoButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        }).show();
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {
        // This id is used only for the detail request; later actions use appointId, the order id
        // taken from the response.
        String id = getIntent().getStringExtra("id");
        appointType = getIntent().getStringExtra("type");
        // Defaults to false, so callers that omit the extra get the appointment title and no
        // complete-service button.
        isOrder = getIntent().getBooleanExtra("order", false); //从订单列表进入
        avatarSize = DensityUtils.dip2px(getContext(), 40);

        if (isOrder) {
            setTopBarCenterText("订单详情");
        } else {
            setTopBarCenterText("预约详情");
        }

        offlineImage = (ImageView) findView(R.id.offline_image);
        customerLogo = (ImageView) findView(R.id.customer_logo);
        itemLayout = (LinearLayout) findView(R.id.item_viewGroup);
        callCustomerPhone = (ImageView) findView(R.id.call_customer_phone);
        beauticianLogo = (ImageView) findView(R.id.beautician_logo);
        callBeauticianPhone = (ImageView) findView(R.id.call_beautician_phone);
        statusText = (TextView) findView(R.id.appoint_status);
        commentLayout = (LinearLayout) findView(R.id.comment_ll);
        commentTime = (TextView) findView(R.id.comment_time);
        commentContent = (TextView) findView(R.id.comment_content);
        orderCompleteButton = (Button) findView(R.id.order_complete);
        starView = (StarView) findView(R.id.star_view);
        orderNum = (TextView) findView(R.id.order_num);
        onlinePrice = (TextView) findView(R.id.online_price);
        orderTime = (TextView) findView(R.id.order_time);
        orderName = (TextView) findView(R.id.order_name);
        payType = (TextView) findView(R.id.pay_type);
        useBonus = (TextView) findView(R.id.use_bouns);
        payAmount = (TextView) findView(R.id.pay_amount);
        amount = (TextView) findView(R.id.amount);
        payTypeLayout = (LinearLayout) findView(R.id.pay_type_ll);
        useBonusLayout = (LinearLayout) findView(R.id.use_bouns_ll);
        payAmountLayout = (LinearLayout) findView(R.id.pay_amount_ll);
        amountLayout = (LinearLayout) findView(R.id.amount_ll);
        callBeauticianChat = (ImageView) findView(R.id.call_beautician_chat);
        appointTime = (TextView) findView(R.id.appoint_time);
        customerNameView = (TextView) findView(R.id.customer_name);
        customerPhoneView = (TextView) findView(R.id.customer_phone);
        beauticianNameView = (TextView) findView(R.id.beautician_name);
        beauticianPhoneView = (TextView) findView(R.id.beautician_phone);
        shopPresenter = new ShopPresenter(this);
        orderPresenter = new OrderPresenter(this);
        itemOrderPresenter = new ItemOrderPresenter(this);

        // Offline entries opened outside the order list can be deleted at once, so their delete
        // icon is shown before any data loads.
        if ("1".equals(appointType)) {
            if (!isOrder) {
                setTopBarRightImage(R.drawable.ic_delete_white);
            }
            // The detail and the substitute-service status are requested back to back. bindStatus
            // reads substituteStatus when the detail arrives, and runs again if the status
            // arrives after the detail.
            shopPresenter.getOfflineAppointmentDetails(MNJApplication.getShopId(), id);
        } else {
            // Online entries get no delete icon here; bindStatus adds one later if the order turns
            // out to be cancelled.
            shopPresenter.getShopAppointmentDetails(MNJApplication.getShopId(), id);
        }

        // Requested for both types; its answer only matters for the complete-service button.
        itemOrderPresenter.getShopSubstituteService(MNJApplication.getShopId());

        beauticianLayout = findView(R.id.ll_beautician);
    }

    /**
     * Dispatches every presenter response by its where string; a where that matches no branch is
     * ignored, and each branch casts result to the type that call returns.
     */
    @Override
    public void setResultData(String where, Object result) {

        if ("getShopSubstituteService".equals(where)) {
            substituteStatus = (ShopSubstituteServiceStatus) result;
            // The status alone binds nothing, since without a detail there is no order status to
            // test.
            if (orderDetail != null) {
                bindStatus(orderDetail);
            }
        } else if (Constants.ORDER_TYPE.completeOrder.toString().equals(where)) {
            // A code of 1 means success: the caller gets RESULT_OK and the screen closes. Any
            // other code shows a failure toast and leaves the screen open for another try.
            ApiResult apiResult = (ApiResult) result;

            if (apiResult.getCode() == 1) {
                showLongToast("提交完成服务成功！");

                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                showLongToast("提交完成服务失败！");
            }
        } else if (isDeleteAction(where) && result != null) {
            ApiResult apiResult = (ApiResult) result;

            if (apiResult.getCode() == 1) {
                showLongToast(apiResult.getMessage());
                setResult(RESULT_OK);
                EventBusHelper.post(new RefreshEvent());

                finish();
            }
        } else if (Constants.DATASET_TYPE.SHOP_API.GetShopAppointmentDetails.toString().equals(where) ||
                Constants.DATASET_TYPE.SHOP_API.GetOfflineAppointmentDetails.toString().equals(where)) {
            // orderDetail and appointId are saved before binding so the delete, complete and
            // customer actions, and a late substitute-status callback, can use them. Both detail
            // kinds share one set of binders, which branch on appointType where offline and online
            // differ.
            orderDetail = (OrderInShop) result;
            appointId = orderDetail.getOrderId();
            bindHeader(orderDetail);
            bindItems(orderDetail);
            bindPayment(orderDetail);
            bindComment(orderDetail);
            bindCustomer(orderDetail);
            bindBeautician(orderDetail);
            bindStatus(orderDetail);
        }
    }

    /**
     * Matches the where strings of both delete calls, online and offline.
     */
    private boolean isDeleteAction(String where) {
        return "deleteOrderById".equals(where) || "deleteOfflineAppointment".equals(where);
    }

    /**
     * Shows the complete-service button only for a "PAYED" order opened from the order list, and
     * only when the shop's substitute-service status converts to true; this method never hides it.
     * A cancelled order of either type also gets the delete icon.
     */
    private void bindStatus(OrderInShop orderInShop) {
        if ("PAYED".equals(orderInShop.getStatus())) {

            if (isOrder && substituteStatus != null && NumberUtils.booleanValue(substituteStatus.getStatus())) {
                orderCompleteButton.setVisibility(View.VISIBLE);
            }
        }

        if (SKOrderStatus.CANCELLED.getValue().equals(orderInShop.getStatus())) {
            setTopBarRightImage(R.drawable.ic_delete_white);
        }
    }

    /**
     * Fills the customer block and keeps the name, user id and image for the customer chat. The
     * avatar is requested resized to an avatarSize square, with the default header image shown
     * both while loading and on failure. It is tagged with the context so Picasso can group its
     * requests by this activity.
     */
    private void bindCustomer(OrderInShop orderInShop) {
        customerNameView.setText(orderInShop.getCustomerName());
        customerPhoneView.setText(orderInShop.getCustomerPhone());
        String avatarUrl = ImageUrlUtils.getResizedUrl(orderInShop.getCustomerImage(), avatarSize, avatarSize);
        PicassoManager.from(getContext())
                .load(avatarUrl)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_header)
                .error(R.drawable.ic_default_header)
                .fit()
                .tag(getContext())
                .into(customerLogo);

        customerName = orderInShop.getCustomerName();
        customerUserId = orderInShop.getCustomerUserId();
        customerImg = orderInShop.getCustomerImage();
    }

    /**
     * Device single-item orders have no beautician, so the whole block is hidden and the
     * beautician fields stay unset. Otherwise the second line shows a fixed beautician title for
     * offline entries and the type name from beauticianType for online ones. The chat button
     * appears only when there is a beautician user id, since TextUtils.isEmpty treats null and ""
     * alike.
     */
    private void bindBeautician(OrderInShop orderInShop) {
        String orderType = orderInShop.getOrderType();
        if (ItemType.DEVICE_SINGLE_ITEM.getValue().equals(orderType)) {
            beauticianLayout.setVisibility(View.GONE);
        } else {
            beauticianLayout.setVisibility(View.VISIBLE);
            beauticianNameView.setText(orderInShop.getBeauticianName());

            if ("1".equals(appointType)) {
                beauticianPhoneView.setText("职位：美容师");
            } else {
                beauticianPhoneView.setText(UserTypes.getUserTypeName(orderInShop.getBeauticianType()));
            }

            String avatarUrl = ImageUrlUtils.getResizedUrl(orderInShop.getBeauticianImage(), avatarSize, avatarSize);
            PicassoManager.from(getContext())
                    .load(avatarUrl)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_header)
                    .error(R.drawable.ic_default_header)
                    .fit()
                    .tag(getContext())
                    .into(beauticianLogo);

            beauticianName = orderInShop.getBeauticianName();
            beauticianUserId = orderInShop.getBeauticianUserId();
            beauticianImg = orderInShop.getBeauticianImage();

            if (TextUtils.isEmpty(beauticianUserId)) {
                callBeauticianChat.setVisibility(View.GONE);
            } else {
                callBeauticianChat.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A missing comment hides the block. createTime must have at least 10 characters, or substring
     * throws StringIndexOutOfBoundsException; for a value shaped like "yyyy-MM-dd HH:mm:ss", the
     * first 10 are the date.
     */
    private void bindComment(OrderInShop orderInShop) {
        if (orderInShop.getComment() == null) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            starView.setStar(orderInShop.getComment().getStar());
            commentTime.setText(orderInShop.getComment().getCreateTime().substring(0, 10));
            commentContent.setText(orderInShop.getComment().getComment());
        }
    }

    /**
     * Multi-item orders hide the item list and show the joined item names as the order name. Each
     * name but the last gets " + " appended, so items A, B, C build "A + ", then "A + B + ", then
     * "A + B + C"; one item gives "A", and an empty list gives an empty name.
     */
    private void bindItems(OrderInShop orderInShop) {
        if ("MULTI_ITEMS".equals(orderInShop.getOrderType())) {
            List<OrderInShopItem> list = orderInShop.getItems();
            itemLayout.setVisibility(View.GONE);
            String orderName = "";

            for (int i = 0; i < list.size(); i++) {
                orderName = orderName + (i == list.size() - 1 ?
                        (list.get(list.size() - 1).getName())
                        : (list.get(i).getName() + " + "));
            }
            this.orderName.setText(orderName);
        } else {
            // Other orders use the server's order name and list each item as its own row.
            orderName.setText(orderInShop.getOrderName());
            List<OrderInShopItem> list = orderInShop.getItems();
            if (list == null || list.size() == 0) {
                itemLayout.setVisibility(View.GONE);
                return;
            }

            // Old rows are cleared first so that binding again does not duplicate them.
            itemLayout.removeAllViews();

            for (OrderInShopItem item : list) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.order_item, null, false);
                ((TextView) itemView.findViewById(R.id.item_name)).setText(item.getName());
                itemLayout.addView(itemView);
            }
        }
    }

    /**
     * Saves both phone numbers for the call buttons, then fills the payment rows, hiding each row
     * whose value is null or "". An empty bonus hides the row for offline entries but shows an
     * explicit "no red packet used" line in dark grey for online ones. Amounts pass through
     * NumberUtils.trimTrailingZeros; the pay amount carries its unit from the response, while the
     * total is always shown in yuan. The online price appears only for online entries.
     */
    private void bindPayment(OrderInShop orderInShop) {
        customerPhone = orderInShop.getCustomerPhone();
        beauticianPhone = orderInShop.getBeauticianPhone();

        if (TextUtils.isEmpty(orderInShop.getPayType())) {
            payTypeLayout.setVisibility(View.GONE);
        } else {
            payType.setText(orderInShop.getPayType());
        }

        if (TextUtils.isEmpty(orderInShop.getUseBonus())) {

            if ("1".equals(appointType)) { //线下
                useBonusLayout.setVisibility(View.GONE);
            } else {
                useBonus.setTextColor(Color.parseColor("#333333"));
                useBonus.setText("未使用红包");
            }

        } else {
            useBonus.setText(orderInShop.getUseBonus());
        }

        if (TextUtils.isEmpty(orderInShop.getPayAmount())) {
            payAmountLayout.setVisibility(View.GONE);
        } else {
            payAmount.setText(NumberUtils.trimTrailingZeros(orderInShop.getPayAmount()) + " " + orderInShop.getPayAmountUnit());
        }

        if (TextUtils.isEmpty(orderInShop.getAmount())) {
            amountLayout.setVisibility(View.GONE);
        } else {
            amount.setText(NumberUtils.trimTrailingZeros(orderInShop.getAmount()) + " 元");
        }

        // Shows the period as the start and end times joined by 至.
        appointTime.setText(orderInShop.getStartTime() + " 至 " + orderInShop.getEndTime());

        if ("1".equals(appointType)) { //线下
            onlinePrice.setVisibility(View.GONE);
        } else {
            onlinePrice.setText(NumberUtils.trimTrailingZeros(orderInShop.getOnlinePrice()) + "元");
        }
    }

    /**
     * orderTime must contain ':', since lastIndexOf returns -1 otherwise and substring(0, -1)
     * throws; the cut drops everything from the last colon, so "yyyy-MM-dd HH:mm:ss" shows as
     * "yyyy-MM-dd HH:mm". Offline entries show the offline badge and the status text. Online ones
     * make the badge INVISIBLE, which keeps its space, and leave the status view as the layout set
     * it.
     */
    private void bindHeader(OrderInShop orderInShop) {
        this.orderNum.setText(orderInShop.getOrderId());
        orderTime.setText(orderInShop.getOrderTime().substring(0, orderInShop.getOrderTime().lastIndexOf(":")));
        statusText.setText(orderInShop.getStatusText());

        if ("1".equals(appointType)) {
            offlineImage.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
        } else {
            offlineImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * View references filled by findView in initViews; they are null until that has run.
     */
    ImageView customerLogo;
    ImageView callCustomerPhone;
    private LinearLayout itemLayout;
    ImageView beauticianLogo;
    ImageView callBeauticianPhone;
    ImageView callBeauticianChat;
    TextView statusText;
    TextView commentTime;
    TextView commentContent;
    private TextView orderNum;
    private TextView onlinePrice;
    private TextView orderTime;
    private TextView orderName;
    private TextView payType;
    private TextView useBonus;
    private TextView payAmount;
    private TextView amount;
    private LinearLayout payTypeLayout;
    private LinearLayout useBonusLayout;
    private LinearLayout payAmountLayout;
    private TextView appointTime;
    private TextView customerNameView;
    private TextView customerPhoneView;
    private TextView beauticianNameView;
    private TextView beauticianPhoneView;

    /**
     * Listeners are set on views found in initViews, so that must have run first. The activity
     * itself handles these clicks in onClick, while the customer avatar and row are wired
     * separately to onCustomerClick.
     */
    @Override
    protected void initData() {
        callCustomerPhone.setOnClickListener(this);
        callBeauticianPhone.setOnClickListener(this);
        callBeauticianChat.setOnClickListener(this);
        findView(R.id.call_customer_chat).setOnClickListener(this);
        orderCompleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_customer_phone:
                confirmCallPhone(customerPhone);
                break;
            case R.id.call_beautician_phone:
                confirmCallPhone(beauticianPhone);
                break;
            case R.id.call_customer_chat:
                // Chat opens with the peer's name as title, their user id and their image;
                // concatenating with "" makes the image extra a non-null string, "null" when no
                // image is known.
                Bundle bundle = new Bundle();
                bundle.putString("title", customerName);
                bundle.putString("userId", customerUserId);
                bundle.putString("extra_other_image", "" + customerImg);
                ActivityNavigator.start(host, ShopKeeperEMChatActivity.class, bundle);
                break;
            case R.id.call_beautician_chat:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", beauticianName);
                bundle2.putString("userId", beauticianUserId);
                bundle2.putString("extra_other_image", "" + beauticianImg);
                ActivityNavigator.start(host, ShopKeeperEMChatActivity.class, bundle2);
                break;
            case R.id.order_complete:
                // The completion request carries appointId, and its result returns to the
                // completeOrder branch of setResultData.
                new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO).setContentText("确定完成服务？")
                        .setNoButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setYesButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OrderIdRequest orderId = new OrderIdRequest();
                                orderId.setOrderId(appointId);
                                orderPresenter.completeOrder(orderId);
                            }
                        }).show();
                break;
        }
    }

    /**
     * Two steps come before dialing: the user confirms the number shown, then the CALL_PHONE
     * permission is requested with request code 12. host.callPhone runs only from onGranted, so a
     * refused permission places no call.
     */
    public void confirmCallPhone(final String phone) {
        new CustomAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO).setContentText("确定拨打电话" + phone + "?")
                .setNoButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setYesButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestPermission(host, Manifest.permission.CALL_PHONE, 12, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                host.callPhone(phone);
                            }
                        });
                    }
                }).show();
    }

    /**
     * Opens the customer's record in CustomerDetailActivity from the avatar or the customer row,
     * passing the customer id as an int with the current shop id and IN_SHOP set to true.
     */
    @OnClick({R.id.customer_logo, R.id.ll_customer})
    public void onCustomerClick(View view) {
        Bundle bundle = new Bundle();
        // Nothing happens until orderDetail is loaded. A customer id that converts to 0 means
        // there is no customer record to open.
        if (orderDetail == null) {
            return;
        }
        if (NumberUtils.intValue(orderDetail.getCustomerId()) == 0) {
            showLongToast("该顾客不存在");
        } else {
            bundle.putInt("id", NumberUtils.intValue(orderDetail.getCustomerId()));
            bundle.putInt("shop_id", MNJApplication.getShopId());
            bundle.putBoolean("IN_SHOP", true);
            ActivityNavigator.start(host, CustomerDetailActivity.class, bundle);
        }

    }
}
