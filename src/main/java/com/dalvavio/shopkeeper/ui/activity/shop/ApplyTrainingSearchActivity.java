/*
 * A keyword search over the shop's imported solutions, drawn with the same TrainingSalesItemView
 * rows as the training list. beginLoading and loadMoreData send the same search request with the
 * keyword, pageSize and pageNo kept by the base class. getListApiName tells the base class which
 * API name carries the list.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.widget.TrainingSalesItemView;
import com.dalvavio.shopkeeper.ui.work.activity.BaseSearchImportActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;

import io.swagger.client.model.OrderSolutionInfo;

public class ApplyTrainingSearchActivity extends BaseSearchImportActivity {

    private ShopPresenter trainingRequest;
    private int shopId;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        trainingRequest = new ShopPresenter(this);
        shopId = MNJApplication.getShopId();
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(new TrainingSalesItemView(this));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The row's solution comes from the view tag under R.id.data.
        OrderSolutionInfo info = (OrderSolutionInfo) holder.itemView.getTag(R.id.data);
        ((TrainingSalesItemView) holder.itemView).set(info);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        trainingRequest.getShopImportedSolutionSearchList(shopId, keyword, pageSize, pageNo);

    }

    @Override
    protected String getListApiName() {
        // Must name the same API that beginLoading and loadMoreData call.
        return Constants.DATASET_TYPE.SHOP_API.getShopImportedSolutionSearchList.toString();
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        trainingRequest.getShopImportedSolutionSearchList(shopId, keyword, pageSize, pageNo);

    }
}
