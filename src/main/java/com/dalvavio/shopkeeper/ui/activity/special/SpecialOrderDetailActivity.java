/*
 * Shows one special-product order and lets the shopkeeper mark it as collected by the customer.
 * The shop and order ids come from the launching intent, and beginLoading asks
 * SpecialProductPresenter for the details. setResultData dispatches on the command key. It either
 * redraws every section from the returned SpecialProductOrderDetails, or, after a take request,
 * reloads the details and posts a CloseEvent so the order lists reload. The render helpers and the
 * logistics, call and take handlers all share the stored orderDetail, so those handlers depend on
 * a completed load. Logistics entries are forwarded as JSON to SpecialDeliveryListActivity.
 */
package com.dalvavio.shopkeeper.ui.activity.special;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.CloseEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.mvp.presenter.SpecialProductPresenter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CustomerV4;
import io.swagger.client.model.DeliveryAddressV4;
import io.swagger.client.model.LogisticsV4;
import io.swagger.client.model.OrderItemV4;
import io.swagger.client.model.SimpleSpecialProduct;
import io.swagger.client.model.SpecialProductOrderDetails;

import java.util.List;

public class SpecialOrderDetailActivity extends ShopKeeperBaseActivity {

    private SpecialProductPresenter presenter;
    /**
     * Shop the order belongs to, sent with both the details request and the take request.
     */
    private int shopId;
    private String orderId;
    /**
     * Holds the latest details from setResultData. Every show method reads it, and the call and
     * logistics handlers read it again at click time.
     */
    private SpecialProductOrderDetails orderDetail;

    @BindView(R.id.ll_delivery)
    LinearLayout ll_delivery;
    @BindView(R.id.tv_delivery_text)
    TextView tv_delivery_text;
    @BindView(R.id.tv_delivery_time)
    TextView tv_delivery_time;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.tv_address_mobile)
    TextView tv_address_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_customer_root)
    View ll_customer_root;
    @BindView(R.id.iv_head_image)
    ImageView iv_head_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.tv_item_money)
    TextView tv_item_money;
    @BindView(R.id.tv_delivery_money)
    TextView tv_delivery_money;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.tv_done_time)
    TextView tv_done_time;
    @BindView(R.id.tv_status_text)
    TextView tv_status_text;
    @BindView(R.id.iv_status_image)
    ImageView iv_status_image;
    @BindView(R.id.bt_get)
    TextView bt_get;
    @BindView(R.id.bt_delivery)
    TextView bt_delivery;


    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new SpecialProductPresenter(this);
        // When the launcher sends no shop_id, the application's current shop id is used; order_id
        // has no default.
        shopId = getIntent().getIntExtra("shop_id", MNJApplication.getShopId());
        orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void onBaseContentReady(FrameLayout baseContent) {
        // The existing base content is cleared so that only the detail layout is inflated into it.
        baseContent.removeAllViews();
        View.inflate(host, R.layout.activity_special_order_detail, baseContent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("订单详情");
        // INVISIBLE hides the message icon but, unlike GONE, keeps its space in the row.
        iv_message.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Uses the shop and order ids captured in initHelpers, so those must be set before the
        // first load.
        presenter.getSpecialProductOrderDetails(shopId, orderId);
    }

    @Override
    protected void refreshData() {
        // A refresh repeats the same details request as the first load.
        beginLoading();
    }

    @OnClick({R.id.ll_delivery, R.id.bt_delivery})
    void onClickDelivery(View view) {
        BundleWrapper wrapper = new BundleWrapper();
        // The logistics list is serialized to JSON under "data", the extra that
        // SpecialDeliveryListActivity parses in its initHelpers.
        wrapper.putString("data", JsonUtils.toJson(orderDetail.getLogistics()));
        ActivityNavigator.start(host, SpecialDeliveryListActivity.class, wrapper);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setResultData(String cmdKey, Object dataObject) {
        super.setResultData(cmdKey, dataObject);
        // For a details reply, the order is stored and then each section is redrawn from it; a
        // null result leaves the previously shown views untouched.
        if ("specialProductOrderDetails".equals(cmdKey)) {
            orderDetail = (SpecialProductOrderDetails) dataObject;
            if (orderDetail != null) {
                showStatus();
                showDelivery();
                showAddress();
                showCustomer();
                showItems();
                showAmounts();
                showOrderTimes();
                updateGetButton();
            }
        } else if ("takeSpecialProductOrderByCustomer".equals(cmdKey)) {
            // For a take reply, the server message is shown and the details are fetched again so
            // the take button and status refresh. A CloseEvent is then posted for the list
            // screens' reload handlers.
            showLongToast(((ApiResult) dataObject).getMessage());
            beginLoading();
            EventBusHelper.post(new CloseEvent());
        }
    }

    private void updateGetButton() {
        // A taken order gets a disabled button with round_light_grey_bg and white text, and
        // otherwise an enabled button with round_gold_corner_white_bg and #c3a373 text. Both
        // branches set all three properties, so the redraw after a take always replaces the
        // previous look.
        if (NumberUtils.booleanValue(orderDetail.getIsTaken())) {
            bt_get.setEnabled(false);
            bt_get.setBackgroundResource(R.drawable.round_light_grey_bg);
            bt_get.setTextColor(getResources().getColor(R.color.white));
        } else {
            bt_get.setEnabled(true);
            bt_get.setBackgroundResource(R.drawable.round_gold_corner_white_bg);
            bt_get.setTextColor(Color.parseColor("#c3a373"));
        }
    }

    private void showOrderTimes() {
        tv_order_no.setText("订单编号:" + orderDetail.getOrderId());
        tv_create_time.setText("创建时间:" + orderDetail.getCreateTime());

        // The pay, send and done times are optional. Each row is hidden when its value is null or
        // empty and made visible otherwise, so a reload can bring back a row that was hidden
        // earlier.
        String payTime = orderDetail.getPayTime();
        if (TextUtils.isEmpty(payTime)) {
            tv_pay_time.setVisibility(View.GONE);
        } else {
            tv_pay_time.setVisibility(View.VISIBLE);
            tv_pay_time.setText("付款时间:" + payTime);
        }

        String sendTime = orderDetail.getDeliverySendTime();
        if (TextUtils.isEmpty(sendTime)) {
            tv_send_time.setVisibility(View.GONE);
        } else {
            tv_send_time.setVisibility(View.VISIBLE);
            tv_send_time.setText("发货时间:" + sendTime);
        }

        String doneTime = orderDetail.getDoneTime();
        if (TextUtils.isEmpty(doneTime)) {
            tv_done_time.setVisibility(View.GONE);
        } else {
            tv_done_time.setVisibility(View.VISIBLE);
            tv_done_time.setText("成交时间:" + doneTime);
        }
    }

    private void showAmounts() {
        // Each amount is appended in its plain string form after the currency sign, with no
        // rounding or formatting here.
        tv_item_money.setText("¥" + orderDetail.getTotalItemAmount());
        tv_delivery_money.setText("¥" + orderDetail.getDeliveryFee());
        tv_order_money.setText("¥" + orderDetail.getTotalOrderAmount());
        tv_pay_money.setText("¥" + orderDetail.getPayAmount());
    }

    private void showItems() {
        List<SimpleSpecialProduct> itemsList = orderDetail.getItems();
        // Clearing first keeps a reload from appending duplicate item rows.
        ll_items.removeAllViews();
        if (itemsList != null && !itemsList.isEmpty()) {
            for (SimpleSpecialProduct item : itemsList) {
                // Inflated with attachToRoot false so the parent's layout params apply, then added
                // explicitly at the end of the loop body.
                View itemView = inflater.inflate(R.layout.layout_special_order_item, ll_items, false);
                ImageView iv_item_image = (ImageView) ViewHelper.findView(itemView, R.id.iv_item_image);
                TextView tv_item_name = (TextView) ViewHelper.findView(itemView, R.id.tv_item_name);
                TextView tv_current_price = (TextView) ViewHelper.findView(itemView, R.id.tv_current_price);
                TextView tv_item_num = (TextView) ViewHelper.findView(itemView, R.id.tv_item_num);

                // 80dp converted to pixels is requested as both the thumbnail width and height,
                // and emptyIfNull turns a null image path into an empty string before the URL is
                // built.
                int radius = DensityUtils.dpToPx(host, 80.0F);
                String imageUrl = ImageUrlUtils.getThumbnailUrl(NumberUtils.emptyIfNull(item.getImage()), radius, radius);
                PicassoManager.from(getContext())
                        .load(imageUrl)
                        .skipMemoryCache()
                        .centerCrop()
                        .placeholder(R.color.place_img_color)
                        .error(R.color.place_img_color)
                        .fit()
                        .tag(getContext())
                        .into(iv_item_image);

                tv_item_name.setText(item.getItemName());
                tv_current_price.setText("¥" + item.getPrice());
                // The price gets a ¥ prefix and the quantity an x prefix, with the quantity passed
                // through NumberUtils.intValue before concatenation.
                tv_item_num.setText("x" + NumberUtils.intValue(item.getQuantity()));
                ll_items.addView(itemView);
            }
        }
    }

    private void showCustomer() {
        // Without a customer, the section keeps its layout defaults and the call button gets no
        // listener.
        final CustomerV4 customer = orderDetail.getCustomer();
        if (customer != null) {
            ll_customer_root.setBackgroundResource(R.color.white);
            // The head image is a 40dp square thumbnail, with the default header drawable shown
            // while loading and on error.
            int radius = DensityUtils.dpToPx(host, 40.0F);
            String headImage = ImageUrlUtils.getThumbnailUrl(customer.getImage(), radius, radius);
            PicassoManager.from(getContext())
                    .load(headImage)
                    .skipMemoryCache()
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_header)
                    .error(R.drawable.ic_default_header)
                    .fit()
                    .tag(getContext())
                    .into(iv_head_image);
            tv_name.setText(customer.getName());
            tv_phone.setText(customer.getPhone());
            // Tapping call shows a yes/no confirmation, then requests CALL_PHONE with request code
            // 12 and dials only in onGranted. The phone is read from orderDetail at tap time, so
            // it follows the latest loaded details.
            iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CustomAlertDialog(getContext(), CustomAlertDialog.DialogStyle.YES_NO)
                            .setContentText("确定拨打电话:" + orderDetail.getCustomer().getPhone() + "?")
                            .setNoButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setYesButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PermissionUtils.requestPermission((Activity) getContext(),
                                            Manifest.permission.CALL_PHONE,
                                            12, new PermissionUtils.PermissionCallback() {
                                                @Override
                                                public void onGranted() {
                                                    ((MnjBaseActivity) getContext()).callPhone(orderDetail.getCustomer().getPhone());
                                                }
                                            });
                                }
                            }).show();
                }
            });
        }
    }

    private void showAddress() {
        DeliveryAddressV4 address = orderDetail.getAddress();
        if (address != null) {
            tv_address_name.setText(address.getName());
            tv_address_mobile.setText(address.getMobile());

            // City, district and address are joined without separators, and each null or empty
            // part is replaced by an empty string so the text never shows null. For example, city
            // A, no district and address B give the label followed by AB.
            String province = address.getCity();
            if (TextUtils.isEmpty(province)) {
                province = "";
            }

            String city = address.getDistrict();
            if (TextUtils.isEmpty(city)) {
                city = "";
            }

            String detail = address.getAddress();
            if (TextUtils.isEmpty(detail)) {
                detail = "";
            }

            tv_address.setText("收货地址:" + province + city + detail);
        }
    }

    private void showDelivery() {
        List<LogisticsV4> deliveryList = orderDetail.getLogistics();
        // Only the first logistics entry is shown inline. The entry row and the full-list button
        // are shown together when any entry exists and hidden together otherwise.
        if (deliveryList != null && !deliveryList.isEmpty()) {
            ll_delivery.setVisibility(View.VISIBLE);
            LogisticsV4 delivery = deliveryList.get(0);
            tv_delivery_text.setText(delivery.getDescription());
            tv_delivery_time.setText(delivery.getTime());
            bt_delivery.setVisibility(View.VISIBLE);
        } else {
            ll_delivery.setVisibility(View.GONE);
            bt_delivery.setVisibility(View.GONE);
        }
    }

    private void showStatus() {
        String orderStatus = orderDetail.getOrderStatus();
        // Unrecognised status codes leave the previous text and image in place.
        if ("DELIVERED".equals(orderStatus)) {
            tv_status_text.setText("待收货");
            iv_status_image.setImageResource(R.drawable.ic_order_to_be_received);
        } else if ("WAITING_DELIVERY".equals(orderStatus)) {
            tv_status_text.setText("待发货");
            iv_status_image.setImageResource(R.drawable.ic_order_to_be_delivered);
        } else if ("DONE".equals(orderStatus)) {
            tv_status_text.setText("已收货");
            iv_status_image.setImageResource(R.drawable.ic_order_complete);
        }
    }

    @OnClick(R.id.bt_get)
    void onClickTaken(View view) {
        // The confirmation has no title bar. Confirming sends an OrderItemV4 that carries only
        // this order's id, and setResultData's takeSpecialProductOrderByCustomer branch handles
        // the reply.
        new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                .setContentText("确定客户已领取吗?")
                .hideTitleBar()
                .setYesButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        OrderItemV4 orderItem = new OrderItemV4();
                        orderItem.setOrderId(orderId);
                        // Uses the shopId taken from the intent, which need not be the
                        // application's current shop.
                        presenter.takeSpecialProductOrderByCustomer(shopId, orderItem);
                    }
                })
                .setNoButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
