/*
 * Binds one order list item. It fills the item with a kind label, a status text, a thumbnail, a
 * name and summary, an optional action button, and a click on the whole item. The constructor
 * inflates the layout, caches the child views and works out the thumbnail size in pixels. set()
 * must run before any click. It stores the order in a field, and every listener reads that field
 * when clicked, so a reused view acts on its latest order. The action button either opens
 * CommentOrderActivity for approved, uncommented orders or PayActivity for orders waiting for
 * payment. Otherwise it is hidden.
 */
package com.dalvavio.shopkeeper.ui.widget.project;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.shopkeeper.ui.activity.PayActivity;
import com.dalvavio.shopkeeper.ui.activity.project.CommentOrderActivity;
import com.dalvavio.shopkeeper.ui.activity.project.ProductH5DetailActivity;
import com.dalvavio.support.bean.SKOrderStatus;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.OrderListItem;

import org.json.JSONObject;

public class OrderDeviceItemView extends FrameLayout {

    private ImageView labelImage;
    private TextView labelName;
    private TextView status;
    private ImageView instrumentImage;
    private TextView instrumentName;
    private TextView instrumentDesc;
    private TextView actionButton;
    /**
     * Replaced on each set(); the click listeners read it through OrderDeviceItemView.this rather
     * than capturing the argument.
     */
    private OrderListItem order;

    public OrderDeviceItemView(@NonNull Context context) {
        this(context, null);
    }

    public OrderDeviceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDeviceItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View root = View.inflate(getContext(), R.layout.adapter_order_instrument_item, this);
        labelName = ViewHelper.findView(root, R.id.tv_label_name);
        labelImage = ViewHelper.findView(root, R.id.iv_label_image);
        status = ViewHelper.findView(root, R.id.tv_status);
        instrumentImage = ViewHelper.findView(root, R.id.iv_instrument_image);
        instrumentName = ViewHelper.findView(root, R.id.tv_instrument_name);
        instrumentDesc = ViewHelper.findView(root, R.id.tv_instrument_desc);
        actionButton = ViewHelper.findView(root, R.id.bt2);
        // The 96×72 dp thumbnail box is turned into pixels once here and reused on every set() to
        // request a sized image URL.
        imageWidth = DensityUtils.dpToPx(getContext(), 96.0F);
        imageHeight = DensityUtils.dpToPx(getContext(), 72.0F);
    }

    private int imageWidth;
    private int imageHeight;

    public void set(OrderListItem order) {
        this.order = order;
        // Any target type other than DEVICE_SOLUTION, including null, counts as a project and gets
        // the project label and icon.
        boolean isDesign = !ItemType.DEVICE_SOLUTION.getValue().equals(order.getTargetType());
        if (isDesign) {
            labelName.setText("项目");
            labelImage.setImageResource(R.drawable.ic_label_project);
        } else {
            labelName.setText("方案");
            labelImage.setImageResource(R.drawable.ic_label_case);
        }
        // Each known status code maps to its enum description, except PAYED, which gets a fixed
        // literal instead. An unknown or null code leaves orderStatusDesc null, and setText(null)
        // shows an empty status.
        String orderStatusCode = order.getOrderStatus();
        String orderStatusDesc = null;
        if (SKOrderStatus.PENDING.getCode().equals(orderStatusCode)) {
            orderStatusDesc = SKOrderStatus.PENDING.getDesc();
        } else if (SKOrderStatus.REFUSED.getCode().equals(orderStatusCode)) {
            orderStatusDesc = SKOrderStatus.REFUSED.getDesc();
        } else if (SKOrderStatus.APPROVED.getCode().equals(orderStatusCode)) {
            orderStatusDesc = SKOrderStatus.APPROVED.getDesc();
        } else if (SKOrderStatus.WAIT_FOR_PAY.getCode().equals(orderStatusCode)) {
            orderStatusDesc = SKOrderStatus.WAIT_FOR_PAY.getDesc();
        } else if (SKOrderStatus.PAYED.getCode().equals(orderStatusCode)) {
            orderStatusDesc = "已付定金";
        } else if (SKOrderStatus.CANCELLED.getCode().equals(orderStatusCode)) {
            orderStatusDesc = SKOrderStatus.CANCELLED.getDesc();
        } else if (SKOrderStatus.CLOSED.getCode().equals(orderStatusCode)) {
            orderStatusDesc = SKOrderStatus.CLOSED.getDesc();
        } else if (SKOrderStatus.DONE.getCode().equals(orderStatusCode)) {
            orderStatusDesc = SKOrderStatus.DONE.getDesc();
        }
        status.setText(orderStatusDesc);

        String targetImage = order.getTargetImage();
        // The thumbnail is requested at the pixel size from initViews, then fit and center-cropped
        // into the image view. The default product drawable shows both while loading and on
        // failure.
        String targetImageUrl = ImageUrlUtils.getThumbnailUrl(targetImage, imageWidth, imageHeight);
        PicassoManager.from(getContext())
                .load(targetImageUrl)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_meining_product)
                .error(R.drawable.ic_default_meining_product)
                .fit()
                .tag(getContext())
                .into(instrumentImage);
        String name = order.getTargetName();
        instrumentName.setText(name);
        String desc = order.getTargetSummary();
        instrumentDesc.setText(desc);
        Boolean hasCommented = this.order.getHasCommented();
        // Approved orders not yet commented show the comment action. Every other status falls
        // through to the payment check.
        if (SKOrderStatus.APPROVED.getCode().equals(orderStatusCode) && !NumberUtils.booleanValue(hasCommented)) {
            actionButton.setText("评价");
            // Visibility is set back to VISIBLE because an earlier binding of this reused view may
            // have set it to GONE.
            actionButton.setVisibility(VISIBLE);
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", OrderDeviceItemView.this.order.getOrderId());
                    bundle.putString("name", OrderDeviceItemView.this.order.getTargetName());
                    bundle.putString("image", OrderDeviceItemView.this.order.getTargetImage());
                    // The comment screen gets the order id, target name and image. The context
                    // must be an Activity for this cast.
                    ActivityNavigator.navigate((Activity) getContext(), CommentOrderActivity.class, bundle);
                }
            });
        } else {
            //待支付
            if (SKOrderStatus.WAIT_FOR_PAY.getCode().equals(orderStatusCode)) {
                actionButton.setText("付款");
                actionButton.setVisibility(VISIBLE);
                actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", OrderDeviceItemView.this.order.getOrderId());
                        // The total is formatted to two decimals and concatenated with "" to be
                        // stored as a String.
                        bundle.putString("amount", "" + NumberUtils.formatTwoDecimals(OrderDeviceItemView.this.order.getTotalAmount()));
                        JSONObject jsonObject = new JSONObject();
                        try {
                            Integer id = OrderDeviceItemView.this.order.getTargetId();
                            // The page URL fills three %d slots with the shop id, the shopkeeper
                            // id and the order's target id. The same URL is built for the
                            // whole-item click below.
                            jsonObject.put("url",
                                    String.format("https://social.shop.example/shopbusiness/#/plan_instrument?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android",
                                            MNJApplication.getShopId(),
                                            MNJApplication.getId(),
                                            id));
                            jsonObject.put("id", "" + id);
                            jsonObject.put("share", true);
                            jsonObject.put("isShowTopBar", false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        bundle.putString("order_detail_data", jsonObject.toString());


                        // Only device-solution targets get an order_detail_action extra. For other
                        // types PayActivity gets no such key.
                        if (ItemType.DEVICE_SOLUTION.getValue().equals(OrderDeviceItemView.this.order.getTargetType())) {
                            bundle.putString("order_detail_action", "com.dalvavio.shopkeeper.intent.action.DEVICE_SOLUTION_DEPOSIT_PAY_DETAIL");
                        }
                        // This path uses startActivity with a plain Context, unlike the comment
                        // path, which needs an Activity.
                        ActivityNavigator.startActivity(getContext(), PayActivity.class, bundle);
                    }
                });
            } else {
                // Hiding the button covers every status except approved-uncommented and
                // wait-for-pay. Its previous click listener stays attached but cannot be tapped
                // while hidden.
                actionButton.setVisibility(GONE);
            }
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = new Bundle();

                arguments.putString("url", String.format("https://social.shop.example/shopbusiness/#/plan_instrument?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android",
                        MNJApplication.getShopId(),
                        MNJApplication.getId(),
                        OrderDeviceItemView.this.order.getTargetId()));
                // The detail page is opened for a result with request code 432, so the context
                // must be an Activity whose result handling is outside this view.
                ActivityNavigator.navigateForResult((Activity) getContext(), ProductH5DetailActivity.class, 432, arguments);
            }
        });
    }
}
