/*
 * Shows a paged list of activity records for the current shop. Both the first load and load-more
 * ask the presenter for one page, using the base class's pageSize and pageNo. Each row is inflated
 * from adapter_toker_group_item and filled from the V2CfActGeneralInfo stored in the row view's
 * tag. The presenter is created in initHelpers, so that must run before any loading call.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.widget.promo.TokerItemView;
import com.dalvavio.support.presenter.ActivityPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;

import io.swagger.client.model.V2CfActGeneralInfo;

/**
 * 历史记录列表页
 *
 */
public class TokerHistoryActivity extends ShopKeeperBaseActivity {

    private ActivityPresenter presenter;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new ActivityPresenter(this);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("历史");
    }

    @Override
    public void beginLoading() {
        super.beginLoading();

        presenter.getV2ActInfoList(MNJApplication.getShopId(), pageSize, pageNo, 0);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();

        // Same request as in beginLoading; which page comes back depends only on pageNo as it
        // stands after super.loadMoreData().
        presenter.getV2ActInfoList(MNJApplication.getShopId(), pageSize, pageNo, 0);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parentView) {
        // Inflated with no parent; the cast in bindItem needs the root of this layout to be a
        // TokerItemView.
        View view = View.inflate(host, R.layout.adapter_toker_group_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The cast assumes the tag stored under R.id.data holds a V2CfActGeneralInfo for this row.
        V2CfActGeneralInfo item = (V2CfActGeneralInfo) holder.itemView.getTag(R.id.data);
        ((TokerItemView) holder.itemView).set(item);
    }
}
