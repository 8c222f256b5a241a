/*
 * Paged picker for a shop's service items. The first load and each load-more both request the page
 * given by the inherited pageSize and pageNo. Rows show the item name. A tap returns the whole
 * ServiceSimpleItem as JSON under "data" with RESULT_OK and finishes.
 */
package com.dalvavio.business.activity.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ServiceSimpleItem;

public class ShopItemListActivity extends BusinessBaseActivity {

    private ShopPresenter itemLoader;

    private int shopId;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("选择项目");
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        itemLoader = new ShopPresenter(this);
        // A missing shop_id becomes 0.
        shopId = getIntent().getIntExtra("shop_id", 0);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Which page this fetches depends entirely on the inherited pageNo at the time of the
        // call.
        itemLoader
                .getItemsByShop(shopId, null, pageSize,pageNo);
    }

    @Override
    public void loadMoreData() {
        // super.loadMoreData runs before the request, so any paging state the base class updates
        // there is already set when pageNo is read.
        super.loadMoreData();
        itemLoader
                .getItemsByShop(shopId, null, pageSize,pageNo);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.service_only_name_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        View v = holder.itemView;
        // The row's ServiceSimpleItem is taken from the R.id.data view tag.
        final ServiceSimpleItem item = (ServiceSimpleItem) v
                .getTag(R.id.data);
        ViewHelper.setText2(v, R.id.service_name, item.getName());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("data", JsonUtils.toJson(item));
                setResult(RESULT_OK,i);
                finish();
            }
        });
    }

    /**
     * Turns on load-more so loadMoreData is used for later pages.
     */
    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }
}
