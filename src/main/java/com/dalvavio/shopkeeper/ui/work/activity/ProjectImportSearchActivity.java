/*
 * Runs a keyword search over imports. The base class supplies keyword, pageSize and pageNo, and
 * each first or further load here sends them with the shop id to the presenter's importSearch
 * call. Results are tied to this screen by the api name from getListApiName and shown in
 * ImportItemView rows.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.widget.ImportItemView;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;

import io.swagger.client.model.ItemAndSolutionListItem;

public class ProjectImportSearchActivity extends BaseSearchImportActivity {
    private FirmBusinessPresenter searchLoader;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        searchLoader = new FirmBusinessPresenter(this);
    }

    @Override
    public void beginLoading() {
        // The base method runs first; the request then uses keyword and pageNo as they stand after
        // it returns.
        super.beginLoading();
        searchLoader.importSearch(MNJApplication.getShopId(), keyword, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        searchLoader.importSearch(MNJApplication.getShopId(), keyword, pageSize, pageNo);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(new ImportItemView(this));
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final int position) {
        final ImportItemView itemView = (ImportItemView) holder.itemView;
        // The item comes from the R.id.data tag on the view, as in the main import list.
        ItemAndSolutionListItem item = (ItemAndSolutionListItem) itemView.getTag(R.id.data);
        itemView.set(item);
    }

    @Override
    protected String getListApiName() {
        return Constants.DATASET_TYPE.FIRM_BUSINESS_API.importSearch.toString();
    }

    @Override
    protected boolean shouldLoadHotWords() {
        return true;
    }
}
