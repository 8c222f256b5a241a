/*
 * Shows a shop's beauticians as a paged list that loads more on scroll and reloads on
 * pull-to-refresh, for the shop id taken from the fragment arguments. initViews builds the loading
 * dialog, refresh bar and recycler view, then creates the ShopPresenter and asks for page 0. Later
 * pages go through loadBeauticianAppListByShop, called from loadMore and from the refresh
 * listener. Results are handled in setResultData and failures in showError. All these methods
 * share the recycler view's request page, current page, loading and last-page flags, plus the
 * adapter's request-failed flag.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.adapter.BeauticianSimpleItemsAdapter;
import com.dalvavio.shopkeeper.ui.adapter.IOnRecyclerViewListener;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.ShopPresenter;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;

import io.swagger.client.model.BeauticianSimpleItem;

import java.util.ArrayList;
import java.util.List;

public class BeauticianALLAppListByShopFragment extends BaseFragment implements IView, IOnRecyclerViewListener, EndlessRecyclerView.OnLoadMore {
    private View beauticianapplistbyshopview;

    private ShopPresenter shopPresenter;
    private ArrayList<BeauticianSimpleItem> beauticianSimpleItems;
    private EndlessRecyclerView recyclerView;
    private BeauticianSimpleItemsAdapter beauticianSimpleItemsAdapter;
    private Dialog loadingDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private static final String TAG = BeauticianALLAppListByShopFragment.class.getSimpleName();
    /**
     * Read from the "shopid" argument in onCreate; it stays 0 when no arguments were set, and is
     * sent unchanged with every request.
     */
    private int shopid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*从参数中得到shopid*/
        if (getArguments() != null) {
            shopid = getArguments().getInt("shopid");
        }
        Log.i("id", shopid + "beauticianapplistbyshopfragment的shopid");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beauticianapplistbyshopview = inflater.inflate(R.layout.beauticianapplistbyshopview, null);
        initViews(beauticianapplistbyshopview);
        return beauticianapplistbyshopview;
    }

    @Override
    protected void initViews(View v) {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setTitle("数据加载中");
        //刷新条
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.fragment_app_beautician_swipeRefresh);
        // A pull restarts paging at page 0 and clears the last-page mark and the failed flag, so
        // an earlier failure or end of list does not block the reload. The listener uses adapter
        // and recyclerView, which initRecyclerView assigns just below, before the view is returned
        // and can be pulled.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                beauticianSimpleItemsAdapter.setIsRequestFailed(false);
                recyclerView.setRequestPage(0);
                recyclerView.setIsLastPage(false);
                loadBeauticianAppListByShop(recyclerView.getRequestPage());
            }
        });
        // Order matters: the adapter and recycler view, then the presenter, must exist before the
        // first load, because loadBeauticianAppListByShop reads the adapter's item count and calls
        // the presenter.
        initRecyclerView(v);
        shopPresenter = new ShopPresenter(this);

        Log.i(TAG, shopid + "");
        loadBeauticianAppListByShop(0);
        super.initViews(v);
    }

    private void loadBeauticianAppListByShop(Integer page) {
        // Asking for page 0 while items are already shown is a reload, so paging state is reset
        // first; on the very first load the adapter is empty and this is skipped.
        if (page == 0 && beauticianSimpleItemsAdapter.getItemCount() > 0) {
            recyclerView.setRequestPage(0);
            recyclerView.setIsLastPage(false);
        }
        // Requests 20 items for the given page, with false as the second argument.
        shopPresenter.getBeauticianAppListByShop(shopid, false, 20, page);
    }

    private void initRecyclerView(View view) {
        beauticianSimpleItems = new ArrayList<>();
        recyclerView = (EndlessRecyclerView) view.findViewById(R.id.lv_fragment_beauticianWithApp);
        beauticianSimpleItemsAdapter = new BeauticianSimpleItemsAdapter(getActivity(),
                R.layout.beautician_item_appoiment, beauticianSimpleItems,0);
        // This fragment is both the adapter's item listener and the recycler view's load-more
        // listener, so item taps and scroll-to-end both come back here.
        beauticianSimpleItemsAdapter.setiOnRecyclerViewListener(this);
        recyclerView.initRecyclerView(beauticianSimpleItemsAdapter);
        recyclerView.setLoadMoreListener(this);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {
        super.onRecyclerViewItemClick(v, position);
    }

    @Override
    public void onRecyclerViewItemLongClick(View v, int position) {
        super.onRecyclerViewItemLongClick(v, position);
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
        // Clearing the loading flag lets the next loadMore go through.
        recyclerView.setIsLoading(false);
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // Besides stopping the spinner and loading flag, marking the adapter failed makes the next
        // loadMore retry the same page instead of advancing.
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setIsLoading(false);
        beauticianSimpleItemsAdapter.onRequestFailed();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // The spinner and loading flag are cleared for every result, even a null one or one of
        // another type.
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setIsLoading(false);
        if (object != null && dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetBeauticianAppListByShop.toString())) {
            beauticianSimpleItemsAdapter.setIsRequestFailed(false);
            Log.i(TAG, object + "");
            // The current page is advanced before the items are handed over, so updateDataSet
            // receives the page number that belongs to them.
            recyclerView.updateCurrentPage();
            beauticianSimpleItemsAdapter.updateDataSet(((List<BeauticianSimpleItem>) object), recyclerView.getCurrrentPage());
            Log.i(TAG, ((List<BeauticianSimpleItem>) object).size() + "");
            // An empty page marks the end, so loadMore returns false and sends nothing until a
            // refresh clears the flag.
            if (((List<BeauticianSimpleItem>) object).size() == 0) {
                recyclerView.setIsLastPage(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean loadMore() {
        // Sends a request only when more pages may exist and none is in flight; the loading flag
        // is set at once so repeated scroll events do not send duplicates. If the request for page
        // 2 failed, page 2 is asked for again; if it succeeded, the request page is advanced
        // first. Returns whether a request was sent.
        if (!recyclerView.getIsLastPage() && !recyclerView.getIsLoading()) {
            recyclerView.setIsLoading(true);
            // 请求失败了，那么继续请求当前的Page；否则就更新RequestPage
            if (!beauticianSimpleItemsAdapter.isRequestFailed()) {
                recyclerView.plusRequestPage();
            }
            loadBeauticianAppListByShop(recyclerView.getRequestPage());
            return true;
        }
        return false;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }
}
