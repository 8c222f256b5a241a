/*
 * Shows the service items of one shop as a paged list with pull-to-refresh and load-more. onCreate
 * builds the header, the refresh control and an adapter over an initially empty list. It then
 * reads shopId from the intent and asks ShopPresenter for page 0 with 20 items per page. Results
 * come back through setResultData, which stops both loading indicators, advances the current page
 * and hands the items to the adapter. loadMore and the refresh listener issue the later requests,
 * and they share the request-page, last-page, loading and failed flags kept on the recycler view
 * and the adapter.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.adapter.ServiceItemsAdapter;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.ShopPresenter;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;

import io.swagger.client.model.ServiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线项目界面
 */
public class OnlineItemsActivity extends BaseActivity {

    private LinearLayout backLL;
    private RelativeLayout commonHeaderRL;
    private TextView title;

    /**
     * Set in onCreate and used by every request, including the ones made later by the refresh
     * listener and loadMore.
     */
    private int shopId;

    //布局控件
    private SwipeRefreshLayout onlineItemsSRL;
    private EndlessRecyclerView recyclerView;

    //店铺数据集Presenter
    private ShopPresenter shopPresenter;

    //服务项目数据集Adapter
    private ServiceItemsAdapter serviceItemsAdapter;

    //服务项目对象集合
    private List<ServiceItem> serviceItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_items);

        initViews();

        initRecyclerView();

        // getExtras() must not be null here. A missing "shopId" key makes getInt return 0, and the
        // shop id 0 is then requested.
        shopId = getIntent().getExtras().getInt("shopId");

        // 请求第一页，每页20条
        shopPresenter = new ShopPresenter(this);
        // The presenter's callbacks touch onlineItemsSRL, recyclerView and serviceItemsAdapter, so
        // initViews and initRecyclerView have to run before this first request.
        shopPresenter.getItemsByShop(shopId, 20, 0);
    }

    @Override
    protected void initViews() {
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        backLL.setOnClickListener(this);

        commonHeaderRL = (RelativeLayout) findViewById(R.id.online_items_header);
        title = (TextView) findViewById(R.id.activity_header_common_title);

        commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);
        title.setText("上线项目");

        onlineItemsSRL = (SwipeRefreshLayout) findViewById(R.id.online_items_swipeRefresh);

        // 为SwipeRefreshLayout添加事件监听器
        onlineItemsSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 将页数设为默认值
                recyclerView.setRequestPage(0);

                // 将是否为最后一页的标志设置为false
                recyclerView.setIsLastPage(false);

                serviceItemsAdapter.setIsRequestFailed(false);

                shopPresenter.getItemsByShop(shopId, 20, 0);
            }
        });

        commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);
        title.setText("上线项目");
    }

    private void initRecyclerView() {
        serviceItemList = new ArrayList<ServiceItem>();

        recyclerView = (EndlessRecyclerView) findViewById(R.id.online_items_recycleView);

        // The adapter is given serviceItemList, which starts empty and is filled only through
        // updateDataSet.
        serviceItemsAdapter = new ServiceItemsAdapter(
                this,
                R.layout.serviceitems_recyclerviewitem,
                serviceItemList,
                Constants.SERVICEITEMS_TYPE.ITEMS_BY_CATEGORY);

        serviceItemsAdapter.setOnRecyclerViewListener(this);

        recyclerView.initRecyclerView(serviceItemsAdapter);

        recyclerView.setLoadMoreListener(this);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {
        Bundle bundle = new Bundle();

        // The clicked item's id is passed to the detail screen under the key "sid".
        bundle.putInt("sid", serviceItemsAdapter.getItem(position).getId());

        Intent intent = new Intent(this, ServiceDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void hideLoading() {

        recyclerView.setIsLoading(false);
    }

    @Override
    public void showError(String errorMsg) {
        // The "" + errorMsg concatenation shows a null message as the text "null" instead of
        // throwing.
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();

        // 停止刷新动画
        onlineItemsSRL.setRefreshing(false);

        recyclerView.setIsLoading(false);
        // loadMore reads the adapter's isRequestFailed(). While it is true, the next loadMore
        // retries the same page instead of advancing to the next one.
        serviceItemsAdapter.onRequestFailed();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // 停止刷新动画
        onlineItemsSRL.setRefreshing(false);

        recyclerView.setIsLoading(false);

        // Only GetItemsByShop results change the list. A null object or any other type only stops
        // the indicators above.
        if (object != null &&
                dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetItemsByShop.toString())) {
            serviceItemsAdapter.setIsRequestFailed(false);

            // 设置当前页面
            recyclerView.updateCurrentPage();

            // 更新数据集
            serviceItemsAdapter.updateDataSet((List<ServiceItem>) object, recyclerView.getCurrrentPage());

            // Only a page with zero items sets the last-page flag. A short page, such as 5 items,
            // does not, so one more request is made after the last non-empty page. The flag stays
            // set until a refresh clears it.
            if (((List<ServiceItem>) object).size() == 0) {
                recyclerView.setIsLastPage(true);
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
            // 返回按钮被点击 回到上一个界面
            case R.id.activity_header_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean loadMore() {
        // Skips the request when the last page has been reached or a request is already in flight.
        // This keeps repeated scroll events from sending duplicate page requests.
        if (!recyclerView.getIsLastPage() && !recyclerView.getIsLoading()) {
            recyclerView.setIsLoading(true);

            // After a failed request the page number is not advanced, so the same page is fetched
            // again. For example, if page 2 fails, the next call asks for page 2 again rather than
            // page 3.
            if (!serviceItemsAdapter.isRequestFailed()) {
                recyclerView.plusRequestPage();
            }

            shopPresenter.getItemsByShop(shopId, 20, recyclerView.getRequestPage());

            // Returns true only when a request was actually sent.
            return true;
        }

        return false;
    }
}
