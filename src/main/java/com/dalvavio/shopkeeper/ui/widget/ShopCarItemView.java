/*
 * Shows one shopping-cart service entry as a card. Each constructor ends up inflating the card
 * layout into this view and caching its children, and bindItem then fills them from a
 * ServiceSimpleItem. The editable flag switches between two modes. Editable shows the add area and
 * the arrow, and makes the plan row open a plan-choosing screen with the item serialized as JSON.
 * Read-only shows the amount area and removes that click handler. setData is the read-only
 * shortcut, and the select-project frame and icon are exposed so a host can attach its own
 * handling.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.imports.ChoosePlanDialogActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.PicassoManager;

import io.swagger.client.model.ServiceSimpleItem;

public class ShopCarItemView extends RelativeLayout {

    private Context context;
    private ImageView productPic, arrowIcon, invalidIcon;
    private TextView projectName, numbersText,projectAmount,countText;
    private LinearLayout planLayout;
    private RelativeLayout amountLayout,addLayout;
    private View rightLayout;
    private boolean expanded = false;
    private FrameLayout selectProjectLayout;
    private ImageView selectProjectIcon;



    public ShopCarItemView(Context context) {
        this(context, null);
    }

    public ShopCarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated once per instance whichever
     * constructor is used.
     */
    public ShopCarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Must run after the inflate in initView, because before that the children do not exist and
     * every lookup returns null.
     */
    private void findViews() {
        productPic = (ImageView)findViewById(R.id.iv_project_pic);
        projectName = (TextView)findViewById(R.id.tv_project_name);
        arrowIcon = (ImageView) findViewById(R.id.arrow_iv);
        numbersText = (TextView)findViewById(R.id.tv_numbers);
        projectAmount = (TextView) findViewById(R.id.tv_project_amount);
        countText = (TextView)findViewById(R.id.tv_count);
        planLayout = (LinearLayout)findViewById(R.id.ll_plan);
        amountLayout = (RelativeLayout)findViewById(R.id.rl_amount);
        addLayout = (RelativeLayout)findViewById(R.id.rl_add);
        selectProjectLayout = (FrameLayout)findViewById(R.id.fl_select_project);
        selectProjectIcon = (ImageView)findViewById(R.id.iv_select_project);
        invalidIcon = (ImageView)findViewById(R.id.iv_invalid);
        rightLayout = findViewById(R.id.ll_right);
    }

    private void initView() {
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // findViews can find them on this.
        LayoutInflater.from(context).inflate(R.layout.adapter_shop_car_item, this, true);
        findViews();
    }

    /**
     * Both branches below set visibility, the plan-row listener and the right padding. A reused
     * view bound again in the other mode therefore keeps no leftover state from the earlier bind.
     */
    public void bindItem(final ServiceSimpleItem item, boolean editable) {
        projectName.setText(item.getName());
        numbersText.setText(item.getName());
        projectAmount.setText(item.getOnlinePrice()+"");
        countText.setText("x5");
        // The image is requested at 68dp converted to pixels in both dimensions, and the default
        // project drawable serves as both placeholder and error image. Tagging with the context
        // groups the request with the other loads of that screen.
        PicassoManager.from(getContext()).load(ImageUrlUtils.getImageUrl(item.getImgId() + "", DensityUtils.dpToPx(context, 68), DensityUtils.dpToPx(context, 68))).fit().centerCrop().placeholder(R.drawable.ic_default_project).
                error(R.drawable.ic_default_project).fit().tag(getContext()).into(productPic);

         if (editable) {
                addLayout.setVisibility(VISIBLE);
                arrowIcon.setVisibility(VISIBLE);
                amountLayout.setVisibility(GONE);
                planLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        expanded = false;
                        // Rotates the arrow from 180 to 360 degrees around its own centre over 200
                        // ms. Fill-after keeps it at the end angle instead of snapping back.
                        RotateAnimation rotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(200);
                        rotate.setInterpolator(new LinearInterpolator());
                        rotate.setFillAfter(true);
                        rotate.setFillEnabled(true);
                        arrowIcon.startAnimation(rotate);
                        Bundle bundle = new Bundle();
                        // The whole item travels as a JSON string under the key "data", and the
                        // receiving screen has to parse it back.
                        bundle.putString("data", JsonUtils.toJson(item));
                        // The context is cast to Activity here, so this view must be created with
                        // an Activity context or the click throws ClassCastException.
                        ActivityNavigator.startActivity((Activity) getContext(), ChoosePlanDialogActivity.class, bundle);
                    }
                });
            // Editable mode uses a negative right padding of 20dp, while read-only mode uses a
            // positive 12dp.
            rightLayout.setPadding(0,0,-DensityUtils.dpToPx(context, 20),0);
            } else {
                addLayout.setVisibility(GONE);
                amountLayout.setVisibility(VISIBLE);
                arrowIcon.setVisibility(GONE);
                // Clearing the listener matters for reused views, because a listener from an
                // earlier editable bind would otherwise still open the plan screen.
                planLayout.setOnClickListener(null);
                rightLayout.setPadding(0,0,DensityUtils.dpToPx(context, 12),0);
            }

    }

    public void setData(ServiceSimpleItem item) {
        bindItem(item, false);
    }

    /**
     * This view never sets a listener on the frame; callers attach selection handling through this
     * getter.
     */
    public FrameLayout getFlSelectProject() {
        return selectProjectLayout;
    }

    public ImageView getIvSelectProject() {
        return selectProjectIcon;
    }
}
