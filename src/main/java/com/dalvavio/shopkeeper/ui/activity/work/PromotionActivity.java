/*
 * Shows a paged list of business promotions for the current shop's city and opens a shareable web
 * page for a tapped promotion. The base activity handles the list and paging, while the two
 * loading hooks ask BusinessPresenter for the page given by the base's pageSize and pageNo. Each
 * row is a UniversalItemView filled from the BusinessActivity stored in its tag.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.easeui.utils.EaseCommonUtils;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperWebViewActivity;
import com.dalvavio.shopkeeper.ui.widget.UniversalItemView;
import com.dalvavio.support.presenter.BusinessPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.BridgeEvents;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.BusinessActivity;
import io.swagger.client.model.ShopItem;

import org.json.JSONObject;

public class PromotionActivity extends ShopKeeperBaseActivity {

    private BusinessPresenter promotionPresenter;
    /**
     * The shop's city as text, sent as the list filter; it stays null when no shop item is loaded.
     */
    private String shopCode;

    @Override
    protected void initParams() {
        super.initParams();
        promotionPresenter = new BusinessPresenter(this);
        ShopItem shopItem = MNJApplication.getShopItem();
        if (shopItem != null) {
            shopCode = "" + shopItem.getCity();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("活动推广");
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        UniversalItemView itemView = new UniversalItemView(host);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The row's data is read from its R.id.data tag after the base bindItem has run.
        final BusinessActivity businessActivity = (BusinessActivity) holder.itemView
                .getTag(R.id.data);
        ((UniversalItemView) holder.itemView).set(businessActivity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL format takes the shop id, the shopkeeper id and the promotion id, in
                // that order.
                openShareWebPage(businessActivity.getId(),
                        BridgeEvents.resolveUrl("https://social.example/activity/shopkeeper/v2/business/activity.html?shop_id=%d&shopkeeper_id=%d&id=%d"));
            }
        });
    }

    /**
     * Fills the three %d fields of format with the shop id, shopkeeper id and id, e.g. 5, 12 and 7
     * in that order. It passes the same three values as JSON under "data", sets the share flag,
     * and opens the web view for result with request code 432.
     */
    private void openShareWebPage(int id, String format) {
        Bundle b = new Bundle();
        int mShopId = MNJApplication.getShopId();
        int shopkeeperId = MNJApplication.getId();
        String url = String.format(format, mShopId, shopkeeperId, id);
        b.putString("url", url);

        JSONObject json = new JSONObject();
        try {
            json.put("shop_id", mShopId);
            json.put("shopkeeper_id", shopkeeperId);
            json.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        b.putString("data", json.toString());
        b.putBoolean("share", true);
        ActivityNavigator.startForResult(host, ShopkeeperWebViewActivity.class, 432, b);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Requests pageSize rows at the base's current pageNo for this city.
        promotionPresenter.getActivityList(shopCode, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        promotionPresenter.getActivityList(shopCode, pageSize, pageNo);
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }


    @Override
    protected String getEmptyMessage() {
        return "";
    }

    @Override
    protected int getEmptyIcon() {
        // The empty-state image is shown only while the network is connected; 0 means no icon.
        return EaseCommonUtils.isNetWorkConnected(this) ? R.drawable.ic_bg_image : 0;
    }

}
