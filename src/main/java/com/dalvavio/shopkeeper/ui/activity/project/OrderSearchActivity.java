/*
 * Searches the current shop's orders by keyword and shows the results as a paged list. initHelpers
 * creates the presenter and caches the shop id. beginLoading and loadMoreData then send the same
 * search request using the keyword, pageSize and pageNo fields inherited from the base class.
 * Device-solution orders get their own view type and are drawn with OrderDeviceItemView through
 * the empty-holder callbacks. All other rows use OrderProductItemView through the item callbacks.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.shopkeeper.ui.widget.project.OrderDeviceItemView;
import com.dalvavio.shopkeeper.ui.widget.project.OrderProductItemView;
import com.dalvavio.shopkeeper.ui.work.activity.BaseSearchImportActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueViewHolder;

import io.swagger.client.model.OrderListItem;

public class OrderSearchActivity extends BaseSearchImportActivity {

    private ShopPresenter orderApi;
    private int shopId;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        orderApi = new ShopPresenter(this);
        // Read once during init, so every page request in this screen uses this shop id.
        shopId = MNJApplication.getShopId();
    }

    @Override
    protected String getListApiName() {
        return Constants.DATASET_TYPE.SHOP_API.getShopSearchOrderList.toString();
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(new OrderProductItemView(host));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        View itemView = holder.itemView;
        // Read after super.bindItem; the cast assumes the row's R.id.data tag holds an
        // OrderListItem.
        OrderListItem orderListItem = (OrderListItem) itemView.getTag(R.id.data);
        ((OrderProductItemView) itemView).set(orderListItem);
    }

    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        // This holder uses the device row view, and bindEmpty fills it from the same R.id.data
        // tag.
        return new ValueViewHolder(new OrderDeviceItemView(host));
    }

    @Override
    public void bindEmpty(RecyclerView.ViewHolder holder, int position) {
        super.bindEmpty(holder, position);
        View itemView = holder.itemView;
        OrderListItem orderListItem = (OrderListItem) itemView.getTag(R.id.data);
        ((OrderDeviceItemView) itemView).set(orderListItem);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // loadMoreData sends this identical call, so which page is fetched depends only on the
        // value pageNo holds when the call runs.
        orderApi.getShopSearchOrderList(shopId, keyword, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        orderApi.getShopSearchOrderList(shopId, keyword, pageSize, pageNo);
    }

    @Override
    public int getViewType(int position) {
        Object obj = createAdapter().getItem(position);
        if (obj instanceof OrderListItem) {
            OrderListItem orderListItem = (OrderListItem) obj;
            // Only OrderListItem entries whose target type equals DEVICE_SOLUTION return 3. Other
            // orders and any non-order entries fall through to the base view type.
            if (ItemType.DEVICE_SOLUTION.getValue().equals(orderListItem.getTargetType())) {
                return 3;
            }
        }
        return super.getViewType(position);
    }
}
