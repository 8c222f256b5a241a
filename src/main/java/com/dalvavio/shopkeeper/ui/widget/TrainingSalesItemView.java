/*
 * Row for one purchased order solution. It shows the product image and name, the total training
 * and shop-sales session counts, and a delivery status for product solutions. set binds an
 * OrderSolutionInfo in three ways. Total counts decide whether the counts and apply buttons appear
 * at all. Left counts decide whether the buttons look active and react to clicks. A tap on the row
 * opens the solution detail screen. Every listener is created fresh per bind and captures that
 * bind's info and flags.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.imports.ApplyShopSaleActivity;
import com.dalvavio.shopkeeper.ui.activity.imports.ApplyShopSaleOrTrainingActivity;
import com.dalvavio.shopkeeper.ui.activity.imports.ApplyTrainActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;

import io.swagger.client.model.OrderSolutionInfo;

public class TrainingSalesItemView extends RelativeLayout {

    /**
     * Constructor context, later cast to Activity for navigation, so the row must be built with an
     * Activity context.
     */
    private Context context;
    private ImageView productImage;
    private TextView productName, trainingCount, saleCount, logisticsStatus;
    private TextView applyTrainingButton, applySaleButton;
    public TrainingSalesItemView(Context context) {
        this(context, null);
    }

    public TrainingSalesItemView(Context context, AttributeSet attrs ) {
        this(context, attrs, 0);
    }

    public TrainingSalesItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, the returned view is this row, so lookups on it find the
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.apply_training_item, this, true);
        productImage = (ImageView) view.findViewById(R.id.product_image);
        productName = (TextView) view.findViewById(R.id.product_name);
        trainingCount = (TextView) view.findViewById(R.id.training_count);
        saleCount = (TextView) view.findViewById(R.id.sale_count);
        logisticsStatus = (TextView) view.findViewById(R.id.logistics_status);
        applyTrainingButton = (TextView) view.findViewById(R.id.apply_training);
        applySaleButton = (TextView) view.findViewById(R.id.apply_sale);
    }

    public void set(final OrderSolutionInfo info) {
        productName.setText(info.getTargetName());

        // The == 0 test below unboxes this Integer and compares it to an int, so it compares
        // values rather than references.
        Integer trainingTotalTimes = NumberUtils.intValue(info.getTrainingTotalTimes());
        if (trainingTotalTimes == 0) {
            // INVISIBLE keeps the count's and button's space, so the row layout stays stable when
            // there are no training sessions.
            trainingCount.setVisibility(INVISIBLE);
            applyTrainingButton.setVisibility(INVISIBLE);
        } else {
            trainingCount.setVisibility(VISIBLE);
            applyTrainingButton.setVisibility(VISIBLE);
            // Example: a total of 3 shows "培训3次".
            trainingCount.setText("培训" + NumberUtils.intValue(trainingTotalTimes)+"次");
        }

        Integer saleTotalTime = NumberUtils.intValue(info.getSalesTotalTimes());
        if (saleTotalTime == 0) {
            saleCount.setVisibility(INVISIBLE);
            // Unlike the training button, the sale button uses GONE, so its space is released and
            // neighbouring views can move.
            applySaleButton.setVisibility(GONE);
        } else {
            saleCount.setVisibility(VISIBLE);
            applySaleButton.setVisibility(VISIBLE);
            saleCount.setText("店销" + NumberUtils.intValue(saleTotalTime)+"次");
        }

        // The image is requested at 96dp by 72dp in pixels, with the default product drawable as
        // placeholder and error image.
        PicassoManager.from(getContext()).load(ImageUrlUtils.getImageUrl(info.getTargetImage() + "", DensityUtils.dpToPx(this.context, 96), DensityUtils.dpToPx(this.context, 72))).
                fit().centerCrop().placeholder(R.drawable.ic_default_meining_product).error(R.drawable.ic_default_meining_product).fit().
                tag(getContext()).into(productImage);

        // Only the target type "PRODUCT_SOLUTION" shows the delivery status. Putting the constant
        // first makes a null type count as false.
        final boolean isProductSolution = "PRODUCT_SOLUTION".equals(info.getTargetType());

        if (isProductSolution) {
            logisticsStatus.setVisibility(VISIBLE);

            String deliveryStatus = info.getDeliveryStatus();
            logisticsStatus.setText(deliveryStatus);
        } else {
            logisticsStatus.setVisibility(INVISIBLE);
        }

        // Computed once per bind and declared final so the click listeners below can capture them.
        final boolean isSaleLeftTimeZero, isTrainLeftTimesZero;
        Integer saleLeftTimes = NumberUtils.intValue(info.getSalesLeftTimes());
        isSaleLeftTimeZero = (saleLeftTimes == 0) ? true : false;
        Integer trainLeftTimes = NumberUtils.intValue(info.getTrainingLeftTimes());
        isTrainLeftTimesZero = (trainLeftTimes == 0) ? true : false;
        if (isTrainLeftTimesZero) {
            // With no training left, the button uses the same colour at 0x66 alpha (about 40%
            // opacity) and a non-click background. Both branches set colour and background, so a
            // reused row never keeps the other look.
            applyTrainingButton.setTextColor(Color.parseColor("#66c3a373"));
            applyTrainingButton.setBackgroundResource(R.drawable.apply_training_noclick_bg);
        } else {
            applyTrainingButton.setTextColor(Color.parseColor("#c3a373"));
            applyTrainingButton.setBackgroundResource(R.drawable.apply_training_bg);
        }
        if (isSaleLeftTimeZero) {
            applySaleButton.setTextColor(Color.parseColor("#66c3a373"));
            applySaleButton.setBackgroundResource(R.drawable.apply_training_noclick_bg);
        } else {
            applySaleButton.setTextColor(Color.parseColor("#c3a373"));
            applySaleButton.setBackgroundResource(R.drawable.apply_training_bg);
        }
        applyTrainingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays clickable when no sessions are left; this check just makes the
                // click do nothing.
                if (!isTrainLeftTimesZero) {
                    //申请培训
                    BundleWrapper bundle = new BundleWrapper();
                    bundle.putInt("ids", info.getTargetId());
                    bundle.putString("order_id", info.getOrderId());
                    ActivityNavigator.startActivity((Activity) context, ApplyTrainActivity.class, bundle);
                }
            }
        });
        applySaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the training button: with no sales left, the click does nothing.
                if (!isSaleLeftTimeZero) {
                    //申请店销
                    BundleWrapper bundle = new BundleWrapper();
                    bundle.putInt("ids", info.getTargetId());
                    bundle.putString("order_id", info.getOrderId());
                    ActivityNavigator.startActivity((Activity) context, ApplyShopSaleActivity.class, bundle);
                }
            }
        });

        // Both branches build the same bundle (id, type, order_id) and open the same screen, so
        // the product-solution flag does not change where a row tap leads.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isProductSolution) {
                    //产品套餐详情页面
                    BundleWrapper bundle = new BundleWrapper();
                    bundle.putInt("id", info.getTargetId());
                    bundle.putString("type", info.getTargetType());
                    bundle.putString("order_id", info.getOrderId());
                    ActivityNavigator.startActivity((Activity) context, ApplyShopSaleOrTrainingActivity.class, bundle);
                } else {
                    BundleWrapper bundle = new BundleWrapper();
                    bundle.putInt("id", info.getTargetId());
                    bundle.putString("type", info.getTargetType());
                    bundle.putString("order_id", info.getOrderId());
                    ActivityNavigator.startActivity((Activity) context, ApplyShopSaleOrTrainingActivity.class, bundle);
                }
            }
        });


    }


}
