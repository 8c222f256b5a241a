/*
 * A recommended-item list row that fills an image, name, summary and price from either an
 * ItemAndSolutionListItem or a ShopImportedFirmItem, and opens a matching detail web page on tap.
 * Both set overloads load a sized image, set the texts, hide the price for device solutions, and
 * install a click listener. The listener ignores the item passed to set and instead reads the
 * object stored under the R.id.data tag, so callers must tag the view with an object of the same
 * type before any click. openDetailPage fills the page address and starts ProductH5DetailActivity
 * for a result.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.shopkeeper.ui.activity.project.ProductH5DetailActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;

import io.swagger.client.model.ItemAndSolutionListItem;
import io.swagger.client.model.ShopImportedFirmItem;

/**
 * description: 推荐项目页面的列表项条目
 */
public class ImportItemView extends RelativeLayout {

    private Context context;
    private ImageView profileImage;
    private TextView nameText, descText, priceText;
    private LinearLayout priceLayout;

    public ImportItemView(Context context) {
        this(context, null);
    }

    public ImportItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImportItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_project_introduce_item, this, true);
        profileImage = (ImageView) view.findViewById(R.id.iv_profile);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        priceLayout = (LinearLayout) view.findViewById(R.id.ll_price);
        priceText = (TextView) view.findViewById(R.id.tv_price);
    }

    public void set(ItemAndSolutionListItem item) {

        // The image is requested at 94 by 72 dp converted to pixels; the ShopImportedFirmItem
        // overload uses 96 by 72.
        String imageUrl = ImageUrlUtils.buildSizedUrl(item.getImage(),
                DensityUtils.dpToPx(context, 94),
                DensityUtils.dpToPx(context, 72));

        PicassoManager.from(getContext())
                .load(imageUrl)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_meining_product)
                .error(R.drawable.ic_default_meining_product)
                .fit()
                .tag(getContext())
                .into(profileImage);

        nameText.setText(item.getName());
        descText.setText(item.getSummary());
        // Device solutions hide the price row and push the summary to the bottom. Every other type
        // shows the price and aligns the summary to the top. Both the visibility and the gravity
        // are set on each call.
        if (ItemType.DEVICE_SOLUTION.getValue().equals(item.getType())) {
            priceLayout.setVisibility(GONE);
            descText.setGravity(Gravity.BOTTOM);
        } else {
            priceLayout.setVisibility(VISIBLE);
            priceText.setText(item.getPrice());
            descText.setGravity(Gravity.TOP);
        }
        // A new listener replaces the previous one on every set, so a reused row always reacts
        // with the latest listener.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must hold an ItemAndSolutionListItem: any other type fails the cast, and
                // a missing tag gives null and a NullPointerException at getType.
                ItemAndSolutionListItem info = (ItemAndSolutionListItem) v.getTag(R.id.data);
                // Each of the three known types opens its own page template; any other type does
                // nothing on click.
                if (ItemType.DEVICE_SOLUTION.getValue().equals(info.getType())) {
                    openDetailPage("https://social.shop.example/shopbusiness/#/plan_instrument?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", info.getId());
                } else if (ItemType.PRODUCT_SOLUTION.getValue().equals(info.getType())) {
                    openDetailPage("https://social.shop.example/shopbusiness/#/plan_product?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", info.getId());
                } else if (ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(info.getType())) {
                    openDetailPage("https://social.shop.example/shopbusiness/#/projectitem?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", info.getId());
                }

            }
        });
    }

    public void set(ShopImportedFirmItem item) {
        String imageUrl = ImageUrlUtils.buildSizedUrl(item.getImage(),
                DensityUtils.dpToPx(context, 96),
                DensityUtils.dpToPx(context, 72));

        PicassoManager.from(getContext())
                .load(imageUrl)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_meining_product)
                .error(R.drawable.ic_default_meining_product)
                .fit()
                .tag(getContext())
                .into(profileImage);

        nameText.setText(item.getName());
        descText.setText(item.getSummary());
        if (ItemType.DEVICE_SOLUTION.getValue().equals(item.getType())) {
            priceLayout.setVisibility(GONE);
            descText.setGravity(Gravity.BOTTOM);
        } else {
            priceLayout.setVisibility(VISIBLE);
            priceText.setText(item.getPrice());
            descText.setGravity(Gravity.TOP);
        }
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same tag rule as the other overload, except the tag must hold a
                // ShopImportedFirmItem.
                ShopImportedFirmItem info = (ShopImportedFirmItem) v.getTag(R.id.data);
                if (ItemType.DEVICE_SOLUTION.getValue().equals(info.getType())) {
                    openDetailPage("https://social.shop.example/shopbusiness/#/plan_instrument?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", info.getId());
                } else if (ItemType.PRODUCT_SOLUTION.getValue().equals(info.getType())) {
                    openDetailPage("https://social.shop.example/shopbusiness/#/plan_product?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", info.getId());
                } else if (ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(info.getType())) {
                    openDetailPage("https://social.shop.example/shopbusiness/#/projectitem?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", info.getId());
                }

            }
        });
    }

    /**
     * The template's three %d slots are filled, in order, with MNJApplication.getShopId(),
     * MNJApplication.getId() and the item id. The result is passed in the bundle under the key
     * "url". The cast requires the view's context to be an Activity; any other context throws
     * ClassCastException.
     */
    private void openDetailPage(String url, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("url", String.format(url, MNJApplication.getShopId(), MNJApplication.getId(), id));
        ActivityNavigator.startForResult((Activity) getContext(), ProductH5DetailActivity.class, 432, bundle);
    }

}
