/*
 * Lists the shops for MNJBaseApplication.getId() as a paged, refreshable list and opens a shop's
 * detail screen on tap. beginLoading and loadMoreData send the same shop list request, 20 per page
 * at the current pageNo. Each row is inflated from adapter_shop_manage_item and filled by bindItem
 * from the ShopItem stored in the row's tag under R.id.data.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ShopItem;

public class ShopManageActivity extends ShopKeeperBaseActivity {

    private ShopkeeperPresenter shopListRequest;

    @Override
    protected void initViews() {
        setTopBarCenterTextRes(R.string.shop_manage);
    }

    @Override
    protected String getPageName() {
        return "shop_manage";
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adapter_shop_manage_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder _holder, int position) {
        View holder = _holder.itemView;
        // The row's ShopItem is read from the view tag, not from the position argument.
        ShopItem data = (ShopItem) holder.getTag(R.id.data);
        TextView tvShopName = (TextView) ViewHelper.findView(holder, R.id.shop_name);
        TextView tvTodayOrder = (TextView) ViewHelper.findView(holder, R.id.tv_today_order);
        TextView tvTodaySales = (TextView) ViewHelper.findView(holder, R.id.tv_today_sales);
        TextView tvCurrentMonthOrder = (TextView) ViewHelper.findView(holder, R.id.tv_current_month_order);
        TextView tvCurrentMonthSales = (TextView) ViewHelper.findView(holder, R.id.tv_current_month_sales);

        tvShopName.setText(data.getName());

        // Order counts go through NumberUtils.intValue before formatting into their string
        // resources.
        tvTodayOrder.setText(formatString(R.string.today_order, NumberUtils.intValue(data.getTodayOrderNum())));
        String todaySales = data.getTodaySales();
        // An empty or null sales string is shown as "0".
        tvTodaySales.setText(formatString(R.string.today_sales, TextUtils.isEmpty(todaySales) ? "0" : todaySales));

        tvCurrentMonthOrder.setText(formatString(R.string.current_month_order, NumberUtils.intValue(data.getCurrentMonthOrderNum())));
        String monthSales = data.getCurrentMonthSales();
        tvCurrentMonthSales.setText(formatString(R.string.current_month_sales, TextUtils.isEmpty(monthSales) ? "0" : monthSales));

        // The listener reads the item from the clicked view's tag at click time rather than
        // capturing data. It opens ShopDetailActivity with request code 432 and the shop id under
        // "id", the key the detail screen's entityId is read from.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopItem item = (ShopItem) v.getTag(R.id.data);
                Bundle data = new Bundle();
                data.putInt("id", item.getShopId());
                ActivityNavigator.navigateForResult(host, ShopDetailActivity.class, 432, data);
            }
        });
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        shopListRequest = new ShopkeeperPresenter(this);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Which page arrives depends only on pageNo at call time, since the initial and load-more
        // requests are identical.
        shopListRequest.getShops(MNJBaseApplication.getId(), 20, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        shopListRequest.getShops(MNJBaseApplication.getId(), 20, pageNo);
    }

    /**
     * Paging and pull-to-refresh are always on, and the screen supplies its own layout.
     */
    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
