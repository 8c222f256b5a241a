/*
 * Shows the shop's orders in two pager pages: products on page 0 and instruments on page 1. Each
 * page has a header row of status tabs. Clicking a tab stores that tab's tag as the page's filter,
 * restyles the row and reloads. loadPage and loadNextPage send the shop id, that filter, the page
 * size and the page number to a ShopPresenter. getAdapterFor maps each result's dataset type to
 * the page's adapter, and refund results, "onRefresh", GroupEvent posts and new intents all
 * trigger a reload.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.widget.project.OrderDeviceItemView;
import com.dalvavio.shopkeeper.ui.widget.project.OrderProductItemView;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.event.GroupEvent;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.viewpager.PageEvent;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.OrderListItem;

import java.util.ArrayList;

/**
 * 功能:我的订单
 */

public class MyOrdersActivity extends ViewPagerListActivity {

    /**
     * Replaced with a new PageEvent on every load call, so it only describes the most recent
     * request.
     */
    private PageEvent pageRequest;

    private ShopPresenter orderLoader;

    /**
     * One status filter per page, indexed by page number; both pages start at "ALL" and the value
     * is sent as the status argument of the order request.
     */
    private String[] selectedFilters = {"ALL", "ALL"};

    /**
     * Tab rows per page, filled by bindHeader: five tabs for page 0 and four for page 1; the click
     * listener walks the row of the current page.
     */
    private TextView[][] tabViews = new TextView[2][];

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // Created here so that it exists before loadPage or loadNextPage call into it.
        orderLoader = new ShopPresenter(this);
    }

    @Override
    protected void bindHeader(FrameLayout container, int position) {
        super.bindHeader(container, position);
        // Page 0 gets the product status tabs, every other page the instrument tabs; the filter
        // value sent later is each tab's tag from the inflated layout.
        if (position == 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_my_order_product_header, container, true);
            TextView tv_all = (TextView) ViewHelper.findView(view, R.id.tv_all);
            TextView tv_wait_for_pay = (TextView) ViewHelper.findView(view, R.id.tv_wait_for_pay);
            TextView tv_payed = (TextView) ViewHelper.findView(view, R.id.tv_payed);
            TextView tv_shipped = (TextView) ViewHelper.findView(view, R.id.tv_shipped);
            TextView tv_refunded = (TextView) ViewHelper.findView(view, R.id.tv_refunded);
            // The array is sized to the tab count so the restyling loop covers exactly this page's
            // tabs.
            tabViews[position] = new TextView[5];
            tabViews[position][0] = tv_all;
            tabViews[position][1] = tv_wait_for_pay;
            tabViews[position][2] = tv_payed;
            tabViews[position][3] = tv_shipped;
            tabViews[position][4] = tv_refunded;

            // Each tab gets its own listener instance, but all of them behave the same, since the
            // clicked view itself identifies the tab.
            tv_all.setOnClickListener(createTabClickListener());
            tv_wait_for_pay.setOnClickListener(createTabClickListener());
            tv_payed.setOnClickListener(createTabClickListener());
            tv_shipped.setOnClickListener(createTabClickListener());
            tv_refunded.setOnClickListener(createTabClickListener());
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_my_order_instrument_header, container, true);
            TextView tv_all = (TextView) ViewHelper.findView(view, R.id.tv_all);
            TextView tv_payed = (TextView) ViewHelper.findView(view, R.id.tv_payed);
            TextView tv_approved = (TextView) ViewHelper.findView(view, R.id.tv_approved);
            TextView tv_refused = (TextView) ViewHelper.findView(view, R.id.tv_refused);
            tabViews[position] = new TextView[4];
            tabViews[position][0] = tv_all;
            tabViews[position][1] = tv_payed;
            tabViews[position][2] = tv_approved;
            tabViews[position][3] = tv_refused;

            tv_all.setOnClickListener(createTabClickListener());
            tv_payed.setOnClickListener(createTabClickListener());
            tv_approved.setOnClickListener(createTabClickListener());
            tv_refused.setOnClickListener(createTabClickListener());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("我的订单");
        setTopBarRightImage(R.drawable.ic_training_search);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // The search icon on the right of the top bar opens the order search screen.
        ActivityNavigator.start(this, OrderSearchActivity.class);
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String sourceType) {
        // Compares the string form of the dataset constant with the result's source type; any
        // other type yields no adapter.
        if (Constants.DATASET_TYPE.SHOP_API.getShopProductOrderList.toString().equals(sourceType)) {
            return adapters[0];
        } else if (Constants.DATASET_TYPE.SHOP_API.getShopDeviceOrderList.toString().equals(sourceType)) {
            return adapters[1];
        } else {
            return null;
        }
    }

    @Override
    public void loadPage(int page) {
        // Results may come from cache first and are cached.
        pageRequest = new PageEvent();
        pageRequest.cacheFirst = true;
        pageRequest.cacheable = true;
        //获取参数
        int fccId = MNJApplication.getShopId();
        // Both arrays are indexed by page, so page must be 0 or 1; page 0 requests product orders
        // and page 1 device orders.
        if (page == 0) {
            orderLoader.getShopProductOrderList(fccId, selectedFilters[page], pageSize, pageNumbers[page], pageRequest);
        } else {
            orderLoader.getShopDeviceOrderList(fccId, selectedFilters[page], pageSize, pageNumbers[page], pageRequest);
        }
    }

    @Override
    public void loadNextPage(int page) {
        // Same request as loadPage; which chunk is fetched depends only on pageNumbers[page] at
        // call time.
        pageRequest = new PageEvent();
        pageRequest.cacheFirst = true;
        pageRequest.cacheable = true;
        //获取参数
        int fccId = MNJApplication.getShopId();
        if (page == 0) {
            orderLoader.getShopProductOrderList(fccId, selectedFilters[page], pageSize, pageNumbers[page], pageRequest);
        } else {
            orderLoader.getShopDeviceOrderList(fccId, selectedFilters[page], pageSize, pageNumbers[page], pageRequest);
        }
    }

    @Override
    protected ArrayList<String> getTitles() {
        // The title order fixes the page indices: 0 is products and 1 is instruments, matching the
        // branches in the load methods and the headers.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("产品");
        titles.add("仪器");
        return titles;
    }

    @NonNull
    private View.OnClickListener createTabClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //赋值当前状态
                selectedFilters[currentPage] = (String) view.getTag();
                //样式处理
                for (TextView tv : tabViews[currentPage]) {
                    // Skips slots that were never filled.
                    if (tv != null) {
                        // Clicking tv_payed on page 1 sets selectedFilters[1] to its tag, gives
                        // index 1 the gold style and sets indices 0, 2 and 3 to the grey style.
                        if (view == tv) {
                            tv.setBackgroundResource(R.drawable.round_gold_corner_white_bg);
                            tv.setTextColor(getResources().getColor(R.color.theme_golden));
                        } else {
                            tv.setBackgroundResource(R.drawable.btn_click_bg);
                            tv.setTextColor(Color.parseColor("#999999"));
                        }
                    }
                }
                //重新请求数据
                beginLoading();
            }
        };
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int size, int position) {
        super.onBindHeader(holder, size, position);
        // The item view carries its order model under the R.id.data tag; position 0 expects a
        // product item view, any other position a device item view.
        View itemView = holder.itemView;
        //数据绑定
        OrderListItem model = (OrderListItem) itemView.getTag(R.id.data);
        if (position == 0) {
            ((OrderProductItemView)itemView).set(model);
        } else {
            ((OrderDeviceItemView)itemView).set(model);
        }
    }

    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int position) {
        FrameLayout itemView = null;
        // Must stay in step with onBindHeader, which casts the view by the same position value.
        if (position == 0) {
            itemView = new OrderProductItemView(host);
        } else if (position == 1) {
            itemView = new OrderDeviceItemView(host);
        }
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onResult2(String event, Object data) {
        super.onResult2(event, data);
        // An "onRefresh" event reloads the current list.
        if ("onRefresh".equals(event)) {
            beginLoading();
        } else if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.refundBOrder.toString().equals(event)) {
            ApiResult result = (ApiResult) data;
            // A code of 1 counts as success: the server message is shown and the list reloads so
            // the refunded order's new state appears; any other code shows a fixed failure toast.
            if (1 == result.getCode()) {
                showLongToast(result.getMessage());
                beginLoading();
            } else {
                showLongToast("申请退款失败");
            }
        }
    }

    @Override
    protected ArrayList createRegisteredObjects() {
        ArrayList objects = new ArrayList();
        // The anonymous GroupEvent is registered as a subscriber; every GroupEvent it receives on
        // the main thread reloads the list.
        objects.add(new GroupEvent() {
            @Override
            public void onEventMainThread(GroupEvent event) {
                super.onEventMainThread(event);
                beginLoading();
            }
        });
        return objects;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the running activity receives a new intent, it reloads instead of keeping the old
        // list.
        beginLoading();
    }
}
