/*
 * Searches the imported items of one firm within the current shop, using the keyword held by the
 * base search screen, and draws each result with ImportItemView. The first load and later pages
 * send the same query; the base class supplies the page values. getListApiName names the presenter
 * call whose result fills the list.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.widget.ImportItemView;
import com.dalvavio.shopkeeper.ui.work.activity.BaseSearchImportActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;

import io.swagger.client.model.ShopImportedFirmItem;

/**
 * 引进的项目搜索
 */
public class ImportedBusinessProjectSearchActivity extends BaseSearchImportActivity {
    private ShopPresenter presenter;

    private int firmId;

    @Override
    protected void initHelpers() {
        super.initHelpers();

        presenter = new ShopPresenter(this);
        // A missing "id" extra gives 0, which is then sent with every query.
        firmId = getIntent().getIntExtra("id",0);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();

        presenter.getShopImportedFirmItemSearchList(MNJApplication.getShopId(),
                firmId,
                keyword,
                pageSize,
                pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();

        presenter.getShopImportedFirmItemSearchList(MNJApplication.getShopId(),
                firmId,
                keyword,
                pageSize,
                pageNo);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(new ImportItemView(this));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The row view is itself the ImportItemView, and its data comes from the R.id.data tag.
        ImportItemView v = (ImportItemView) holder.itemView;
        ShopImportedFirmItem data = (ShopImportedFirmItem) v.getTag(R.id.data);
        v.set(data);
    }

    /**
     * This must equal the tag under which ShopPresenter reports the search list.
     */
    @Override
    protected String getListApiName() {
        return Constants.DATASET_TYPE.SHOP_API.getShopImportedFirmItemSearchList.toString();
    }
}
