/*
 * Searches a shop's orders by keyword and lists them page by page. setupSearchBar puts the search
 * bar in the fixed header. Each search, first load or load-more calls searchOrders, which reads
 * the current keyword and either clears the list or asks the presenter for the page given by
 * pageSize and pageNo. Nothing loads when the page opens, because isSearchEnabled returns true and
 * that makes shouldAutoLoad false. Each bound row shows an OrderItemV4 and passes clicks to
 * onItemClick.
 */
package com.dalvavio.business.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvavio.business.R;
import com.dalvavio.business.widget.OrdersItemView;
import com.dalvavio.business.widget.TopSearchView;
import com.dalvavio.support.presenter.OrderManagePresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;

import io.swagger.client.model.OrderItemV4;

/**
 * 门店订单搜索. 输入关键词搜索后分页列出订单, 点击订单交给 onItemClick.
 * 需要 Intent 参数 "id"(门店 id).
 */
public class BaseSearchOrderActivity extends BusinessBaseActivity {

    private OrderManagePresenter orderLoader;
    private TopSearchView searchView;
    private int shopId;

    @Override
    protected void initData() {
        super.initData();
        orderLoader = new OrderManagePresenter(this);
        // A missing extra gives shop id 0, and that value is still sent with each search.
        shopId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void setupSearchBar(FrameLayout container) {
        super.setupSearchBar(container);
        searchView = new TopSearchView(this);
        container.addView(searchView);
        searchView.setOnDoSearchListener(new TopSearchView.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                // The key passed in is not used. loadData reads the word from searchView again and
                // starts over at the first page.
                loadData();
            }
        });
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // 搜索栏自带取消按钮, 不显示顶栏
        findViewById(R.id.top_bar_fl).setVisibility(View.GONE);
    }

    @Override
    public boolean isSearchEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // This replaces hasLoadMore's default of false. Paging also needs isPagingEnabled, which
        // is true by default.
        return true;
    }

    @Override
    public void loadData() {
        super.loadData();
        searchOrders();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // loadMoreData calls this after pageNo has been updated, so searchOrders asks for that
        // page with the same keyword.
        searchOrders();
    }

    /**
     * 关键词为空时清空列表, 不发请求.
     */
    private void searchOrders() {
        String key = searchView.getSearchWord();
        // An empty or null keyword stops the loading indicator and clears the list, so clearing
        // the search also removes the old results.
        if (TextUtils.isEmpty(key)) {
            hideLoading();
            createAdapter().clear2();
        } else {
            orderLoader.searchOrdersByShop(shopId, key, null, pageSize, pageNo);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(new OrdersItemView(this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OrdersItemView itemView = (OrdersItemView) holder.itemView;
        // The row's data is the OrderItemV4 stored under R.id.data; any other type there throws
        // ClassCastException.
        itemView.setData((OrderItemV4) itemView.getTag(R.id.data));
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });
    }

    /**
     * 点击了一条订单, 订单在 v 的 R.id.data 标签中.
     */
    protected void onItemClick(View v) {
    }
}
