/*
 * Lists news for the application's current shop in a refreshable list of NewsItemView rows. Each
 * row is bound from the BNews stored in its tag.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.widget.NewsItemView;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;

import io.swagger.client.model.BNews;

import retrofit.RequestOptions;

public class NewsActivity extends ShopKeeperBaseActivity {

    private FirmBusinessPresenter newsApi;
    private int shopId;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        newsApi = new FirmBusinessPresenter(this);
        // The shop id is read once at setup and reused for every page request.
        shopId = MNJApplication.getShopId();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("美柠精选");
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // A refresh goes through the cached list call with params.cacheFirst set, while load-more requests
        // the plain uncached list.
        RequestOptions params=new RequestOptions();
        params.cacheFirst=true;
        newsApi.getNewsList(shopId, pageSize, pageNo,params);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        newsApi.getNewsList(shopId, pageSize, pageNo);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(new NewsItemView(host));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vh, int position) {
        super.bindItem(vh, position);
        BNews item = (BNews) vh.itemView.getTag(R.id.data);
        NewsItemView itemView = (NewsItemView) vh.itemView;
        itemView.set(item);
        // Only the last row gets the bottom_line background. Every other row is explicitly set
        // back to white, because recycled views may carry the last row's background.
        if (position == createAdapter().getItemCount() - 1) {
            vh.itemView.setBackgroundResource(R.drawable.bottom_line);
        } else {
            vh.itemView.setBackgroundResource(R.color.white);
        }
    }
}
