/*
 * Searches the current shop's special-product orders by a typed keyword and lists them page by
 * page. A TopSearchView in the fixed header takes the place of the hidden top bar. onSearch stores
 * the keyword and starts a load. beginLoading and loadMoreData both send the shop id, the keyword
 * and the base class's pageSize and pageNo to SpecialProductPresenter. Nothing is fetched until
 * the first search, and a CloseEvent restarts loading with the last keyword. Each row shows one
 * SpecialProductOrderSummary, and tapping it opens SpecialOrderDetailActivity.
 */
package com.dalvavio.shopkeeper.ui.activity.special;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.widget.TopSearchView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.events.CloseEvent;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.mvp.presenter.SpecialProductPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.SpecialProductOrderSummary;

import java.util.ArrayList;

public class SearchSpecialItemActivity extends ShopKeeperBaseActivity implements TopSearchView.OnSearchListener {

    private SpecialProductPresenter presenter;
    /**
     * Holds the last submitted search term and stays null until onSearch runs, so a load started
     * by a CloseEvent before any search sends a null keyword.
     */
    private String keyword;

    @Override
    protected void initViews() {
        super.initViews();
        // The search view added in onFixHeaderReady takes the top bar's place, so the bar is
        // removed from the layout.
        topBar.setVisibility(View.GONE);
    }

    @Override
    protected void onFixHeaderReady(FrameLayout headerContainer) {
        super.onFixHeaderReady(headerContainer);
        TopSearchView searchView = new TopSearchView(this);
        searchView.findViewById(R.id.ll_root).setBackgroundColor(Color.parseColor("#f8f8f8"));
        ((TextView) searchView.findViewById(R.id.tv_search)).setText("搜索手机号或用户名");
        ((TextView) searchView.findViewById(R.id.tv_cancel)).setTextColor(Color.parseColor("#999999"));
        searchView.findViewById(R.id.view_bottom_divider).setVisibility(View.VISIBLE);
        searchView.setOnDoSearchListener(this);
        // Index 0 puts the search view before any other child already in the header container.
        headerContainer.addView(searchView,0);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new SpecialProductPresenter(this);
    }

    @Override
    protected boolean shouldAutoLoad() {
        // With no automatic first load, the list stays empty until the user submits a search.
        return false;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected ArrayList createRegisteredObjects() {
        ArrayList objects = new ArrayList();
        // reload the list once an order has been marked as taken
        objects.add(new CloseEvent() {
            @Override
            public void onEventMainThread(CloseEvent event) {
                super.onEventMainThread(event);
                SearchSpecialItemActivity.this.beginLoading();
            }
        });
        return objects;
    }

    @Override
    public void onSearch(String keyword) {
        // The keyword is stored before loading because beginLoading and every later loadMoreData
        // call read it from this field.
        this.keyword = keyword;
        beginLoading();
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // super runs first, then the request uses the base class's current pageSize and pageNo
        // together with the stored keyword.
        presenter.getSpecialProductOrdersByShop(MNJApplication.getShopId(), keyword, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        presenter.getSpecialProductOrdersByShop(MNJApplication.getShopId(), keyword, pageSize, pageNo);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_special_item, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The row's order is read back from the R.id.data tag on the item view after
        // super.bindItem has run.
        final SpecialProductOrderSummary order = (SpecialProductOrderSummary) holder.itemView.getTag(R.id.data);
        TextView tvName = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_name);
        ImageView ivFlag = (ImageView) ViewHelper.findView(holder.itemView, R.id.iv_flag);
        TextView tvStatus = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_order_status);
        TextView tvPhone = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_phone);

        tvName.setText(order.getCustomerName());
        String status = order.getOrderStatus();
        // Three known status codes get Chinese labels, and any other value is shown unchanged.
        if ("DELIVERED".equals(status)) {
            status = "待收货";
        } else if ("WAITING_DELIVERY".equals(status)) {
            status = "待发货";
        } else if ("DONE".equals(status)) {
            status = "已收货";
        }
        tvStatus.setText(status);
        tvPhone.setText(order.getCustomerPhone());
        if (NumberUtils.booleanValue(order.getIsTaken())) {
            ivFlag.setImageResource(R.drawable.ic_special_get);
        } else {
            ivFlag.setImageResource(R.drawable.ic_special_no_get);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is read from the clicked view's tag at click time, not from this
                // bind's order, so a recycled row opens whichever order it currently shows.
                // shop_id and order_id are the extras SpecialOrderDetailActivity reads in its
                // initHelpers.
                SpecialProductOrderSummary data = (SpecialProductOrderSummary) v.getTag(R.id.data);
                BundleWrapper wrapper = new BundleWrapper();
                wrapper.putInt("shop_id", MNJApplication.getShopId());
                wrapper.putString("order_id", data.getOrderId());
                ActivityNavigator.start(host, SpecialOrderDetailActivity.class, wrapper);
            }
        });
    }
}
