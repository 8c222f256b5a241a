/*
 * Searches one shop's consumption records by keyword and shows them as CustomerConsumeRecorderView
 * rows. A search callback reloads the list, and both reload and load-more go through
 * searchRecords. That method either clears the list when the keyword is empty or asks
 * ConsumePresenter for the page given by the base class's pageSize and pageNo.
 */
package com.dalvavio.business.activity.account;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.widget.CustomerConsumeRecorderView;
import com.dalvavio.business.widget.TopSearchView;
import com.dalvavio.support.presenter.ConsumePresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;

import io.swagger.client.model.ConsumeSummary;

/**
 * 消费记录搜索界面
 */
public class SearchConsumeRecorderActivity extends BusinessBaseActivity {

    private ConsumePresenter loader;
    private TopSearchView searchView;
    /**
     * Comes from the "shop_id" extra and is 0 when that extra is absent; it is passed both to the
     * query and to every bound row.
     */
    private int shopId;

    @Override
    protected void initData() {
        super.initData();
        loader = new ConsumePresenter(this);
        shopId = getIntent().getIntExtra("shop_id", 0);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // The top bar stays enabled, but its frame is hidden, leaving the search bar as the
        // visible header.
        findViewById(R.id.top_bar_fl).setVisibility(View.GONE);
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void setupSearchBar(FrameLayout container) {
        super.setupSearchBar(container);
        searchView = new TopSearchView(this);
        container.addView(searchView);

        // 自定义修改搜索框外观
        LinearLayout searchRoot = (LinearLayout) searchView.findViewById(R.id.ll_root);
        searchRoot.setBackgroundColor(Color.parseColor("#f8f8f8"));

        TextView cancelView = (TextView) searchView.findViewById(R.id.tv_cancel);
        cancelView.setTextColor(Color.parseColor("#666666"));

        // The callback ignores key, and searchRecords reads the word back from searchView.
        searchView.setOnDoSearchListener(new TopSearchView.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                loadData();
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(new CustomerConsumeRecorderView(this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CustomerConsumeRecorderView cv = (CustomerConsumeRecorderView) holder.itemView;
        // super.onBindViewHolder runs first; the R.id.data tag must then hold a ConsumeSummary for
        // this cast to succeed.
        cv.bindConsume((ConsumeSummary) cv.getTag(R.id.data), shopId);
    }

    @Override
    public void loadData() {
        super.loadData();
        // 刷新数据
        searchRecords();
    }


    @Override
    public void loadMore() {
        super.loadMore();
        searchRecords();
    }

    /*检索消费历史*/
    private void searchRecords() {
        // With an empty keyword no request is sent: the loading indicator is hidden and the
        // adapter's items are cleared and redrawn so earlier results disappear. This applies to
        // load-more as well as to reload.
        if (TextUtils.isEmpty(searchView.getSearchWord())) {
            hideLoading();
            createAdapter().getItems().clear();
            createAdapter().notifyDataSetChanged();
        } else {
            int sid = shopId;
            // The null arguments leave the presenter's other filters unset; only the shop, page
            // and keyword are supplied.
            loader.getConsumeList(sid, null, null, null, pageSize, pageNo, searchView.getSearchWord(), null);
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }
}
