/*
 * Lists the cashier records of one month page by page and opens CashDetailActivity for a tapped
 * record. initHelpers parses the CashierStatistics passed as JSON under "data" by
 * CashierStatisticsActivity, creates the presenter and fills the fixed header. bindHeader reads
 * headerView, which is assigned in onFixHeaderReady, so that callback must have run before
 * initHelpers. beginLoading and loadMoreData both request the list for the statistics' month using
 * the base class's pageSize and pageNo.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.CashierPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CashierStatistics;
import io.swagger.client.model.CashierSummary;

public class CashRecorderActivity extends ShopKeeperBaseActivity {
    private CashierStatistics statistics;
    private CashierPresenter presenter;
    private View headerView;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("收银记录");
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        String data = getIntent().getStringExtra("data");
        statistics = JsonUtils.fromJson(data, CashierStatistics.class);
        presenter = new CashierPresenter(this);
        bindHeader();
    }

    private void bindHeader() {
        TextView tvDate = (TextView) ViewHelper.findView(headerView, R.id.tv_date);
        TextView tvCount = (TextView) ViewHelper.findView(headerView, R.id.tv_count);
        TextView tvAmount = (TextView) ViewHelper.findView(headerView, R.id.tv_amount);

        // Every "-" becomes "年" and "月" is appended, so a value "A-B" shows as "A年B月".
        String month = statistics.getMonth().replace("-", "年") + "月";
        tvDate.setText(month);
        tvCount.setText(NumberUtils.formatTwoDecimals(statistics.getTotalCount())+"笔");
        tvAmount.setText(NumberUtils.formatTwoDecimals(statistics.getTotalAmount())+"元");
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Sends the same request as loadMoreData. Which page comes back depends only on pageNo as
        // the base class leaves it.
        presenter.getCashierList(MNJApplication.getShopId(), statistics.getMonth(), pageSize, pageNo);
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
    public void loadMoreData() {
        super.loadMoreData();
        presenter.getCashierList(MNJApplication.getShopId(), statistics.getMonth(), pageSize, pageNo);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(this).inflate(R.layout.item_customer_consume, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        final View item = holder.itemView;
        // The record is read from the item view's tag R.id.data after super.bindItem has run. The
        // cast assumes the tag holds a CashierSummary.
        final CashierSummary cashierSummary = (CashierSummary) item.getTag(R.id.data);
        ViewHelper.setText2(item, R.id.tv_recording_time, cashierSummary.getTime());
        ViewHelper.setText2(item, R.id.tv_amount, cashierSummary.getAmount());
        ViewHelper.setText2(item, R.id.tv_detail, cashierSummary.getDetail());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BundleWrapper bw = new BundleWrapper();
                // The whole summary is serialized; CashDetailActivity parses it back in
                // initHelpers and uses its id and category.
                bw.putString("data", JsonUtils.toJson(cashierSummary));
                ActivityNavigator.start(CashRecorderActivity.this, CashDetailActivity.class, bw);
            }
        });
    }

    @Override
    protected void onFixHeaderReady(FrameLayout fixContainer) {
        super.onFixHeaderReady(fixContainer);
        // With attachToRoot true, inflate returns fixContainer itself, not the inflated layout.
        // bindHeader therefore searches the whole container for the header's text views.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_cash_recorder, fixContainer, true);
    }
}
