/*
 * Lists the logistics records of one order. It fetches the full list for the order id in a single
 * request, and paging is turned off. Each row is a DeliveryItemView filled from the OrderLogistics
 * record held in its view tag. Row holders use their own layout, while the empty-state holder
 * keeps the view's default one. Position 0 gets a separate view type.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.widget.project.DeliveryItemView;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueViewHolder;

import io.swagger.client.model.OrderLogistics;

/**
 * 查看快递页面
 */
public class DeliveryListActivity extends ShopKeeperBaseActivity {
    private FirmBusinessPresenter presenter;
    private String orderId;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new FirmBusinessPresenter(this);
        // The order id is read once here and reused by every load.
        orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("查看物流");
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        loadDeliveries();
    }

    protected void loadDeliveries() {
        // One call asks for every logistics record of the order.
        presenter.getOrderLogisticsAllList(orderId);
    }

    @Override
    protected boolean canLoadMore() {
        // With load-more off, only the list from the single request is shown.
        return false;
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        // Overriding getLayout gives normal rows their own layout, while the empty holder keeps
        // DeliveryItemView's default.
        DeliveryItemView itemView = new DeliveryItemView(host) {
            @Override
            protected int getLayout() {
                return R.layout.adapter_delivery_item_nomal;
            }
        };

        return new ItemViewHolder(itemView);
    }

    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        return new ValueViewHolder(new DeliveryItemView(host));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder itemHolder, int position) {
        super.bindItem(itemHolder, position);
        // The record is read from the R.id.data tag after the base bind has run.
        OrderLogistics item = (OrderLogistics) itemHolder.itemView.getTag(R.id.data);
        ((DeliveryItemView) itemHolder.itemView).set(item);
    }

    @Override
    public void bindEmpty(RecyclerView.ViewHolder itemHolder, int position) {
        super.bindEmpty(itemHolder, position);
        // The empty row is filled the same way from its R.id.data tag.
        OrderLogistics item = (OrderLogistics) itemHolder.itemView.getTag(R.id.data);
        ((DeliveryItemView) itemHolder.itemView).set(item);
    }

    @Override
    public int getViewType(int position) {
        // 第一条使用突出显示的布局
        if (position == 0) {
            return 3;
        }

        return super.getViewType(position);
    }
}
