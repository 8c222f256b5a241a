/*
 * Two-tab picker for a shop: tab 0 shows service items and is paged, tab 1 shows item packages and
 * loads in one request. loadPage builds a fresh PageEvent whose position marks which tab the
 * response belongs to. loadNextPage reuses that same object for the item tab, so loadPage must run
 * before loadNextPage. A tap returns name, id, price and a type of "ITEM" or "PACKAGE" as plain
 * extras and finishes. Which adapter is used and whether load-more applies both follow
 * currentPage.
 */
package com.dalvavio.business.activity.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.viewpager.PageEvent;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ItemPackage;
import io.swagger.client.model.ServiceSimpleItem;

import java.util.ArrayList;

/**
 * 选择项目或套餐，分两个标签页展示
 */
public class ShopSortedItemListActivity extends ViewPagerListActivity {

    private ShopPresenter itemLoader;

    private int shopId;
    /**
     * Shared between loadPage and loadNextPage. It stays null until loadPage runs, and
     * loadNextPage would then fail.
     */
    private PageEvent requestParams;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("选择项目");
        LinearLayout l = (LinearLayout)findView(R.id.ll_vp_recycler_root);
        View v = LayoutInflater.from(this).inflate(R.layout.grey_label,l,false);
        // Puts the grey label at index 1 of the root layout, right after its first child.
        l.addView(v,1);
    }


    @Override
    protected void initHelpers() {
        super.initHelpers();
        itemLoader = new ShopPresenter(this);
        shopId = getIntent().getIntExtra("shop_id", 0);
    }

    @Override
    public void loadPage(int index) {
        // Each call replaces the shared object, so loadNextPage always works from the latest one.
        requestParams = new PageEvent();
        requestParams.deliverRequest = true;
        requestParams.cacheFirst = true;
        if (index == 0) {
            requestParams.position = 0;
            // Uses pageNumbers[0], the page counter of the item tab.
            this.itemLoader.getItemsByShopWithOptions(shopId, null,
                    pageSize, pageNumbers[0],requestParams);
        } else if (index == 1) {
            requestParams.position = 1;
            // Packages are requested without page size or page number, so they come in one
            // response.
            this.itemLoader.getItemPackageInShop(shopId, null,requestParams);
        }
    }

    /**
     * Only the item tab pages, which matches canLoadMore being false for the package tab.
     */
    @Override
    public void loadNextPage(int index) {
        if (index == 0) {
            // The position is reset because the last loadPage may have set it to 1 for the package
            // tab.
            requestParams.position = 0;
            this.itemLoader.getItemsByShopWithOptions(shopId, null,
                    pageSize, pageNumbers[0],requestParams);
        }
    }

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("项目");
        titles.add("套餐");
        return titles;
    }

    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup p, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(this).inflate(R.layout.item_simple_text, p, false));
    }
    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position,
                             int type) {

        View v = holder.itemView;
        // type对应哪一个item
        TextView label = ViewHelper.findView(v, R.id.tv_simple_text);
        // type is the tab index: 0 binds a ServiceSimpleItem and 1 binds an ItemPackage.
        if (type == 0) {
            final ServiceSimpleItem item = (ServiceSimpleItem) ((View) v)
                    .getTag(R.id.data);
            label.setText(item.getName());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("name", item.getName());
                    i.putExtra("id", item.getId());
                    // For items, the returned price is the online price.
                    i.putExtra("price", item.getOnlinePrice());
                    i.putExtra("type","ITEM");
                    setResult(RESULT_OK,i);
                    finish();
                }
            });

        } else if (type == 1) {
            final ItemPackage item = (ItemPackage) ((View) v)
                    .getTag(R.id.data);
            label.setText(item.getName());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("name", item.getName());
                    i.putExtra("id", item.getId());
                    // For packages, the sale cost is returned as the price. "PACKAGE" lets the
                    // caller tell this result from an item.
                    i.putExtra("price", item.getSaleCost());
                    i.putExtra("type","PACKAGE");
                    setResult(RESULT_OK,i);
                    finish();
                }
            });
        }
        // The parent's binding runs after this method's own text and click listener are set.
        super.onBindHeader(holder, position, type);
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String tabName) {
        // tabName is ignored. The adapter is picked from currentPage, and any page other than 0
        // gets adapters[1].
        if (currentPage == 0)
            return adapters[0];
        return adapters[1];
    }

    @Override
    protected boolean canLoadMore() {
        // 项目可以加载
        if (currentPage == 0)
            return true;
        else if (currentPage == 1)
            return false;
        // Reached only when currentPage is neither 0 nor 1.
        return super.canLoadMore();
    }

}
