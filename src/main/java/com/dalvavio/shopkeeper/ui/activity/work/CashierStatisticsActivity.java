/*
 * Pages through per-month cashier totals for the current shop and opens CashRecorderActivity for a
 * tapped month. initHelpers creates the presenter that beginLoading and loadMoreData use with the
 * base class's pageSize and pageNo. Each row shows the count, amount, month and year, and passes
 * its CashierStatistics on as JSON under "data".
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.CashierPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.BundleWrapper;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CashierStatistics;

public class CashierStatisticsActivity extends ShopKeeperBaseActivity {
    private CashierPresenter presenter;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("收银记录");
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new CashierPresenter(this);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        presenter.getCashierStatisticsByMonth(MNJApplication.getShopId(), pageSize, pageNo);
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
        presenter.getCashierStatisticsByMonth(MNJApplication.getShopId(), pageSize, pageNo);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(this).inflate(R.layout.item_cashier_statistics, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        final View item = holder.itemView;
        final CashierStatistics statistics = (CashierStatistics) item.getTag(R.id.data);
        TextView tvMonth = (TextView) ViewHelper.findView(item, R.id.tv_month);
        TextView tvYear = (TextView) ViewHelper.findView(item, R.id.tv_year);
        TextView tvTotalCount = (TextView) ViewHelper.findView(item, R.id.tv_total_count);
        TextView tvTotalAmount = (TextView) ViewHelper.findView(item, R.id.tv_total_amount);
        // Totals are concatenated as they are, without the formatTwoDecimals used in
        // CashRecorderActivity's header.
        tvTotalCount.setText(statistics.getTotalCount() + "笔");
        tvTotalAmount.setText(statistics.getTotalAmount() + "元");
        // Splits the month on "-", taking the first part as the year and the second as the month.
        // "A-B" shows "A年" and "B"; a value with no hyphen makes date[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] date = statistics.getMonth().split("-");
        tvMonth.setText(date[1]);
        tvYear.setText(date[0]+"年");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BundleWrapper bw = new BundleWrapper();
                // CashRecorderActivity reads this month both for its request and for its header.
                bw.putString("data", JsonUtils.toJson(statistics));
                ActivityNavigator.start(CashierStatisticsActivity.this, CashRecorderActivity.class, bw);
            }
        });
    }
}
