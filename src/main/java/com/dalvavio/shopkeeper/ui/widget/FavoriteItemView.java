/*
 * Shows one favorited item from a Favorite model: its image, its name, and either a summary with a
 * price or a plain summary. The whole row is greyed with an invalid marker when the item's status
 * is false. bind sets visibility, colours and padding on every call, so recycled rows carry none
 * of them over. setData is bind with the unselected layout. The select frame and icon are exposed
 * through getters so the caller can attach selection behaviour.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;

import io.swagger.client.model.Favorite;

public class FavoriteItemView extends RelativeLayout {
    /**
     * The constructor's context, used for inflation and for dp-to-pixel conversion.
     */
    private Context context;
    private ImageView projectPic, invalidIcon, selectIcon;
    private TextView nameText, descText, amountText, projectDescText;
    private FrameLayout selectLayout;
    private View rightLayout;

    public FavoriteItemView(Context context) {
        this(context, null);
    }

    public FavoriteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.adapter_favorite_item, this, true);
        bindViews();
    }

    private void bindViews() {
        projectPic = (ImageView) findViewById(R.id.iv_project_pic);
        nameText = (TextView) findViewById(R.id.tv_project_name);
        descText = (TextView) findViewById(R.id.tv_desc);
        amountText = (TextView) findViewById(R.id.tv_project_amount);
        projectDescText = (TextView) findViewById(R.id.tv_project_desc);
        selectLayout = (FrameLayout) findViewById(R.id.fl_select_project);
        selectIcon = (ImageView) findViewById(R.id.iv_select_project);
        invalidIcon = (ImageView) findViewById(R.id.iv_invalid);
        rightLayout = findViewById(R.id.ll_right);
    }

    public void bind(Favorite favorite, boolean isSelected) {
        nameText.setText(favorite.getTargetName());

        // Requests an image sized 68 by 68 dp, converted to pixels, and center-crops it into the
        // view. The placeholder also serves as the error image. Tagging with the context lets
        // Picasso pause or cancel this screen's requests together.
        PicassoManager.from(getContext())
                .load(ImageUrlUtils.buildSizedUrl("" + favorite.getTargetImage(),
                        DensityUtils.dpToPx(context, 68),
                        DensityUtils.dpToPx(context, 68)))
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_meining_product)
                .error(R.drawable.ic_default_meining_product)
                .fit()
                .tag(getContext())
                .into(projectPic);

        // Only single product items show the summary in descText plus a ￥-prefixed price. Every
        // other target type hides both with GONE and shows the summary in projectDescText instead.
        if (ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(favorite.getTargetType())) {
            descText.setVisibility(VISIBLE);
            amountText.setVisibility(VISIBLE);
            projectDescText.setVisibility(GONE);

            descText.setText(favorite.getSummary());
            amountText.setText("￥" + favorite.getTargetPrice());
        } else {
            descText.setVisibility(GONE);
            amountText.setVisibility(GONE);

            projectDescText.setText(favorite.getSummary());
            projectDescText.setVisibility(VISIBLE);
        }
        // A true status means a valid favorite shown in normal colours. False greys all four texts
        // with one colour and shows the invalid icon.
        if (favorite.getStatus()) {
            invalidIcon.setVisibility(GONE);

            descText.setTextColor(Color.parseColor("#666666"));
            amountText.setTextColor(Color.parseColor("#c3a373"));
            nameText.setTextColor(Color.parseColor("#333333"));
            projectDescText.setTextColor(Color.parseColor("#666666"));
        } else {
            descText.setTextColor(Color.parseColor("#FFBDBDBD"));
            nameText.setTextColor(Color.parseColor("#FFBDBDBD"));
            amountText.setTextColor(Color.parseColor("#FFBDBDBD"));
            projectDescText.setTextColor(Color.parseColor("#FFBDBDBD"));

            invalidIcon.setVisibility(VISIBLE);
        }

        if (isSelected) {
            // Selected rows get a negative right padding of 20 dp, unselected ones 12 dp. The
            // padding is reset on each bind.
            rightLayout.setPadding(0, 0, -DensityUtils.dpToPx(context, 20), 0);
        } else {
            rightLayout.setPadding(0, 0, DensityUtils.dpToPx(context, 12), 0);
        }

    }

    /**
     * Always binds with isSelected false, so the right padding is the 12 dp one.
     */
    public void setData(Favorite data) {
        bind(data, false);
    }

    public FrameLayout getFlSelectProject() {
        return this.selectLayout;
    }

    public ImageView getIvSelectProject() {
        return this.selectIcon;
    }
}
