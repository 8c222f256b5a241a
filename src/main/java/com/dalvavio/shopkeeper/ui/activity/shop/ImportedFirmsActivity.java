/*
 * Shows the current shop's imported firms in a paged list that can be refreshed. initHelpers must
 * run first, because it creates the presenter and reads the shop id from the application.
 * beginLoading and loadMoreData then both ask the presenter for the firm list, using the base
 * class's pageSize and pageNo. bindItem fills each row from the BaseShopImportedFirm stored on the
 * row view. A tap opens ImportedFirmAllProjectActivity for that firm.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BaseShopImportedFirm;

public class ImportedFirmsActivity
        extends ShopKeeperBaseActivity {//已植入厂商
    private ShopPresenter presenter;
    private int shopId;

    @Override
    protected void initViews() {
        setTopBarCenterText("已植入厂商");
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new ShopPresenter(this);
        shopId = MNJApplication.getShopId();
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // beginLoading and loadMoreData make the same call, so which page is fetched depends only
        // on the pageNo the base class has set before calling super.
        presenter.getShopImportedFirmList(shopId, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        presenter.getShopImportedFirmList(shopId, pageSize, pageNo);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(this).
                inflate(R.layout.item_shop_import_firm, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        TextView name = ViewHelper.findView(view, R.id.tv_item_name);
        View flItemName = ViewHelper.findView(view, R.id.fl_item_name);

        // The row's data object is read from the view tag under R.id.data, not taken from a list
        // by position, so the tag must be set before binding.
        final BaseShopImportedFirm firm = (BaseShopImportedFirm) view.getTag(R.id.data);
        name.setText(firm.getName());
        //最后一项与其他项的左边距不同
        FrameLayout.LayoutParams newLp = (FrameLayout.LayoutParams) name.getLayoutParams();
        RelativeLayout.LayoutParams fLp = (RelativeLayout.LayoutParams) flItemName.getLayoutParams();
        // Only the last row gets the 12dp on the name itself; every other row gets it on the
        // surrounding frame. With 5 items, only position 4 takes the first branch.
        if (position == createAdapter().getItemCount() - 1) {
            fLp.leftMargin = 0;
            newLp.leftMargin = DensityUtils.dip2px(this, 12);
        } else {
            fLp.leftMargin = DensityUtils.dip2px(this, 12);
            newLp.leftMargin = 0;
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The firm id goes under the key "id", which the opened activity must read back
                // with the same key.
                bundle.putInt("id", firm.getId());
                ActivityNavigator.startActivity(ImportedFirmsActivity.this, ImportedFirmAllProjectActivity.class, bundle);
            }
        });


    }

    @Override
    public boolean canLoadMore() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }
}
