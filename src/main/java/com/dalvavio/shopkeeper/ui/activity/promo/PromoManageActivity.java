/*
 * Lists a shop's promotions and sends each tapped row to a detail or editor screen chosen by the
 * promotion's type string. initParams reads the promotion id from the launching intent and builds
 * the presenter. beginLoading asks that presenter for the list using promoId and the inherited
 * paging fields. bindItem fills each row from the PromotionItem stored in the row's tag and
 * installs the click handler. The list reloads when a screen started with request code 100 returns
 * any result other than RESULT_CANCELED, and also whenever the registered SyncEvent receives an
 * event.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.events.SyncEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.PromotionItem;

import java.util.ArrayList;

public class PromoManageActivity extends ShopKeeperBaseActivity {
    /**
     * Null until initParams assigns it, and beginLoading calls it without a check, so a load
     * before initParams would fail.
     */
    protected ShopPresenter presenter;

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initParams() {

        Intent intent = getIntent();
        // A missing "id" extra yields 0, which is passed to the presenter unchanged.
        promoId = intent.getIntExtra("id", 0);
        presenter = new ShopPresenter(this);

    }

    @Override
    protected void initViews() {
        setTopBarCenterText("活动管理");
    }

    /**
     * Set only from the intent in initParams; it is the first argument of every load request.
     */
    protected int promoId;

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.adapter_activity_manage_item_view, parent,
            false);

        return new ItemViewHolder(v);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The row's data is read from the R.id.data tag rather than by position, so the tag has to
        // be set before bindItem runs or the name lookup below fails on null.
        final PromotionItem mPromotionItem = (PromotionItem) holder.itemView.getTag(R.id.data);
        TextView desc = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_activity_desc);
        TextView time = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_activity_end_time);
        TextView name = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_mid_promo_name);
        TextView status = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_status);
        ImageView img = (ImageView) ViewHelper.findView(holder.itemView, R.id.iv_activity);
        RelativeLayout rlStatus = (RelativeLayout) ViewHelper.findView(holder.itemView, R.id.rl_status);
        View flRoot = ViewHelper.findView(holder.itemView, R.id.fl_root);
        View rlRoot = ViewHelper.findView(holder.itemView, R.id.rl_root);

        // Only the last row draws the bottom line on its outer frame, with a transparent inner
        // layout; every other row draws it on the inner layout over a white frame. Both views are
        // set in each branch because a recycled holder keeps the backgrounds of the row it showed
        // before.
        if (position == createAdapter().getItemCount() - 1) {
            rlRoot.setBackgroundResource(android.R.color.transparent);
            flRoot.setBackgroundResource(R.drawable.bottom_line);
        } else {
            rlRoot.setBackgroundResource(R.drawable.bottom_line);
            flRoot.setBackgroundResource(R.color.white);
        }

        // desc always receives the name; the branches below only decide whether desc or the
        // separate name field is visible.
        desc.setText(mPromotionItem.getName());
        String dateStr = mPromotionItem.getDateStr();
        // With no date string only the name field shows and time and desc are hidden; with a date,
        // desc (holding the name) and the time show while the name field is hidden.
        if (TextUtils.isEmpty(dateStr)) {
            time.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            desc.setVisibility(View.GONE);
            name.setText(mPromotionItem.getName());
        } else {
            time.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
            desc.setVisibility(View.VISIBLE);
            name.setText(mPromotionItem.getName());
            time.setText(dateStr);
        }
        // Only status -1 gets grey text on the grey background; -2, 1, 2 and every other value end
        // up with white text on the yellow background.
        if (mPromotionItem.getStatus() == -2) {
            rlStatus.setBackgroundResource(R.drawable.bg_activity_yellow);
            status.setTextColor(Color.WHITE);
        } else if (mPromotionItem.getStatus() == -1) {
            status.setTextColor(getResources().getColor(R.color.light_grey_d7));
            rlStatus.setBackgroundResource(R.drawable.bg_activity_gray);
        } else if (mPromotionItem.getStatus() == 1) {
            status.setTextColor(Color.WHITE);
            rlStatus.setBackgroundResource(R.drawable.bg_activity_yellow);
        } else if (mPromotionItem.getStatus() == 2) {
            status.setTextColor(Color.WHITE);
            rlStatus.setBackgroundResource(R.drawable.bg_activity_yellow);
        } else {
            status.setTextColor(Color.WHITE);
            rlStatus.setBackgroundResource(R.drawable.bg_activity_yellow);
        }
        // The thumbnail URL asks for a square image of 50dp converted to pixels, and the image id
        // string is parsed to an int before it goes into the URL.
        int size = DensityUtils.dip2px(getContext(), 50.0F);
        String url = ImageUrlUtils
            .getThumbUrl(NumberUtils.parseInt(mPromotionItem.getImgId()), size, size);
        // Placeholder and error both use the default header drawable; tagging the request with the
        // context groups it with the other loads from this screen.
        PicassoManager.from(getContext()).load(url).fit().centerCrop().placeholder(R.drawable.ic_default_header)
            .error(R.drawable.ic_default_header).fit().tag(getContext()).into(img);
        status.setText(mPromotionItem.getStatusName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is compared case-insensitively against fixed codes; a type matching
                // none leaves the tap with no effect, and a null type throws on this call.
                String type = mPromotionItem.getType();
                if (type.equalsIgnoreCase("MULTI-MANJIAN")) {
                    openDecreaseDetail(mPromotionItem);
                } else if (type.equalsIgnoreCase("MANJIAN-BONUS-BACK")) {
                    openBonusDetail(mPromotionItem);
                } else if (type.equalsIgnoreCase("SHOUDAN-MIANFEI")) {
                    openFirstFree(mPromotionItem);
                } else if (type.equalsIgnoreCase("SHOUDAN-JIANMIAN")) {
                    openFirstDecrease(mPromotionItem);
                } else if (type.equalsIgnoreCase("DISCOUNT")) {
                    openDiscountDetail(mPromotionItem);
                } else if (type.equalsIgnoreCase("RECHARGE-BONUS")) {
                    openPromoCard(mPromotionItem);
                } else if (type.equalsIgnoreCase("BONUS-MANAGEMENT")) {//红包管理
                    openBonusManage(mPromotionItem);
                }

            }
        });
    }

    /**
     * Unlike the other open methods, this one starts BonusManageActivity with no request code and
     * no bundle, so returning from it does not trigger the reload in onActivityResult.
     */
    protected void openBonusManage(PromotionItem mPromotionItem) {
        ActivityNavigator.start(host, BonusManageActivity.class);

    }

    /**
     * Each detail screen gets the same extras: edit is true only for status -2, plus the
     * promotion's name as title, its type, and its id converted to an int; request code 100 links
     * the return to onActivityResult.
     */
    private void openPromoCard(PromotionItem mPromotionItem) {
        Bundle bundle = new Bundle();
        if (mPromotionItem.getStatus() == -2) {//编辑状态
            bundle.putBoolean("edit", true);
        } else {
            bundle.putBoolean("edit", false);
        }
        bundle.putString("title", mPromotionItem.getName());
        bundle.putString("type", mPromotionItem.getType());
        bundle.putInt("id", NumberUtils.intValue(mPromotionItem.getId()));
        ActivityNavigator.startForResult(host, PromoCardActivity.class, 100, bundle);

    }

    /**
     * Same extras and request code as openPromoCard, only the target differs; the remaining open
     * methods below repeat this pattern for their own screens.
     */
    private void openDiscountDetail(PromotionItem mPromotionItem) {
        Bundle bundle = new Bundle();
        bundle.putString("title", mPromotionItem.getName());
        if (mPromotionItem.getStatus() == -2) {//编辑状态
            bundle.putBoolean("edit", true);
        } else {
            bundle.putBoolean("edit", false);
        }
        bundle.putInt("id", NumberUtils.intValue(mPromotionItem.getId()));
        bundle.putString("type", mPromotionItem.getType());
        ActivityNavigator.startForResult(host, PromoDiscountDetailActivity.class, 100, bundle);

    }

    private void openFirstDecrease(PromotionItem mPromotionItem) {
        Bundle bundle = new Bundle();
        if (mPromotionItem.getStatus() == -2) {//编辑状态
            bundle.putBoolean("edit", true);
        } else {
            bundle.putBoolean("edit", false);
        }
        bundle.putString("title", mPromotionItem.getName());
        bundle.putString("type", mPromotionItem.getType());
        bundle.putInt("id", NumberUtils.intValue(mPromotionItem.getId()));
        ActivityNavigator.startForResult(host, PromoFirstDecreaseActivity.class, 100, bundle);

    }

    private void openFirstFree(PromotionItem mPromotionItem) {
        Bundle bundle = new Bundle();
        if (mPromotionItem.getStatus() == -2) {//编辑状态
            bundle.putBoolean("edit", true);
        } else {
            bundle.putBoolean("edit", false);
        }
        bundle.putString("title", mPromotionItem.getName());
        bundle.putString("type", mPromotionItem.getType());
        bundle.putInt("id", NumberUtils.intValue(mPromotionItem.getId()));
        ActivityNavigator.startForResult(host, PromoFirstFreeActivity.class, 100, bundle);

    }

    private void openBonusDetail(PromotionItem mPromotionItem) {
        Bundle bundle = new Bundle();
        if (mPromotionItem.getStatus() == -2) {//编辑状态
            bundle.putBoolean("edit", true);
        } else {
            bundle.putBoolean("edit", false);
        }
        bundle.putString("title", mPromotionItem.getName());
        bundle.putString("type", mPromotionItem.getType());
        bundle.putInt("id", NumberUtils.intValue(mPromotionItem.getId()));
        ActivityNavigator.startForResult(host, PromoBonusDetailActivity.class, 100, bundle);

    }

    private void openDecreaseDetail(PromotionItem mPromotionItem) {
        Bundle bundle = new Bundle();
        if (mPromotionItem.getStatus() == -2) {//编辑状态
            bundle.putBoolean("edit", true);
        } else {
            bundle.putBoolean("edit", false);
        }
        bundle.putString("title", mPromotionItem.getName());
        bundle.putString("type", mPromotionItem.getType());
        bundle.putInt("id", NumberUtils.intValue(mPromotionItem.getId()));
        ActivityNavigator.startForResult(host, PromoDecreaseDetailActivity.class, 100, bundle);

    }

    @Override
    public void beginLoading() {
        // pageSize and pageNo are inherited fields and are passed through unchanged.
        presenter.getPromotionsByShopDefault(promoId, pageSize, pageNo);
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_CANCELED counts, so RESULT_OK and custom codes both
        // reload the list after a screen started with request code 100 closes.
        if (Activity.RESULT_CANCELED != resultCode) {
            if (requestCode == 100) {
                beginLoading();
            }
        }
    }

    @Override
    protected ArrayList createRegisteredObjects() {

        ArrayList list = new ArrayList();
        list.add(new SyncEvent() {
            @Override
            public void onEventMainThread(SyncEvent event) {
                super.onEventMainThread(event);
                PromoManageActivity.this.beginLoading();
            }
        });
        return list;
    }

}
