/*
 * Drives a two-page pager list in which page 0 loads solution lists and page 1 loads item lists,
 * each narrowed by a row of filter buttons. A click on a filter button goes through onClick to
 * selectTab, which records the choice in selectedTab0 or selectedTab1 and reloads the current
 * page. loadData then picks the presenter call from that page and filter, and remembers the
 * request's PageEvent in loadOptions. Results come back through acceptPageEvent, which only takes
 * events equal to loadOptions, and through getAdapterFor, which sends item-list results to the
 * second page's adapter and all others to the first.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.imports.FavoriteActivity;
import com.dalvavio.shopkeeper.ui.activity.project.MyOrdersActivity;
import com.dalvavio.shopkeeper.ui.activity.shop.ShopCartActivity;
import com.dalvavio.shopkeeper.ui.widget.ImportItemView;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.viewpager.PageEvent;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DeviceUtils;

import io.swagger.client.model.ItemAndSolutionListItem;

import java.util.ArrayList;
import java.util.List;

public class ProjectImportActivity extends ViewPagerListActivity {
    private LinearLayout rootLayout;
    /**
     * Index of the chosen filter on page 0, from 0 to 3; it indexes tab0Items and decides which
     * solution list loadData requests. It starts on the first button.
     */
    private int selectedTab0 = 0;
    /**
     * Index of the chosen filter on page 1, either 0 or 1, matching tab1Items and the two
     * item-list calls in loadData.
     */
    private int selectedTab1 = 0;
    private View tab0Layout;
    private View tab1Layout;
    private TextView tab0Item0;
    private TextView tab0Item1;
    private TextView tab0Item2;
    private TextView tab0Item3;
    private TextView tab1Item0;
    private TextView tab1Item1;
    private TextView[] tab0Items;
    private TextView[] tab1Items;
    private FirmBusinessPresenter dataLoader;
    /**
     * Options of the most recent request; acceptPageEvent compares incoming results against it, so
     * each new load replaces what will be accepted.
     */
    private PageEvent loadOptions;
    private int shopId;

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("项目引进");
        setTopBarRightImage(R.drawable.ic_search_white);
        rootLayout = (LinearLayout) findViewById(R.id.ll_vp_recycler_root);
        // The tab bar goes in at child index 1 of the root layout and the footer goes after every
        // child present at that time, so the footer ends up last.
        addTabBar();
        addFooter();
    }

    private void addFooter() {
        View footer = LayoutInflater.from(this).inflate(R.layout.project_import_fix_footer, rootLayout, false);
        rootLayout.addView(footer, rootLayout.getChildCount());
        View f0 = footer.findViewById(R.id.tv_my_collection);
        View f1 = footer.findViewById(R.id.tv_my_shop_car);
        View f2 = footer.findViewById(R.id.tv_my_orders);
        f0.setOnClickListener(this);
        f1.setOnClickListener(this);
        f2.setOnClickListener(this);
    }

    private void addTabBar() {
        View tabBar = LayoutInflater.from(this).inflate(R.layout.project_import_tab, rootLayout, false);
        rootLayout.addView(tabBar, 1);
        tab0Layout = tabBar.findViewById(R.id.ll_tab0);
        tab1Layout = tabBar.findViewById(R.id.ll_tab1);
        tab0Item0 = (TextView) tabBar.findViewById(R.id.tv_tab00);
        tab0Item1 = (TextView) tabBar.findViewById(R.id.tv_tab01);
        tab0Item2 = (TextView) tabBar.findViewById(R.id.tv_tab02);
        tab0Item3 = (TextView) tabBar.findViewById(R.id.tv_tab03);
        tab1Item0 = (TextView) tabBar.findViewById(R.id.tv_tab10);
        tab1Item1 = (TextView) tabBar.findViewById(R.id.tv_tab11);
        // Array order matches the index passed to selectTab, so tab0Items[2] is the button with id
        // tv_tab02.
        tab0Items = new TextView[]{tab0Item0, tab0Item1, tab0Item2, tab0Item3};
        tab1Items = new TextView[]{tab1Item0, tab1Item1};
    }

    @Override
    protected void initData() {
        // All six filter buttons share onClick, which maps each id to a selectTab index.
        tab0Item0.setOnClickListener(this);
        tab0Item1.setOnClickListener(this);
        tab0Item2.setOnClickListener(this);
        tab0Item3.setOnClickListener(this);
        tab1Item0.setOnClickListener(this);
        tab1Item1.setOnClickListener(this);
    }

    @Override
    protected void initHelpers() {
        // Both are assigned before super.initHelpers() runs, so they are already set if the base
        // class starts loading from there.
        shopId = MNJApplication.getShopId();
        dataLoader = new FirmBusinessPresenter(this);
        super.initHelpers();
    }

    @Override
    public void loadPageIfNeeded(int page) {
        super.loadPageIfNeeded(page);
        // Only the filter row belonging to the shown page stays visible; any page other than 0 is
        // treated as the second one.
        if (page == 0) {
            tab0Layout.setVisibility(View.VISIBLE);
            tab1Layout.setVisibility(View.GONE);
        } else {
            tab0Layout.setVisibility(View.GONE);
            tab1Layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadPage(int page) {
        loadData(page);
    }

    private void loadData(int page) {
        // A fresh PageEvent is built per request; position records the page, 0 or 1, that the
        // request is for.
        loadOptions = new PageEvent();
        loadOptions.deliverRequest = true;
        loadOptions.cacheable = true;
        if (page == 0) {
            loadOptions.position = 0;
            // selectedTab0 chooses one of four presenter calls in button order; since there is no
            // default, an index outside 0 to 3 requests nothing. pageNumbers[page] gives the page
            // number to ask for.
            switch (selectedTab0) {
                case 0:
                    dataLoader.getSolutionRecommendedList(shopId, pageSize, pageNumbers[page], loadOptions);
                    break;
                case 1:
                    dataLoader.getSolutionAllList(shopId, pageSize, pageNumbers[page], loadOptions);
                    break;
                case 2:
                    dataLoader.getSolutionProductList(shopId, pageSize, pageNumbers[page], loadOptions);
                    break;
                case 3:
                    dataLoader.getSolutionDeviceList(shopId, pageSize, pageNumbers[page], loadOptions);
                    break;
            }
        } else {
            loadOptions.position = 1;
            // Same pattern for the second page with its two item-list calls; any page index other
            // than 0 lands here.
            switch (selectedTab1) {
                case 0:
                    dataLoader.getItemRecommendedList(shopId, pageSize, pageNumbers[page], loadOptions);
                    break;
                case 1:
                    dataLoader.getItemAllList(shopId, pageSize, pageNumbers[page], loadOptions);
                    break;
            }
        }
    }

    @Override
    protected boolean acceptPageEvent(PageEvent event) {
        // A result is accepted only when its event equals loadOptions, the options built by the
        // last loadData call.
        return event.equals(loadOptions);
    }

    @Override
    public void loadNextPage(int page) {
        // Paging uses the same path as a first load; the page number requested comes from
        // pageNumbers[page] as kept by the base class.
        loadData(page);
    }

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> results = new ArrayList<>();
        results.add("方案");
        results.add("项目");
        return results;
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String apiName) {
        // item lists belong to the second page, everything else to the first
        if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.getItemRecommendedList.toString().equals(apiName)
                 || Constants.DATASET_TYPE.FIRM_BUSINESS_API.getItemAllList.toString().equals(apiName)) {
            // Index 1 is the second page, the one loadData marks with position 1.
            return adapters[1];
        } else {
            return adapters[0];
        }
    }

    @Override
    public HeaderViewHolder createFooterViewHolder(ViewGroup parent, int itemType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_appoint_label, parent, false);
        return new HeaderViewHolder(layout);
    }

    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int itemType) {
        return new ItemViewHolder(new ImportItemView(this));
    }

    @Override
    public void onBindHeader(final RecyclerView.ViewHolder holder, int viewType, final int position) {
        // The list item is read from the view's R.id.data tag rather than looked up by position,
        // so binding depends on that tag having been set on the view.
        final ImportItemView itemView = (ImportItemView) holder.itemView;
        ItemAndSolutionListItem item = (ItemAndSolutionListItem) itemView.getTag(R.id.data);
        itemView.set(item);
    }

    @Override
    protected void updateAdapter(String apiName, List data, MultiTypeAdapter adapter) {
        super.updateAdapter(apiName, data, adapter);
        // After the base class has applied the new data, a HeaderItem is placed at index 0 of the
        // adapter.
        adapter.addItem(0, new HeaderItem());
    }

    @Override
    protected String getEmptyMessage() {
        return "";
    }

    @Override
    protected int getEmptyIcon() {
        // Large screens get a background image as the empty-state icon; otherwise 0 is returned.
        return DeviceUtils.isLargeScreen(this) ? R.drawable.ic_bg_image : 0;
    }

    @Override
    public void onClickTopBarRight() {
        ActivityNavigator.start(this, ProjectImportSearchActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_collection:
                ActivityNavigator.start(this, FavoriteActivity.class);
                break;
            case R.id.tv_my_shop_car:
                ActivityNavigator.start(this, ShopCartActivity.class);
                break;
            case R.id.tv_my_orders:
                ActivityNavigator.start(this, MyOrdersActivity.class);
                break;
            // Both filter rows map to plain indexes, and selectTab uses currentPage to decide
            // which row an index refers to, so tv_tab10 and tv_tab00 both pass 0.
            case R.id.tv_tab00:
                selectTab(0);
                break;
            case R.id.tv_tab01:
                selectTab(1);
                break;
            case R.id.tv_tab02:
                selectTab(2);
                break;
            case R.id.tv_tab03:
                selectTab(3);
                break;
            case R.id.tv_tab10:
                selectTab(0);
                break;
            case R.id.tv_tab11:
                selectTab(1);
                break;
        }
    }

    private void selectTab(int index) {
        // Example: on page 1, tapping tv_tab11 gives index 1. If selectedTab1 was 0, the buttons
        // are restyled, selectedTab1 becomes 1, the list scrolls to the top and loadPage(1) calls
        // getItemAllList.
        if (currentPage == 0) {
            // Tapping the already chosen button returns here, so no restyle or reload happens.
            if (selectedTab0 == index) return;
            for (TextView textView : tab0Items) {
                if (textView == tab0Items[index]) {
                    textView.setBackgroundResource(R.drawable.round_theme_gold_border);
                    textView.setTextColor(Color.parseColor("#c3a373"));
                    // selectedTab0 is updated before loadPage below, which reads it in loadData.
                    selectedTab0 = index;
                } else {
                    textView.setBackgroundResource(R.drawable.round_corner_f8f8f8_bg);
                    textView.setTextColor(Color.parseColor("#999999"));
                }
            }
            // The list is sent back to its first position, then the page is loaded again under the
            // new filter.
            getRecyclerView().getLayoutManager().scrollToPosition(0);
            loadPage(0);
        } else if (currentPage == 1) {
            if (selectedTab1 == index) return;
            for (TextView textView : tab1Items) {
                if (textView == tab1Items[index]) {
                    textView.setBackgroundResource(R.drawable.round_theme_gold_border);
                    textView.setTextColor(Color.parseColor("#c3a373"));
                    selectedTab1 = index;
                } else {
                    textView.setBackgroundResource(R.drawable.round_corner_f8f8f8_bg);
                    textView.setTextColor(Color.parseColor("#999999"));
                }
            }
            getRecyclerView().getLayoutManager().scrollToPosition(0);
            loadPage(1);
        }
    }
}
