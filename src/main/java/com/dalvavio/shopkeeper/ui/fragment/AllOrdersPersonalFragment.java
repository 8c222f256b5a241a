/*
 * Shows a shop's beauticians as a paged list. The first page (size 20, offset argument 0) is
 * requested through ShopPresenter when the view is created. Pull-to-refresh starts again from page
 * 0, and EndlessRecyclerView calls loadMore for each later page. Results come back through
 * setResultData and failures through showError, and both stop the refresh spinner and the loading
 * flag. Paging state (request page, current page, last page, loading) is kept in
 * EndlessRecyclerView, and the request-failed flag is kept in the adapter.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AllOrdersPersonalFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AllOrdersPersonalFragment extends BaseFragment {
    /**
     * Log tag used by onCreate and showError.
     */
    private static final String TAG = AllOrdersPersonalFragment.class.getSimpleName();

    private SwipeRefreshLayout allOrdersPersonalSRL;
    private EndlessRecyclerView endlessRecyclerView;
    private BeauticianSimpleItemsAdapter beauticianSimpleItemsAdapter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the "shopId" argument. Bundle.getInt gives 0 when the key is absent.
     */
    private int shopId;
    private String mParam1;
    private String mParam2;

    /**
     * List handed to the adapter when it is constructed.
     */
    private List<BeauticianSimpleItem> beauticianSimpleItemList;
    private ShopPresenter shopPresenter;

    public AllOrdersPersonalFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AllOrdersPersonalFragment.
     */
    public static AllOrdersPersonalFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle so the system can restore them when it re-creates the fragment.
        AllOrdersPersonalFragment fragment = new AllOrdersPersonalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.verbose(TAG,"onCreate");
        if (getArguments() != null) {
            shopId = getArguments().getInt("shopId");
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_orders_personal, container, false);
        // The presenter is created after the views, and the first request is sent only after both
        // the adapter and the refresh listener exist, so a result always has a list to land in.
        initViews(view);
        initRecyclerView(view);
        shopPresenter = new ShopPresenter(this);
        shopPresenter.getBeauticiansByShop(shopId,null,null,
                20,0);
        return view;
    }

    @Override
    protected void initViews(View v) {
        allOrdersPersonalSRL = (SwipeRefreshLayout) v.findViewById(R.id.allOrders_personal_swipeRefreshLayout);
        allOrdersPersonalSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Refresh resets paging to page 0 and clears the last-page and failed flags, so
                // loadMore works again after an earlier empty page or failure.
                endlessRecyclerView.setRequestPage(0);
                endlessRecyclerView.setIsLastPage(false);
                beauticianSimpleItemsAdapter.setIsRequestFailed(false);
                shopPresenter.getBeauticiansByShop(shopId,null,null,
                        20,0);
            }
        });
    }

    private void initRecyclerView(View v){
        beauticianSimpleItemList = new ArrayList<>();
        endlessRecyclerView = (EndlessRecyclerView) v.findViewById(R.id.allOrders_personal_endlessRecyclerView);
        beauticianSimpleItemsAdapter = new BeauticianSimpleItemsAdapter(getActivity(),R.layout.beautician_item_appoiment,
                beauticianSimpleItemList,3);
        // The fragment is both the item-click listener and the load-more listener for this list.
        beauticianSimpleItemsAdapter.setiOnRecyclerViewListener(this);
        endlessRecyclerView.initRecyclerView(beauticianSimpleItemsAdapter);
        endlessRecyclerView.setLoadMoreListener(this);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position){

    }

    @Override
    public void onClick(View v){
        super.onClick(v);
    }

    @Override
    public void hideLoading(){
        // Clears only the loading flag. The refresh spinner is stopped in setResultData or
        // showError.
        endlessRecyclerView.setIsLoading(false);
    }

    @Override
    public void showError(String errorMsg) {
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        LogUtil.error(TAG, "" + errorMsg);
        Toast.makeText(getActivity(), "" + errorMsg, Toast.LENGTH_SHORT).show();
        allOrdersPersonalSRL.setRefreshing(false);
        endlessRecyclerView.setIsLoading(false);
        // Marks the adapter as failed so the next loadMore asks for the same page again instead of
        // advancing.
        beauticianSimpleItemsAdapter.onRequestFailed();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // The spinner and loading flag are cleared before the null check, so a null result still
        // stops them.
        allOrdersPersonalSRL.setRefreshing(false);
        endlessRecyclerView.setIsLoading(false);
        if(null != object){
            // Only GetBeauticiansByShop results change the list. Other dataset types are ignored.
            if(dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetBeauticiansByShop.toString())){
                beauticianSimpleItemsAdapter.setIsRequestFailed(false);
                endlessRecyclerView.updateCurrentPage();
                // The updated current page of the list is passed together with the new items.
                beauticianSimpleItemsAdapter.updateDataSet((List<BeauticianSimpleItem>)object,endlessRecyclerView.getCurrrentPage());
                // An empty page marks the end of the list, so later loadMore calls send nothing.
                if (((List<BeauticianSimpleItem>) object).size() == 0) {
                    endlessRecyclerView.setIsLastPage(true);
                }
            }

        }
    }

    @Override
    public boolean loadMore() {
        // Returns true only when a request was actually sent.
        boolean loadMore = false;
        if(!endlessRecyclerView.getIsLastPage()&&!endlessRecyclerView.getIsLoading()){
            endlessRecyclerView.setIsLoading(true);
            // Example: page 2 is requested and fails, so showError sets the failed flag. The next
            // loadMore skips the increment and requests page 2 again.
            if(!beauticianSimpleItemsAdapter.isRequestFailed()){
                endlessRecyclerView.plusRequestPage();
            }

            shopPresenter.getBeauticiansByShop(shopId,null,null,
                    20,endlessRecyclerView.getRequestPage());
            loadMore = true;
        }
        return loadMore;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
