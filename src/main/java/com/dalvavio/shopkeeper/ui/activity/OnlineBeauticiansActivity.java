/*
 * Shows the beauticians of one shop, whose id comes from the "shopId" extra, in an endless list
 * loaded 20 at a time. onCreate requests page 0, and scrolling calls loadMore, which asks for the
 * next page. Every result or error comes back through setResultData or showError, which clear the
 * loading flags. A pull to refresh resets the page counter, the last-page flag and the failure
 * flag, then requests page 0 again.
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

import io.swagger.client.model.BeauticianSimpleItem;

import java.util.ArrayList;
import java.util.List;

public class OnlineBeauticiansActivity extends BaseActivity {
    private RelativeLayout commonHeaderRL;
    private LinearLayout backLL;
    private TextView title;
    private ShopPresenter shopPresenter;
    private int shopId;
    private List<BeauticianSimpleItem> beauticianSimpleItemList;
    private BeauticianSimpleItemsAdapter beauticianSimpleItemsAdapter;
    private EndlessRecyclerView recyclerView;
    private SwipeRefreshLayout onlineBeauticiansSRL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_beauticians);
        initViews();
        // The list and adapter must exist before the first request, because setResultData writes
        // into them.
        initRecyclerView();
        Bundle bundle = getIntent().getExtras();
        // The activity must be started with extras; a missing "shopId" key yields 0 through
        // Bundle.getInt.
        shopId = bundle.getInt("shopId");
        shopPresenter = new ShopPresenter(this);
        shopPresenter.getBeauticiansByShop(shopId, null, null, 20, 0);
    }

    @Override
    protected void initViews() {
        //头部
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        backLL.setOnClickListener(this);
        commonHeaderRL = (RelativeLayout) findViewById(R.id.online_beauticians_header);
        title = (TextView) findViewById(R.id.activity_header_common_title);
        commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);
        title.setText("上线美容师");
        onlineBeauticiansSRL = (SwipeRefreshLayout) findViewById(R.id.online_beauticians_swipeRefresh);
        onlineBeauticiansSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging state is reset before page 0 is reloaded, so loadMore works again after
                // the end had been reached.
                recyclerView.setRequestPage(0);
                recyclerView.setIsLastPage(false);
                beauticianSimpleItemsAdapter.setIsRequestFailed(false);
                shopPresenter.getBeauticiansByShop(shopId, null, null, 20, 0);
            }
        });
        // 头部
        commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);

    }

    private void initRecyclerView() {
        beauticianSimpleItemList = new ArrayList<>();
        recyclerView = (EndlessRecyclerView) findViewById(R.id.online_beauticians_recycleView);
        beauticianSimpleItemsAdapter = new BeauticianSimpleItemsAdapter(this, R.layout.beautician_item_appoiment, beauticianSimpleItemList, 5);
    /* Setup callback */
        beauticianSimpleItemsAdapter.setOnRecyclerViewListener(this);
        recyclerView.initRecyclerView(beauticianSimpleItemsAdapter);
        recyclerView.setLoadMoreListener(this);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {

    }

    @Override
    public boolean loadMore() {
        boolean flag = false;
        // Blocks a second request while one is in flight and any request past the last page; the
        // return value tells the caller whether a request was sent.
        if (!recyclerView.getIsLastPage() && !recyclerView.getIsLoading()) {
            recyclerView.setIsLoading(true);
            // After a failed request the page number is kept, so the same page is retried instead
            // of skipped.
            if (!beauticianSimpleItemsAdapter.isRequestFailed()) {
                recyclerView.plusRequestPage();
            }
            shopPresenter.getBeauticiansByShop(shopId, null, null, 20, recyclerView.getRequestPage());
            flag = true;
        }
        return flag;
    }

    @Override
    public void hideLoading() {
        recyclerView.setIsLoading(false);

    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
        onlineBeauticiansSRL.setRefreshing(false);
        recyclerView.setIsLoading(false);
        // Records the failure that makes the next loadMore retry the same page.
        beauticianSimpleItemsAdapter.onRequestFailed();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        onlineBeauticiansSRL.setRefreshing(false);
        // Both loading indicators stop for every result, before the null and type checks.
        recyclerView.setIsLoading(false);

        if (object != null) {
            if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetBeauticiansByShop.toString())) {
                beauticianSimpleItemsAdapter.setIsRequestFailed(false);
                // The page counter is updated first, and its new value goes to the adapter
                // together with the rows.
                recyclerView.updateCurrentPage();
                beauticianSimpleItemsAdapter.updateDataSet(((List<BeauticianSimpleItem>) object), recyclerView.getCurrrentPage());
                // 返回空页说明已无更多数据
                if (((List<BeauticianSimpleItem>) object).size() == 0) {
                    recyclerView.setIsLastPage(true);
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
                // The header back button closes this screen.
                finish();
                break;

            default:
                break;
        }
    }
}
