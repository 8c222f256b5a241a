/*
 * Shows one beautician's orders in two swipeable pages, ongoing and finished. Each page is a
 * SwipeRefreshLayout wrapping an EndlessRecyclerView, with its own adapter and list.
 * BeauticianPresenter answers through setResultData, showError and hideLoading, and setResultData
 * routes each result by dataset type to the matching adapter. Paging state (current page, request
 * page, last-page flag, loading flag) lives in each EndlessRecyclerView; pull-to-refresh and page
 * switches reset it to page 0.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.adapter.OrderItemsAdapter;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.BeauticianPresenter;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class AllOrdersPersonalActivity extends BaseActivity {
    /**
     * Takes AllOrdersActivity's simple name, so log lines from this screen carry that tag.
     */
    private final static String TAG = AllOrdersActivity.class.getSimpleName();

    private LinearLayout backLL;
    private TextView titleTV;
    private RelativeLayout commonHeaderRL;

    private TextView viewPagerTab1, viewPagerTab2;
    private ImageView mImageView;
    private ViewPager viewPager;
    private int bmpW;
    private int offset = 0;
    /**
     * Selected pager page (0 ongoing, 1 finished); loadMore, showError and item clicks use it to
     * pick which list to act on.
     */
    private int currentIndex = 0;
    private List<View> views;
    private View ongoingOrdersView, finishedOrdersView;

    private EndlessRecyclerView ongoingERV, finishedERV;
    private SwipeRefreshLayout ongoingSRL, finishedSRL;
    private BeauticianPresenter beauticianPresenter;

    private OrderItemsAdapter ongoingAdapter, finishedAdapter;
    private List<OrderItem> ongoingList, finishedList;

    private int bid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_orders_common);
        initViews();
        InitViewPager();
        // initData must follow InitViewPager, because the presenter callbacks it triggers
        // dereference the lists, adapters and refresh layouts created there.
        initData();
    }


    private void initData() {
        // A missing extras bundle makes getExtras() return null and this throws; a missing key
        // yields 0.
        bid = getIntent().getExtras().getInt("bid");
        LogUtil.verbose(TAG, "bid: " + bid);
        beauticianPresenter = new BeauticianPresenter(this);
        // Loads the first ongoing page with page size 20 and page index 0; the finished list is
        // first requested only when its page is selected.
        beauticianPresenter.getOngoingOrdersByBeautician(bid, 20, 0);
    }

    @Override
    protected void initViews() {
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        titleTV = (TextView) findViewById(R.id.activity_header_common_title);
        commonHeaderRL = (RelativeLayout) findViewById(R.id.allOrders_header);
        backLL.setOnClickListener(this);
        titleTV.setText("全部订单");
        commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);
    }

    /**
     * Wires the ongoing page, where pull-to-refresh resets paging to page 0, clears the failure
     * flag and re-requests the first 20 ongoing orders. The activity is the item-click and
     * load-more listener for both lists, so onRecyclerViewItemClick and loadMore branch on
     * currentIndex.
     */
    public void initOngoingRV(View v) {
        ongoingSRL = (SwipeRefreshLayout) v.findViewById(R.id.allOrders_viewpager_swipeRefresh);
        ongoingSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ongoingERV.setRequestPage(0);
                ongoingERV.setIsLastPage(false);
                ongoingAdapter.setIsRequestFailed(false);
                beauticianPresenter.getOngoingOrdersByBeautician(bid, 20, 0);
            }
        });
        ongoingList = new ArrayList<>();
        ongoingERV = (EndlessRecyclerView) v.findViewById(R.id.allOrders_viewpager_recycleView);
        ongoingAdapter = new OrderItemsAdapter(this, R.layout.allorders_item, ongoingList);
        ongoingAdapter.setOnRecyclerViewListener(this);
        ongoingERV.initRecyclerView(ongoingAdapter);
        ongoingERV.setLoadMoreListener(this);
    }

    /**
     * Mirrors initOngoingRV for the finished page, requesting finished orders instead.
     */
    public void initFinishedRV(View v) {
        finishedSRL = (SwipeRefreshLayout) v.findViewById(R.id.allOrders_viewpager_swipeRefresh);
        finishedSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                finishedERV.setRequestPage(0);
                finishedERV.setIsLastPage(false);
                finishedAdapter.setIsRequestFailed(false);
                beauticianPresenter.getFinishedOrdersByBeautician(bid, 20, 0);
            }
        });
        finishedList = new ArrayList<>();
        finishedERV = (EndlessRecyclerView) v.findViewById(R.id.allOrders_viewpager_recycleView);
        finishedAdapter = new OrderItemsAdapter(this, R.layout.allorders_item, finishedList);
        finishedAdapter.setOnRecyclerViewListener(this);
        finishedERV.initRecyclerView(finishedAdapter);
        finishedERV.setLoadMoreListener(this);
    }

    private void InitViewPager() {
        viewPagerTab1 = (TextView) findViewById(R.id.allOrders_viewpager_tab1);
        viewPagerTab2 = (TextView) findViewById(R.id.allOrders_viewpager_tab2);
        mImageView = (ImageView) findViewById(R.id.allOrders_viewpager_cursor);
        bmpW = mImageView.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Cursor step per tab: with two tabs each takes half the screen, so a 1080 px wide screen
        // gives 540.
        offset = screenW / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, 0);
        mImageView.setImageMatrix(matrix);
        viewPagerTab1.setOnClickListener(new MyViewPagerOnClickListener(0));
        viewPagerTab2.setOnClickListener(new MyViewPagerOnClickListener(1));

        viewPager = (ViewPager) findViewById(R.id.allOrders_viewpager);
        views = new ArrayList<View>();

        getLayoutInflater();
        // Both pages inflate the same layout, so their views are found by the same ids within each
        // page's own root rather than through the activity.
        ongoingOrdersView = LayoutInflater.from(AllOrdersPersonalActivity.this).inflate(R.layout.allorders_viewpager, null);
        finishedOrdersView = LayoutInflater.from(AllOrdersPersonalActivity.this).inflate(R.layout.allorders_viewpager, null);

        views.add(ongoingOrdersView);
        views.add(finishedOrdersView);
        viewPager.setAdapter(new ViewPagerAdapter(views));

        // Set before the page-change listener is attached, so this selection triggers no reload.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        initOngoingRV(ongoingOrdersView);
        initFinishedRV(finishedOrdersView);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        if (currentIndex == 0) {
            bundle.putString("orderId", ongoingAdapter.getItem(position).getId());
        } else if (currentIndex == 1) {
            bundle.putString("orderId", finishedAdapter.getItem(position).getId());
        }
        startActivity(new Intent(AllOrdersPersonalActivity.this, OrderStateActivity.class).putExtras(bundle));
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        ongoingERV.setIsLoading(false);
        finishedERV.setIsLoading(false);
    }

    @Override
    public void showError(String errorMsg) {
        LogUtil.error(TAG, "" + errorMsg);
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
        ongoingSRL.setRefreshing(false);
        finishedSRL.setRefreshing(false);
        if (currentIndex == 0) {
            ongoingAdapter.onRequestFailed();
            ongoingERV.setIsLoading(false);
        } else if (currentIndex == 1) {
            finishedAdapter.onRequestFailed();
            finishedERV.setIsLoading(false);
        }
    }


    @Override
    public void setResultData(String dataSetType, Object object) {
        ongoingSRL.setRefreshing(false);
        finishedSRL.setRefreshing(false);
        ongoingERV.setIsLoading(false);
        finishedERV.setIsLoading(false);
        if (object != null) {
            if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.OngoingOrdersByBeautician.toString())) {
                ongoingAdapter.setIsRequestFailed(false);
                // The page counter is advanced before updateDataSet reads it, so the adapter
                // receives the updated count.
                ongoingERV.updateCurrentPage();
                ongoingAdapter.updateDataSet((List<OrderItem>) object, ongoingERV.getCurrrentPage());
                if (((List<OrderItem>) object).size() == 0) {
                    ongoingERV.setIsLastPage(true);
                }
            } else if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.FinishedOrdersByBeautician.toString())) {
                finishedAdapter.setIsRequestFailed(false);
                finishedERV.updateCurrentPage();
                // Tells the adapter it is rendering finished orders; this is set on every finished
                // result before the data is applied.
                finishedAdapter.setIsFinishedOrder(true);
                finishedAdapter.updateDataSet((List<OrderItem>) object, finishedERV.getCurrrentPage());
                if (((List<OrderItem>) object).size() == 0) {
                    finishedERV.setIsLastPage(true);
                }
            }
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_header_common_back:
                finish();
                break;
        }
    }

    @Override
    public boolean loadMore() {
        // 上滑加载更多数据
        if (currentIndex == 0) {
            if (!ongoingERV.getIsLastPage() && !ongoingERV.getIsLoading()) {
                ongoingERV.setIsLoading(true); // 设置加载标示为true
                if (!ongoingAdapter.isRequestFailed()) {
                    ongoingERV.plusRequestPage(); // 将请求页数增加
                }
                // 请求数据
                beauticianPresenter.getOngoingOrdersByBeautician(bid, 20, ongoingERV.getRequestPage());
                return true;
            }
        } else if (currentIndex == 1) {
            if (!finishedERV.getIsLastPage() && !finishedERV.getIsLoading()) {
                finishedERV.setIsLoading(true); // 设置加载标示为true
                if (!finishedAdapter.isRequestFailed()) {
                    finishedERV.plusRequestPage(); // 将请求页数增加
                }
                // 请求数据
                beauticianPresenter.getFinishedOrdersByBeautician(bid, 20, finishedERV.getRequestPage());
                return true;
            }
        }
        return false;

    }


    /**
     * Tab labels only change the pager page; the cursor move and the reload follow from
     * onPageSelected.
     */
    private class MyViewPagerOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyViewPagerOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Copies offset when the listener is created, which happens after InitViewPager has set
         * offset.
         */
        int one = offset;

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Slides the cursor from the old tab to the new one, from offset*currentIndex to
            // offset*arg0, before currentIndex is updated. On a 1080 px screen, moving to page 1
            // goes from x 0 to x 540, and fillAfter keeps the cursor there.
            Animation animation = new TranslateAnimation(one * currentIndex, one * arg0, 0, 0);
            currentIndex = arg0;
            animation.setFillAfter(true);
            animation.setDuration(300);
            mImageView.startAnimation(animation);

            // Every selection clears that page's list and reloads from page 0, so returning to a
            // tab refetches its orders instead of keeping earlier results.
            if (arg0 == 0) {
                ongoingERV.setCurrrentPage(0);
                ongoingERV.setRequestPage(0);
                ongoingERV.setIsLastPage(false);
                ongoingAdapter.clearDataSet();
                beauticianPresenter.getOngoingOrdersByBeautician(bid, 20, 0);

            } else if (arg0 == 1) {
                finishedERV.setCurrrentPage(0);
                finishedERV.setRequestPage(0);
                finishedERV.setIsLastPage(false);
                finishedAdapter.clearDataSet();
                beauticianPresenter.getFinishedOrdersByBeautician(bid, 20, 0);

            }
        }
    }

    /**
     * Pages are the two prebuilt views. instantiateItem adds the view itself and returns it as the
     * page key, which is why isViewFromObject compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private List<View> listViews;

        public ViewPagerAdapter(List<View> mListViews) {
            this.listViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(listViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(listViews.get(position), 0);
            return listViews.get(position);
        }

        @Override
        public int getCount() {
            return listViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
