/*
 * Lists the current shop's special-product orders page by page with pull-to-refresh, using
 * SpecialProductPresenter for each page request. The top bar's search icon opens
 * SearchSpecialItemActivity, which does the keyword filtering, while this screen always queries
 * with a null keyword. Rows show customer name, phone, order status and a taken flag, and tapping
 * a row opens SpecialOrderDetailActivity. A CloseEvent, which the detail screen posts after an
 * order is marked taken, reloads the list.
 */
package com.dalvavio.shopkeeper.ui.activity.special;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class SpecialItemListActivity extends ShopKeeperBaseActivity {

    private SpecialProductPresenter presenter;
    /**
     * Never assigned in this class, so every request from this screen sends a null keyword.
     */
    private String keyword = null;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new SpecialProductPresenter(this);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("特色单品订单");
        setTopBarRightImage(R.drawable.ic_search_white);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Searching happens on a separate screen rather than by filtering this list in place.
        ActivityNavigator.start(this, SearchSpecialItemActivity.class);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // Sends the same request as loadMoreData; only the base class's pageSize and pageNo choose
        // the page.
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
        // The order comes from the R.id.data tag on the item view, read after super.bindItem.
        final SpecialProductOrderSummary order = (SpecialProductOrderSummary) holder.itemView.getTag(R.id.data);
        TextView tvName = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_name);
        ImageView ivFlag = (ImageView) ViewHelper.findView(holder.itemView, R.id.iv_flag);
        TextView tvStatus = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_order_status);
        TextView tvPhone = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_phone);

        tvName.setText(order.getCustomerName());
        String status = order.getOrderStatus();
        // DELIVERED, WAITING_DELIVERY and DONE get Chinese labels, and any other status text is
        // shown as received.
        if ("DELIVERED".equals(status)) {
            status = "待收货";
        } else if ("WAITING_DELIVERY".equals(status)) {
            status = "待发货";
        } else if ("DONE".equals(status)) {
            status = "已收货";
        }
        tvStatus.setText(status);
        tvPhone.setText(order.getCustomerPhone());
        // Both branches set an icon, so a recycled row never keeps the flag of the order it showed
        // before.
        if (NumberUtils.booleanValue(order.getIsTaken())) {
            ivFlag.setImageResource(R.drawable.ic_special_get);
        } else {
            ivFlag.setImageResource(R.drawable.ic_special_no_get);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is read from the tapped view's tag at click time, so a recycled row
                // opens the order it currently displays.
                SpecialProductOrderSummary data = (SpecialProductOrderSummary) v.getTag(R.id.data);
                BundleWrapper wrapper = new BundleWrapper();
                wrapper.putInt("shop_id", MNJApplication.getShopId());
                wrapper.putString("order_id", data.getOrderId());
                ActivityNavigator.start(host, SpecialOrderDetailActivity.class, wrapper);
            }
        });
    }

    @Override
    protected ArrayList createRegisteredObjects() {
        ArrayList objects = new ArrayList();
        // reload the list once an order has been marked as taken
        objects.add(new CloseEvent() {
            @Override
            public void onEventMainThread(CloseEvent event) {
                super.onEventMainThread(event);
                // The reload goes through beginLoading, which sends the null keyword and the base
                // paging values again.
                SpecialItemListActivity.this.beginLoading();
            }
        });
        return objects;
    }

}
