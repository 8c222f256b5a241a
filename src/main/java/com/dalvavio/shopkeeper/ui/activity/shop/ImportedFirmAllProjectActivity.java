/*
 * Lists every imported item of one firm for the current shop, page by page. The shop id comes from
 * the application and the firm id from the "id" extra. Items are drawn by ImportItemView, and the
 * search icon in the top bar opens ImportedBusinessProjectSearchActivity for the same firm.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.widget.ImportItemView;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.ShopImportedFirmItem;

/**
 * 某一已引进厂家下的所有项目
 */
public class ImportedFirmAllProjectActivity extends ShopKeeperBaseActivity {
    private ShopPresenter presenter;

    private int shopId;
    private int firmId;

    @Override
    protected void initViews() {
        // 设置顶部导航栏
        setTopBarCenterText("所有项目");
        setTopBarRightImage(R.drawable.ic_search_white);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();

        shopId = MNJApplication.getShopId();
        // A missing "id" extra gives 0.
        firmId = getIntent().getIntExtra("id", 0);
        presenter = new ShopPresenter(this);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();

        // The first load and each later page use the same shop and firm. Only the paging values
        // held by the base class change.
        presenter.getShopImportedFirmItemAllList(shopId, firmId, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();

        presenter.getShopImportedFirmItemAllList(shopId, firmId, pageSize, pageNo);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(new ImportItemView(this));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The row view is itself the ImportItemView, filled from its R.id.data tag.
        ImportItemView v = (ImportItemView) holder.itemView;
        ShopImportedFirmItem data = (ShopImportedFirmItem) v.getTag(R.id.data);
        v.set(data);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();

        // The firm id goes under "id", which is the key the search screen reads, with a default of
        // 0.
        Bundle params = new Bundle();
        params.putInt("id", firmId);
        ActivityNavigator.startActivity(
                this, ImportedBusinessProjectSearchActivity.class, params);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }
}
