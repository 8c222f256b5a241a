/*
 * Lists one shop's appointments for the current day, 20 per page, with pull-to-refresh and endless
 * scrolling. initViews sets up the list and the shop title, then asks ShopPresenter for page 0 of
 * appointments whose start and end dates are both today. Results come back through setResultData,
 * which hands each page to the adapter and marks the last page when one comes back empty.
 * loadMore, refresh and showError share the paging state held by the EndlessRecyclerView and the
 * adapter's failed flag.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.AppointmentDetailsActivity;
import com.dalvavio.shopkeeper.ui.adapter.IOnRecyclerViewListener;
import com.dalvavio.shopkeeper.ui.adapter.ShopAllAppItemsAdapter;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.ShopPresenter;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.AppointmentTimeUtil;
import com.sina.weibo.sdk.utils.LogUtil;

import io.swagger.client.model.AppointmentItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 当天显示所有的预约类别
 */
public class AllAppTodayByShopFragment extends BaseFragment implements IView, IOnRecyclerViewListener, EndlessRecyclerView.OnLoadMore {

    private static final String TAG = AllAppTodayByShopFragment.class.getSimpleName();
    //swipe Refresh
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShopAllAppItemsAdapter shopAllAppItemsAdapter;
    private EndlessRecyclerView recyclerView;
    private ShopPresenter shopPresenter;

    //标记开张门店ID
    private int id;
    //标记预约时间
    private Date currDate = null;
    /**
     * Both hold the same moment taken in onCreate; each request uses currDate at offset 0 as both
     * start and end, which limits results to that one day.
     */
    private Date todayDate = null;
    //标记开张门店的shopname，并填充到textview上
    private String shopname;
    private TextView shopAllAppToday;
    //获取所有预约，填充在APPOINTMENT ITEM中
    private List<AppointmentItem> appointmentItemList;
    private View beauticianapplistbyshopview;
    /**
     * A ProgressDialog built in initViews; showLoading and hideLoading show and cancel it.
     */
    private Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getInt("shopid");
            shopname = getArguments().getString("shopname");
        }
        currDate = new Date();
        todayDate = currDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        beauticianapplistbyshopview = inflater.inflate(R.layout.allapptodaybyshopview, null);
        initViews(beauticianapplistbyshopview);
        return beauticianapplistbyshopview;
    }

    @Override
    protected void initViews(View v) {

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setTitle("数据加载中");
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.fragment_app_beautician_swipeRefresh);
        shopAllAppToday = (TextView) v.findViewById(R.id.shopAllAppToday);
        // The title is only set when a shop name came in the arguments.
        if (shopname != null) {
            shopAllAppToday.setText(shopname + "今日全部预约");
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh clears the failed flag, resets the page to 0, clears the
                // last-page mark and requests page 0 again.
                shopAllAppItemsAdapter.setIsRequestFailed(false);
                recyclerView.setRequestPage(0);
                recyclerView.setIsLastPage(false);
                loadAllAppTodayBySHop(recyclerView.getRequestPage());
            }
        });
        // The list and its adapter must exist before the first load, because loadAllAppTodayBySHop
        // reads the adapter's item count.
        initRecyclerView(v);
        shopPresenter = new ShopPresenter(this);
        loadAllAppTodayBySHop(0);
        super.initViews(v);
    }

    private void loadAllAppTodayBySHop(Integer page) {
        // Asking for page 0 while rows are shown restarts paging so that later pages are requested
        // again.
        if (page == 0 && shopAllAppItemsAdapter.getItemCount() > 0) {
            recyclerView.setRequestPage(0);
            recyclerView.setIsLastPage(false);
        }
        shopPresenter.getAppointmentsByShop(id, AppointmentTimeUtil.getAppointmentTime(currDate,0).getAppointmentTime(),
                AppointmentTimeUtil.getAppointmentTime(currDate, 0).getAppointmentTime(), 20, page);
    }

    private void initRecyclerView(View view) {
        appointmentItemList = new ArrayList<>();
        recyclerView = (EndlessRecyclerView) view.findViewById(R.id.lv_fragment_beauticianWithApp);
        shopAllAppItemsAdapter = new ShopAllAppItemsAdapter(getActivity(), R.layout.appointment_recyclerview_item, appointmentItemList, 1);
        shopAllAppItemsAdapter.setiOnRecyclerViewListener(this);
        recyclerView.initRecyclerView(shopAllAppItemsAdapter);
        recyclerView.setLoadMoreListener(this);
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // Every result first stops the refresh spinner and clears the loading flag, so loadMore
        // can fire again.
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setIsLoading(false);
        if (object != null &&
                dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByShop.toString())) {
            shopAllAppItemsAdapter.setIsRequestFailed(false);
            // The current page is advanced first, and the items are then passed with that page
            // number for the adapter to place.
            recyclerView.updateCurrentPage();
            shopAllAppItemsAdapter.updateDataSet((List<AppointmentItem>) object, recyclerView.getCurrrentPage());
            // An empty page marks the end of the data, so loadMore stops requesting.
            if (((List<AppointmentItem>) object).size() == 0) {
                recyclerView.setIsLastPage(true);
            }
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        recyclerView.setIsLoading(false);
    }

    @Override
    public void showError(String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        // Marks the adapter as failed, so the next loadMore asks for the same page again instead
        // of moving on.
        shopAllAppItemsAdapter.onRequestFailed();
        recyclerView.setIsLoading(false);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {

        LogUtil.v(TAG, "onrecyclerviewitemclick+position" + position);
        LogUtil.v(TAG, "orderid" + shopAllAppItemsAdapter.getItem(position).getId());
        Bundle bundle = new Bundle();
        bundle.putString("orderId", shopAllAppItemsAdapter.getItem(position).getId());
        // Opens the details screen with the clicked item's id as the orderId extra.
        getActivity().startActivity(new Intent(getActivity(), AppointmentDetailsActivity.class).putExtras(bundle));
        super.onRecyclerViewItemClick(v, position);
    }

    @Override
    public void onRecyclerViewItemLongClick(View v, int position) {
        super.onRecyclerViewItemLongClick(v, position);
    }

    @Override
    public void onClick(View v) {
        LogUtil.v(TAG, "onclick+position");
        super.onClick(v);
    }

    @Override
    public boolean loadMore() {
        boolean loaded = false;
        // Requests only while more pages may exist and none is in flight; the loading flag set
        // here is cleared by setResultData, hideLoading or showError.
        if (!recyclerView.getIsLastPage() && !recyclerView.getIsLoading()) {
            recyclerView.setIsLoading(true);
            // After a failed request the page number is not advanced, so the same page is asked
            // for again; for example, if page 2 fails, the next call requests page 2, not page 3.
            if (!shopAllAppItemsAdapter.isRequestFailed()) {
                recyclerView.plusRequestPage();
            }
            loadAllAppTodayBySHop(recyclerView.getRequestPage());
            loaded = true;
        }
        return loaded;
    }

    @Override
    public void onButtonPressed(Uri uri) {
        super.onButtonPressed(uri);
    }
}
