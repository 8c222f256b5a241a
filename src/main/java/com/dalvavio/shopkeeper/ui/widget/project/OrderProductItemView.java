/*
 * Renders one order row in a list and turns taps on it into order actions. set(OrderListItem)
 * stores the order and fills the label, status text, image, prices, quantity and total line, then
 * asks createActions for up to two button actions chosen by the order status. Each action is an
 * inner TextActionBinder subclass; most read the shared order field only when tapped, so set()
 * must run before any tap. Actions either open another screen with a Bundle carrying the order id,
 * or confirm through a dialog and call the presenter. The presenter replies through this view's
 * BaseView methods, which forward to the hosting MnjBaseActivity and, for cancel and
 * confirm-receipt, show a toast and ask the host to refresh.
 */
package com.dalvavio.shopkeeper.ui.widget.project;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.shopkeeper.ui.activity.PayActivity;
import com.dalvavio.shopkeeper.ui.activity.imports.ConfirmOrderActivity;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.dalvavio.shopkeeper.ui.activity.project.CommentOrderActivity;
import com.dalvavio.shopkeeper.ui.activity.project.DeliveryListActivity;
import com.dalvavio.shopkeeper.ui.activity.project.OrderDetailActivity;
import com.dalvavio.shopkeeper.ui.activity.project.TextActionBinder;
import com.dalvavio.support.bean.SKOrderStatus;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.ui.widget.CustomAlertDialog.DialogStyle;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BOrderItem;
import io.swagger.client.model.OrderListItem;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.RequestOptions;

/**
 * 项目订单单项
 */
public class OrderProductItemView extends FrameLayout implements BaseView {

    private ImageView labelImage;

    private TextView labelName;

    private TextView orderStatus;

    private ImageView itemImage;

    private TextView itemName;

    private TextView faName;

    private View faLayout;

    private TextView currentPrice;

    private TextView originalPrice;

    private TextView quantity;

    private TextView totalPrice;

    private TextView firstActionButton;

    private TextView secondActionButton;

    /**
     * Order last passed to set(); the row click listener and the inner action classes read it when
     * tapped, not when bound.
     */
    private OrderListItem order;

    /**
     * Pixel width for the image request, computed once in initViews from 96 dp and passed to
     * ImageUrlUtils.getResizedUrl in set().
     */
    private int imageWidth;

    /**
     * Pixel height paired with imageWidth, computed from 72 dp.
     */
    private int imageHeight;

    /**
     * Built with this view as its BaseView, so results of cancelOrder, completeBOrder and
     * refundBOrder arrive in setResultData here.
     */
    private FirmBusinessPresenter presenter;

    public OrderProductItemView(@NonNull Context context) {
        this(context, null);
    }

    public OrderProductItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so initViews runs once per instance after super() and the
     * child views exist before set() is called.
     */
    public OrderProductItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout's children to this FrameLayout, and the
        // returned view is this, so the lookups below search this view.
        View view = View.inflate(getContext(), R.layout.adapter_order_product_item, this);
        labelImage = (ImageView) ViewHelper.findView(view, R.id.iv_label_image);
        labelName = (TextView) ViewHelper.findView(view, R.id.tv_label_name);
        orderStatus = (TextView) ViewHelper.findView(view, R.id.tv_order_status);
        itemImage = (ImageView) ViewHelper.findView(view, R.id.iv_item_image);
        itemName = (TextView) ViewHelper.findView(view, R.id.tv_item_name);
        faName = (TextView) ViewHelper.findView(view, R.id.tv_fa_name);
        faLayout = ViewHelper.findView(view, R.id.ll_fa);
        currentPrice = (TextView) ViewHelper.findView(view, R.id.tv_current_price);
        originalPrice = (TextView) ViewHelper.findView(view, R.id.tv_original_price);
        // The strike-through is added to the paint's existing flags, so the others are kept.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        quantity = (TextView) ViewHelper.findView(view, R.id.tv_num);
        totalPrice = (TextView) ViewHelper.findView(view, R.id.tv_total);
        firstActionButton = (TextView) ViewHelper.findView(view, R.id.bt1);
        secondActionButton = (TextView) ViewHelper.findView(view, R.id.bt2);
        // The int cast truncates whatever dip2px returns, so each size is a whole pixel count.
        imageWidth = (int) DensityUtils.dip2px(getContext(), 96.0F);
        imageHeight = (int) DensityUtils.dip2px(getContext(), 72.0F);
        // Created after the views so the presenter can report back through this view from the
        // first request.
        presenter = new FirmBusinessPresenter(this);
    }

    /**
     * Must be called before any tap, since the row and button listeners read order at click time;
     * calling it again with another item rebinds every field and replaces the row listener.
     */
    public void set(OrderListItem item) {
        order = item;

        // Only the single-item product type gets the project label and hides the cooperate-name
        // row; any other target type, including null, gets the case label with that row shown.
        if (ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(order.getTargetType())) {
            labelName.setText("项目");
            labelImage.setImageResource(R.drawable.ic_label_project);
            faLayout.setVisibility(GONE);
        } else {
            labelName.setText("方案");
            labelImage.setImageResource(R.drawable.ic_label_case);
            faLayout.setVisibility(VISIBLE);
        }

        // Maps the status code to a label; a null or unknown code leaves the label as the empty
        // string.
        String statusCode = order.getOrderStatus();
        String status = "";
        if (SKOrderStatus.WAIT_FOR_PAY.getCode().equals(statusCode)) {
            status = SKOrderStatus.WAIT_FOR_PAY.getLabel();
        } else if (SKOrderStatus.PAYED.getCode().equals(statusCode)) {
            status = SKOrderStatus.PAYED.getLabel();
            // Any non-empty refund status on a paid order appends the refund-in-progress suffix;
            // createActions also hides the refund button in that case.
            if (!TextUtils.isEmpty(order.getRefundStatus())) {
                status += "（退款中）";
            }
        } else if (SKOrderStatus.SHIPPED.getCode().equals(statusCode)) {
            status = SKOrderStatus.SHIPPED.getLabel();
        } else if (SKOrderStatus.DELIVERED.getCode().equals(statusCode)) {
            status = SKOrderStatus.DELIVERED.getLabel();
        } else if (SKOrderStatus.DONE.getCode().equals(statusCode)) {
            status = SKOrderStatus.DONE.getLabel();
        } else if (isInactiveStatus(statusCode)) {
            status = SKOrderStatus.CLOSED.getLabel();
        }
        orderStatus.setText(status);

        // The URL asks for an image sized to the 96×72 dp slot, and the placeholder and error
        // drawables are the same default product image.
        String image = ImageUrlUtils.getResizedUrl(order.getTargetImage(), imageWidth, imageHeight);
        PicassoManager.from(getContext())
                .load(image)
                .fit().centerCrop()
                .placeholder(R.drawable.ic_default_meining_product)
                .error(R.drawable.ic_default_meining_product)
                .fit().tag(getContext())
                .into(itemImage);

        String name = order.getTargetName();
        itemName.setText(name);

        faName.setText(order.getCooperateName());

        Double currentPriceValue = order.getTargetPrice();
        currentPrice.setText("¥" + NumberUtils.formatTwoDecimals(NumberUtils.round(NumberUtils.doubleValue(currentPriceValue))));

        Double originalPriceValue = order.getTargetOfferPrice();
        // The offer price goes into the view given a strike-through in initViews, beside the
        // current price.
        originalPrice.setText("¥" + NumberUtils.formatTwoDecimals(NumberUtils.round(NumberUtils.doubleValue(originalPriceValue))));

        // One int is used for both the "x" label and the total line, so the two counts always
        // agree.
        int quantityValue = NumberUtils.intValue(order.getQuantity());
        quantity.setText("x" + quantityValue);

        // The formatted amount string is kept because its length later bounds the enlarged span.
        String totalAmounValue = NumberUtils.formatTwoDecimals(NumberUtils.round(NumberUtils.doubleValue(order.getTotalAmount())));
        // Example: quantity 2 and a formatted total of 120.00 give "共2件商品,合计:¥120.00", before the
        // delivery-fee suffix is appended.
        String totalPriceDesc = "共" + quantityValue + "件商品,合计:¥" + totalAmounValue;
        double deliveryFee = NumberUtils.doubleValue(order.getDeliveryFee());
        // Only a fee above zero is shown as an amount; zero or a negative fee shows the
        // free-shipping text.
        if (deliveryFee > 0) {
            totalPriceDesc += "(含运费：¥" + NumberUtils.formatTwoDecimals(NumberUtils.round(deliveryFee)) + ")";
        } else {
            totalPriceDesc += "(含运费：免邮)";
        }
        Spannable spannable = (Spannable) Html.fromHtml(totalPriceDesc);
        // "合计:¥" is four characters, so adding 4 lands on the first digit; in the example above
        // the marker starts at index 6, so start is 10.
        int start = totalPriceDesc.indexOf("合计:¥") + 4;
        // With the amount 120.00 (six characters), end is 16, so the span covers exactly the
        // amount.
        int end = start + totalAmounValue.length();
        // Enlarges only the total amount, by 1.36 times, leaving the count and delivery-fee text
        // at normal size.
        spannable.setSpan(new RelativeSizeSpan(1.36f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPrice.setText(spannable);

        // Slot 0 drives the first button and slot 1 the second; a null slot hides its button.
        TextActionBinder[] actionBinders = createActions(statusCode);
        if (actionBinders[0] == null) {
            firstActionButton.setVisibility(GONE);
        } else {
            actionBinders[0].bindView();
        }

        if (actionBinders[1] == null) {
            secondActionButton.setVisibility(GONE);
        } else {
            actionBinders[1].bindView();
        }

        // Tapping anywhere on the row outside the buttons opens the order detail screen for the
        // order bound at that moment.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", order.getOrderId());
                ActivityNavigator.open(getContext(), OrderDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 判断是否为结束状态：已退款、已取消、已关闭
     */
    private boolean isInactiveStatus(String statusCode) {
        // Calling equals on the constant codes means a null statusCode simply returns false.
        return SKOrderStatus.REFUNDED.getCode().equals(statusCode)
                || SKOrderStatus.CANCELLED.getCode().equals(statusCode)
                || SKOrderStatus.CLOSED.getCode().equals(statusCode);
    }

    /**
     * 创建操作按钮
     */
    private TextActionBinder[] createActions(String statusCode) {
        // Slot 0 always targets firstActionButton and slot 1 secondActionButton; each branch below
        // fills only the slots its status needs.
        TextActionBinder[] actions = new TextActionBinder[2];

        if (SKOrderStatus.PAYED.getCode().equals(statusCode)) {
            /**
             * 已支付：显示退款,退款中不显示
             */
            if (TextUtils.isEmpty(order.getRefundStatus())) {
                // With a refund already in progress neither slot is filled, so both buttons are
                // hidden.
                actions[1] = new RefundAction(secondActionButton, "退款");
            }
        } else if (SKOrderStatus.SHIPPED.getCode().equals(statusCode)) {
            /**
             * 已发货：显示查看物流、确认收货
             */
            actions[0] = new LogisticsAction(firstActionButton, "查看物流");
            // A shipped order gets both buttons: tracking in slot 0 and confirm receipt in slot 1.
            actions[1] = new ConfirmReceiptAction(secondActionButton, "确认收货");
        } else if (SKOrderStatus.DELIVERED.getCode().equals(statusCode)) {
            /**
             * 已收货：显示申请售后、评价（未评价时）
             */
            actions[0] = new ContactServiceAction(firstActionButton, "申请售后");
            // The comment button appears only while the order is not marked as commented; the
            // after-sales button in slot 0 stays either way.
            if (!NumberUtils.booleanValue(order.getHasCommented())) {
                actions[1] = new CommentAction(secondActionButton, "评价");
            }
        } else if (SKOrderStatus.CLOSED.getCode().equals(statusCode)
                || SKOrderStatus.CANCELLED.getCode().equals(statusCode)) {
            /**
             * 订单关闭或取消，不显示操作按钮
             */
        } else if (SKOrderStatus.DONE.getCode().equals(statusCode)) {
            /**
             * 已完成：显示再来一单
             */
            actions[1] = new ReorderAction(secondActionButton, "再来一单");
        } else if (SKOrderStatus.REFUNDED.getCode().equals(statusCode)) {
            /**
             * 已退款：不显示操作按钮
             */
        } else if (SKOrderStatus.WAIT_FOR_PAY.getCode().equals(statusCode)) {
            /**
             * 待支付：显示取消订单、付款
             */
            actions[0] = new CancelOrderAction(firstActionButton, "取消订单");
            // Waiting-for-payment orders get cancel in slot 0 and pay in slot 1; any status not
            // matched above leaves both slots null.
            actions[1] = new PayAction(secondActionButton, "付款");
        }

        // Always a two-element array, even when both entries are null.
        return actions;
    }

    /**
     * The hosting context must be an MnjBaseActivity; any other context makes these casts throw
     * ClassCastException.
     */
    @Override
    public void showLoading() {
        ((MnjBaseActivity) getContext()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((MnjBaseActivity) getContext()).hideLoading();
    }

    @Override
    public void showError(String error) {
        ((MnjBaseActivity) getContext()).showError(error);
    }

    /**
     * Every result goes to the host activity first, then the three order actions get extra
     * handling here; other actions only reach the host.
     */
    @Override
    public void setResultData(String action, Object obj) {
        ((MnjBaseActivity) getContext()).setResultData(action, obj);

        // cancelOrder is matched ignoring case, while completeBOrder and refundBOrder below need
        // an exact match.
        if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.cancelOrder.toString().equalsIgnoreCase(action)) {
            ApiResult result = (ApiResult) obj;
            // A status of 1 counts as success; the host then receives "onRefresh" so the list
            // reloads with the new order status.
            if (result.getStatus().intValue() == 1) {
                ((MnjBaseActivity) getContext()).showToast("取消订单成功");
                ((MnjBaseActivity) getContext()).onResult2("onRefresh", null);
            } else {
                ((MnjBaseActivity) getContext()).showToast("取消订单失败");
            }
        } else if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.completeBOrder.toString().equals(action)) {
            ApiResult result = (ApiResult) obj;
            if (result.getStatus().intValue() == 1) {
                ((MnjBaseActivity) getContext()).showToast("确认收货成功");
                ((MnjBaseActivity) getContext()).onResult2("onRefresh", null);
            } else {
                ((MnjBaseActivity) getContext()).showToast("确认收货失败");
            }
        } else if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.refundBOrder.toString().equals(action)) {
            // The refund result gets no toast here; it is handed to the host under the
            // refundBOrder key to handle.
            ApiResult result = (ApiResult) obj;
            ((MnjBaseActivity) getContext()).onResult2(Constants.DATASET_TYPE.FIRM_BUSINESS_API.refundBOrder.toString(), result);
        }
    }

    /**
     * Bound to the second button for completed orders.
     */
    class ReorderAction extends TextActionBinder {
        public ReorderAction(TextView view, String name) {
            super(view, name);
        }

        @Override
        public void onItemClick() {
            // Any isValid other than exactly "1", including null, blocks reordering and shows a
            // single-button notice worded for a project or a case by target type.
            if (!"1".equals(order.getIsValid())) {
                String targetType = order.getTargetType();
                String targetName = "";
                if (ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(targetType)) {
                    targetName = "该项目已失效";
                } else {
                    targetName = "该方案已失效";
                }
                new CustomAlertDialog(getContext(), DialogStyle.CONFIRM)
                        .setContentText(targetName)
                        .setSingleButton()
                        .setConfirmButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                // Builds a one-item order for the same target and cooperate, sent as JSON under
                // "data" to the confirm-order screen.
                List<BOrderItem> data = new ArrayList<>();
                BOrderItem item = new BOrderItem();
                item.setTargetId(order.getTargetId());
                item.setTargetType(order.getTargetType());
                // Always reorders quantity 1, whatever quantity the original order had.
                item.setQuantity(1);
                item.setCooperateId(order.getCooperateId());
                data.add(item);

                Bundle bundle = new Bundle();
                bundle.putString("data", JsonUtils.toJson(data));
                ActivityNavigator.open(getContext(), ConfirmOrderActivity.class, bundle);
            }
        }
    }

    /**
     * Bound to the second button for delivered orders not yet commented on.
     */
    class CommentAction extends TextActionBinder {
        public CommentAction(TextView view, String name) {
            super(view, name);
        }

        @Override
        public void onItemClick() {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order.getOrderId());
            bundle.putString("name", order.getTargetName());
            bundle.putString("image", order.getTargetImage());
            // Opened through openFromActivity, so the context must be an Activity or this cast
            // throws.
            ActivityNavigator.openFromActivity((Activity) getContext(), CommentOrderActivity.class, bundle);
        }

        @Override
        public void bindView() {
            // Runs the base binding first, then overrides its colours with the golden style;
            // textView is the view held by TextActionBinder.
            super.bindView();
            if (textView != null) {
                textView.setTextColor(getResources().getColor(R.color.theme_golden));
                textView.setBackgroundResource(R.drawable.round_gold_corner_white_bg);
            }
        }
    }

    class ConfirmReceiptAction extends TextActionBinder {
        public ConfirmReceiptAction(TextView view, String name) {
            super(view, name);
        }

        @Override
        public void onItemClick() {
            // The receipt is confirmed only after the user picks yes; the outcome comes back in
            // setResultData as completeBOrder.
            new CustomAlertDialog(getContext(), DialogStyle.YES_NO)
                    .setContentText("你确定要收货吗?")
                    .setNoButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setYesButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.completeBOrder(order.getOrderId());
                        }
                    })
                    .show();
        }

        /**
         * Same golden restyle as CommentAction, marking this as the main action.
         */
        @Override
        public void bindView() {
            super.bindView();
            if (textView != null) {
                textView.setTextColor(getResources().getColor(R.color.theme_golden));
                textView.setBackgroundResource(R.drawable.round_gold_corner_white_bg);
            }
        }
    }

    /**
     * Bound to the first button for shipped orders and opens the delivery list for the order id.
     */
    class LogisticsAction extends TextActionBinder {
        public LogisticsAction(TextView view, String name) {
            super(view, name);
        }

        @Override
        public void onItemClick() {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order.getOrderId());
            ActivityNavigator.open(getContext(), DeliveryListActivity.class, bundle);
        }
    }

    /**
     * Bound to the second button for orders waiting for payment.
     */
    class PayAction extends TextActionBinder {
        public PayAction(TextView view, String name) {
            super(view, name);
        }

        @Override
        public void onItemClick() {
            Bundle bundle = new Bundle();
            // Without a bound order the payment screen is opened with an empty Bundle.
            if (null != order) {
                bundle.putString("order_id", order.getOrderId());
                // The amount is the Double concatenated into a string, so 120.5 becomes "120.5"
                // and a null total becomes "null".
                bundle.putString("amount", "" + order.getTotalAmount());
            }
            ActivityNavigator.open(getContext(), PayActivity.class, bundle);
        }

        @Override
        public void bindView() {
            super.bindView();
            if (textView != null) {
                textView.setTextColor(getResources().getColor(R.color.theme_golden));
                textView.setBackgroundResource(R.drawable.round_gold_corner_white_bg);
            }
        }
    }

    /**
     * Bound to the first button for orders waiting for payment.
     */
    class CancelOrderAction extends TextActionBinder {
        public CancelOrderAction(TextView view, String name) {
            super(view, name);
        }

        @Override
        public void onItemClick() {
            // Cancelling runs only after the user picks yes; setResultData shows the outcome and
            // asks the host to refresh.
            new CustomAlertDialog(getContext(), DialogStyle.YES_NO)
                    .setContentText("你是否要取消该订单?")
                    .setNoButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setYesButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.cancelOrder(order.getOrderId());
                        }
                    })
                    .show();
        }
    }

    /**
     * Bound to the first button for delivered orders; the chat screen gets a fixed user id and
     * title and no order data.
     */
    class ContactServiceAction extends TextActionBinder {
        public ContactServiceAction(TextView view, String name) {
            super(view, name);
        }

        @Override
        public void onItemClick() {
            Bundle bundle = new Bundle();
            bundle.putString("userId", "CS0001");
            bundle.putString("title", "星禾客服");
            ActivityNavigator.open(getContext(), ShopKeeperEMChatActivity.class, bundle);
        }
    }

    /**
     * Bound only when the order is paid and no refund is in progress.
     */
    class RefundAction extends TextActionBinder {
        public RefundAction(TextView view, String name) {
            super(view, name);
        }

        @Override
        public void onItemClick() {
            // The status is read again at tap time rather than taken from when the button was
            // bound.
            String orderStatus = order.getOrderStatus();
            // A paid order gets a yes/no confirm that calls refundBOrder; the result is passed on
            // to the host in setResultData.
            if (SKOrderStatus.PAYED.getCode().equals(orderStatus)) {
                new CustomAlertDialog(getContext(), DialogStyle.YES_NO)
                        .setContentText("你是否要申请退款?")
                        .setNoButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setYesButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.refundBOrder(order.getOrderId());
                            }
                        })
                        .show();
            } else {
                // Any other status shows the firm's phone number and offers to call it instead of
                // refunding in the app.
                new CustomAlertDialog(getContext(), DialogStyle.YES_NO)
                        .setContentText("请联系厂商协商退款" +
                                "\n联系电话:" + order.getFirmTel())
                        .setNoButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setYesButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new RequestOptions().failureHandler = new RequestOptions.FailureHandler() {
                                    @Override
                                    public boolean handle(RetrofitError retrofitError, RequestOptions request) {
                                        return true;
                                    }
                                };
                                // Needs the context to be an Activity; callPhone is placed only
                                // from onGranted, once CALL_PHONE is granted for request code 12.
                                PermissionUtils.requestPermission((Activity) getContext(), Manifest.permission.CALL_PHONE, 12, new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        ((MnjBaseActivity) getContext()).callPhone(order.getFirmTel());
                                    }
                                });
                            }
                        })
                        .show();
            }
        }
    }
}
