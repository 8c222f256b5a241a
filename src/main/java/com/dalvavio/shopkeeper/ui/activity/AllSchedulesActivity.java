/*
 * Shows a shop's beauticians as a paged list, 20 per request, fetched through ShopPresenter with
 * the shop id taken from the launching intent. The first page is requested in onCreate,
 * pull-to-refresh restarts from page 0, and the EndlessRecyclerView calls loadMore when it wants
 * more rows. Results and errors come back through setResultData and showError, and both stop the
 * refresh and loading indicators. Paging state is split between the recycler (request page,
 * current page, loading and last-page flags) and the adapter's request-failed flag, which decides
 * whether the next load retries the same page or moves on.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.adapter.BeauticianSimpleItemsAdapter;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.ShopPresenter;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.BeauticianSimpleItem;

import java.util.ArrayList;
import java.util.List;

public class AllSchedulesActivity extends BaseActivity {
    private static final String TAG = AllSchedulesActivity.class.getSimpleName();
    private BeauticianSimpleItemsAdapter beauticianSimpleItemsAdapter;
    private List<BeauticianSimpleItem> beauticianSimpleItemList;
    private SwipeRefreshLayout allSchedulesSRL;
    private EndlessRecyclerView endlessRecyclerView;
    private RelativeLayout commonHeaderRL;
    private TextView titleTV;
    private LinearLayout backLL;
    private ShopPresenter shopPresenter;
    /**
     * Read once in onCreate and reused for every page request, including refresh and load-more.
     */
    private int       shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_schedules);
        initViews();
        initRecyclerView();
        shopId        = getIntent().getExtras().getInt("shopId");
        shopPresenter = new ShopPresenter(this);
        // Initial load of page 0 with size 20. initViews and initRecyclerView must already have
        // run, because the result handler touches the refresh layout, the recycler and the
        // adapter.
        shopPresenter.getBeauticiansByShop(shopId, null, null, 20, 0);
    }

    @Override
    protected void initViews() {
        commonHeaderRL = (RelativeLayout) findViewById(R.id.allSchedules_header);
        titleTV = (TextView) findViewById(R.id.activity_header_common_title);
        backLL  = (LinearLayout) findViewById(R.id.activity_header_common_back);

        titleTV.setText("全部排班");
        backLL.setOnClickListener(this);


        allSchedulesSRL = (SwipeRefreshLayout) findViewById(R.id.all_schedules_swipeRefreshLayout);
        allSchedulesSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets all paging state before asking for page 0 again. This lets a list
                // that reached its last page page again, and keeps a stale failure from blocking
                // the page from advancing.
                endlessRecyclerView.setRequestPage(0);
                endlessRecyclerView.setIsLastPage(false);
                beauticianSimpleItemsAdapter.setIsRequestFailed(false);
                shopPresenter.getBeauticiansByShop(shopId, null, null, 20, 0);
            }
        });

        commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);
    }

    private void initRecyclerView() {
        beauticianSimpleItemList = new ArrayList<>();
        endlessRecyclerView = (EndlessRecyclerView) findViewById(R.id.all_schedules_endlessRecyclerView);

        beauticianSimpleItemsAdapter = new BeauticianSimpleItemsAdapter(this,
                R.layout.beautician_item_appoiment, beauticianSimpleItemList, 4);
        beauticianSimpleItemsAdapter.setiOnRecyclerViewListener(this);
        endlessRecyclerView.initRecyclerView(beauticianSimpleItemsAdapter);
        endlessRecyclerView.setLoadMoreListener(this);
    }

    @Override
    public void hideLoading() {
        // Only the recycler's loading flag is cleared here; the swipe indicator is stopped by
        // setResultData or showError.
        endlessRecyclerView.setIsLoading(false);
    }

    @Override
    public void showError(String errorMsg) {
        LogUtil.error(TAG, "" + errorMsg);
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
        allSchedulesSRL.setRefreshing(false);

        endlessRecyclerView.setIsLoading(false);
        // Marks the adapter as failed, so the next loadMore resends the same request page instead
        // of skipping it.
        beauticianSimpleItemsAdapter.onRequestFailed();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        allSchedulesSRL.setRefreshing(false);

        endlessRecyclerView.setIsLoading(false);

        if (object != null) {
            if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetBeauticiansByShop.toString())) {
                beauticianSimpleItemsAdapter.setIsRequestFailed(false);
                // The current page is updated before updateDataSet, so the adapter receives the
                // page these rows belong to.
                endlessRecyclerView.updateCurrentPage();
                beauticianSimpleItemsAdapter.updateDataSet((List<BeauticianSimpleItem>) object, endlessRecyclerView.getCurrrentPage());
                // An empty page is how the end of the list is detected. After that, loadMore
                // returns false until a refresh clears the flag.
                if (((List<BeauticianSimpleItem>) object).size() == 0) {
                    endlessRecyclerView.setIsLastPage(true);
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
        switch (v.getId()){
            case R.id.activity_header_common_back:
                finish();
                break;
        }
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {

    }

    @Override
    public boolean loadMore() {
        boolean isRequested = false;
        if (!endlessRecyclerView.getIsLastPage()) {
            // The loading flag blocks overlapping requests; setResultData, showError or
            // hideLoading clears it.
            if (!endlessRecyclerView.getIsLoading()) {
                endlessRecyclerView.setIsLoading(true);
                if (!beauticianSimpleItemsAdapter.isRequestFailed()) {
                    endlessRecyclerView.plusRequestPage();
                }
                shopPresenter.getBeauticiansByShop(shopId, null, null, 20, endlessRecyclerView.getRequestPage());
                isRequested = true;
            }
        }
        return isRequested;
    }

}
