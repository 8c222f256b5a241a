/*
 * Shows a shop's orders in a two-page ViewPager: page 0 holds ongoing orders and page 1 finished
 * orders. Each page has its own SwipeRefreshLayout, EndlessRecyclerView, list and
 * OrderItemsAdapter. currentIndex, set by the page-change listener, picks which list loadMore,
 * showError and item clicks act on, while setResultData routes results by dataset type. Selecting
 * a page clears that page's list and reloads it from page 0. A cursor image slides under the tab
 * headers by half the screen width. At start only the ongoing orders are requested, after all
 * views are built.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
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
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.OrderStateActivity;
import com.dalvavio.shopkeeper.ui.adapter.OrderItemsAdapter;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.ShopPresenter;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;

import io.swagger.client.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AllOrdersShopFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AllOrdersShopFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Cursor image that slides under the two tab headers.
     */
    private ImageView mImageView;// 动画图片
    private TextView viewPagerTab1,viewPagerTab2;// 页卡头标
    private ViewPager viewPager;//页卡内容
    /**
     * Page views in tab order. The list index equals the pager position and currentIndex.
     */
    private List<View> views;// Tab页面列表
    private View ongoingOrdersView,finishedOrdersView;// 各个页卡

    private SwipeRefreshLayout ongoingSRL,finishedSRL;

    private EndlessRecyclerView ongoingERV,finishedERV;
    private List<OrderItem> ongoingList,finishedList;
    private OrderItemsAdapter ongoingAdapter,finishedAdapter;

    private ShopPresenter shopPresenter;


    /**
     * Read from the "shopId" argument. Bundle.getInt gives 0 when the key is absent.
     */
    private int shopId;
    private String mParam1;
    private String mParam2;

    public AllOrdersShopFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AllOrdersShopFragment.
     */
    public static AllOrdersShopFragment newInstance(String param1, String param2) {
        AllOrdersShopFragment fragment = new AllOrdersShopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shopId = getArguments().getInt("shopId");
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_orders_shop, container, false);
        // Views and adapters must exist before initData sends the first request, because
        // setResultData writes into them.
        initViews(view);
        initData();
        return view;
    }

    /**
     * * 初始化网络数据
     */
    private void initData(){
        shopPresenter = new ShopPresenter(this);
        // Only the ongoing orders are requested here. Finished orders load when page 1 is
        // selected.
        shopPresenter.getOngoingOrdersByShop(shopId,
                20,
                0);
    }

    @Override
    protected void initViews(View v) {
        initViewPager(v);
    }

    /**
     * * 初始化“进行中订单”RecyclerView
     */
    public void initOngoingRV(View v){
        // Ids are looked up inside the page view passed in. Both pages inflate the same layout,
        // yet each gets its own refresh layout and list.
        ongoingSRL = (SwipeRefreshLayout) v.findViewById(R.id.allOrders_viewpager_swipeRefresh);
        ongoingSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Refresh resets this list to page 0 and clears its last-page and failed flags
                // before asking for ongoing orders again.
                ongoingERV.setRequestPage(0);
                ongoingERV.setIsLastPage(false);
                ongoingAdapter.setIsRequestFailed(false);
                shopPresenter.getOngoingOrdersByShop(shopId,
                        20,0);
            }
        });
        ongoingList = new ArrayList<>();
        ongoingERV = (EndlessRecyclerView) v.findViewById(R.id.allOrders_viewpager_recycleView);
        // The fragment listens to clicks and load-more calls for both lists. This is why
        // onRecyclerViewItemClick and loadMore branch on currentIndex.
        ongoingAdapter = new OrderItemsAdapter(getActivity(),R.layout.allorders_item,ongoingList);
        ongoingAdapter.setOnRecyclerViewListener(this);
        ongoingERV.initRecyclerView(ongoingAdapter);
        ongoingERV.setLoadMoreListener(this);
    }
    /**
     * * 初始化“全部订单”RecyclerView
     */
    public void initFinishedRV(View v){
        finishedSRL = (SwipeRefreshLayout) v.findViewById(R.id.allOrders_viewpager_swipeRefresh);
        finishedSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                finishedERV.setRequestPage(0);
                finishedERV.setIsLastPage(false);
                finishedAdapter.setIsRequestFailed(false);
                // Refreshing the finished page requests finished orders from page 0.
                shopPresenter.getFinishedOrdersByShop(shopId,
                        20,0);
            }
        });
        finishedList = new ArrayList<>();
        finishedERV = (EndlessRecyclerView) v.findViewById(R.id.allOrders_viewpager_recycleView);
        finishedAdapter = new OrderItemsAdapter(getActivity(),R.layout.allorders_item,finishedList);
        finishedAdapter.setOnRecyclerViewListener(this);
        finishedERV.initRecyclerView(finishedAdapter);
        finishedERV.setLoadMoreListener(this);
    }

    /**
     * * 初始化“进行中”和“全部订单”ViewPager和相应的Tab
     */
    private void initViewPager(View v){
        viewPagerTab1 = (TextView) v.findViewById(R.id.allOrders_viewpager_tab1);
        viewPagerTab2 = (TextView) v.findViewById(R.id.allOrders_viewpager_tab2);

        mImageView = (ImageView) v.findViewById(R.id.allOrders_viewpager_cursor);

        bmpW = mImageView.getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Half the screen width, which is one tab's width. Example: a 1080 px screen gives 540.
        offset = (screenW / 2);// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, 0);
        // An identity translation places the cursor at the start of tab 0.
        mImageView.setImageMatrix(matrix);// 设置动画初始位置

        // Tab clicks only change the pager page. Reloading is done by onPageSelected.
        viewPagerTab1.setOnClickListener(new MyViewPagerOnClickListener(0));
        viewPagerTab2.setOnClickListener(new MyViewPagerOnClickListener(1));

        viewPager = (ViewPager) v.findViewById(R.id.allOrders_viewpager);

//         将要分页显示的View装入数组中
        views = new ArrayList<>();
        LayoutInflater mLi = getActivity().getLayoutInflater();
        // Both pages are inflated with no parent. ViewPagerAdapter attaches them to the pager.
        ongoingOrdersView = LayoutInflater.from(getActivity()).inflate(R.layout.allorders_viewpager, null);
        finishedOrdersView = LayoutInflater.from(getActivity()).inflate(R.layout.allorders_viewpager, null);
        views.add(ongoingOrdersView);
        views.add(finishedOrdersView);

//         设置ViewPager的适配器
        viewPager.setAdapter(new ViewPagerAdapter(views));
        viewPager.setCurrentItem(0);
        // The current item is set before the listener is attached, so no onPageSelected fires for
        // page 0 here. The first load comes from initData.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // Each list is built from the view of its own page.
        initOngoingRV(ongoingOrdersView);
        initFinishedRV(finishedOrdersView);
    }

    /**
     * * RecyclerView点击监听
     */
    @Override
    public void onRecyclerViewItemClick(View v, int position){
        Bundle extras = new Bundle();
        // position indexes into the adapter of the tab currently shown. The order id is passed to
        // OrderStateActivity under the key "orderId".
        if(currentIndex == 0) {
            extras.putString("orderId",ongoingAdapter.getItem(position).getId());
        }else if(currentIndex == 1) {
            extras.putString("orderId",finishedAdapter.getItem(position).getId());
        }
        startActivity(new Intent(getActivity(),OrderStateActivity.class).putExtras(extras));
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading(){
        // Clears the loading flag of both lists. Nothing here tells which request ended.
        ongoingERV.setIsLoading(false);
        finishedERV.setIsLoading(false);
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(getActivity(), "" + errorMsg, Toast.LENGTH_SHORT).show();
        // Both spinners are stopped, but the failure is recorded only for the tab selected by
        // currentIndex.
        ongoingSRL.setRefreshing(false);
        finishedSRL.setRefreshing(false);
        if(currentIndex == 0) {
            ongoingAdapter.onRequestFailed();
            ongoingERV.setIsLoading(false);
        }
        else if(currentIndex == 1) {
            finishedAdapter.onRequestFailed();
            finishedERV.setIsLoading(false);
        }
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // All four indicators are cleared whichever list the result belongs to.
        ongoingSRL.setRefreshing(false);
        finishedSRL.setRefreshing(false);
        ongoingERV.setIsLoading(false);
        finishedERV.setIsLoading(false);

        if(null != object){
            // Results are routed by dataset type, not by currentIndex, so each response fills its
            // own list.
            if(dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetOngoingOrdersByShop.toString())){
                ongoingAdapter.setIsRequestFailed(false);
                ongoingERV.updateCurrentPage();
                ongoingAdapter.updateDataSet((List<OrderItem>)object,ongoingERV.getCurrrentPage());
                if (((List<OrderItem>) object).size() == 0) {
                    ongoingERV.setIsLastPage(true);
                }
            }
            else if(dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetFinishedOrdersByShop.toString())){
                finishedAdapter.setIsRequestFailed(false);
                finishedERV.updateCurrentPage();
                // Each finished-orders result puts the finished adapter into finished-order mode
                // before the data is applied.
                finishedAdapter.setIsFinishedOrder(true);
                finishedAdapter.updateDataSet((List<OrderItem>)object,finishedERV.getCurrrentPage());
                // An empty page marks the end of that list.
                if (((List<OrderItem>) object).size() == 0) {
                    finishedERV.setIsLastPage(true);
                }
            }
        }
    }

    @Override
    public boolean loadMore() {
        boolean loadMore = false;
        // Only the list of the tab shown now is paged.
        if(currentIndex == 0) {
            if(!ongoingERV.getIsLastPage()&&!ongoingERV.getIsLoading()){
                ongoingERV.setIsLoading(true);
                // After a failure the request page stays where it was, so the failed page is
                // requested again.
                if(!ongoingAdapter.isRequestFailed()){
                    ongoingERV.plusRequestPage();
                }

                shopPresenter.getOngoingOrdersByShop(shopId,
                        20,ongoingERV.getRequestPage());
                loadMore = true;
            }
        }
        else if(currentIndex == 1) {
            if(!finishedERV.getIsLastPage()&&!finishedERV.getIsLoading()){
                finishedERV.setIsLoading(true);
                if(!finishedAdapter.isRequestFailed()){
                    finishedERV.plusRequestPage();
                }

                shopPresenter.getFinishedOrdersByShop(shopId,
                        20,finishedERV.getRequestPage());
                loadMore = true;
            }
        }
        return loadMore;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * currentIndex is 0 for ongoing orders and 1 for finished orders. It starts at 0 to match the
     * pager's first item.
     */
    private int offset = 0;// 动画图片偏移量
    private int currentIndex = 0;// 当前页卡编号
    private int bmpW;// 动画图片宽度

    /**
     * * mImageView切换动画
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Copied when the listener is built in initViewPager, after offset has been computed, so
         * it holds half the screen width.
         */
        int tabOffset = offset;
        @Override
        public void onPageScrollStateChanged(int position) {

        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
            // The animation moves the cursor from the old tab to the new one. It must be built
            // before currentIndex changes. Example: with tabOffset 540, going from 0 to 1 moves it
            // from x 0 to x 540.
            Animation animation = new TranslateAnimation(tabOffset * currentIndex, tabOffset * position, 0,
                    0);
            // From here on, loadMore, showError and item clicks act on the new tab.
            currentIndex = position;
            // Keeps the cursor at its end position after the animation.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            mImageView.startAnimation(animation);
            // Each time a page is selected, its list is cleared and all paging state is reset,
            // including the current page that pull-to-refresh leaves alone. Then page 0 is
            // requested.
            if (position == 0) {
                ongoingERV.setCurrrentPage(0);
                ongoingERV.setRequestPage(0);
                ongoingERV.setIsLastPage(false);
                ongoingAdapter.clearDataSet();
                shopPresenter.getOngoingOrdersByShop(shopId,
                        20,0);
            } else if (position == 1) {
                finishedERV.setCurrrentPage(0);
                finishedERV.setRequestPage(0);
                finishedERV.setIsLastPage(false);
                finishedAdapter.clearDataSet();
                shopPresenter.getFinishedOrdersByShop(shopId,
                        20,0);

            }
        }
    }

    /**
     * * Tab点击监听器
     */
    private class MyViewPagerOnClickListener implements View.OnClickListener {
        /**
         * Pager position this tab header switches to.
         */
        private int index = 0;
        public MyViewPagerOnClickListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View v) {
            // A change of page makes the pager call onPageSelected, which reloads that page.
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * * ViewPager适配器
     */
    class ViewPagerAdapter extends PagerAdapter{

        private List<View> listViews;// content

        public ViewPagerAdapter(List<View> mListViews) {
            listViews = mListViews;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached but kept in the list, so instantiateItem can add it again.
            container.removeView(listViews.get(position));
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key, which matches the identity check in
            // isViewFromObject.
            container.addView(listViews.get(position), 0);
            return listViews.get(position);
        }
        @Override
        public int getCount() {
            // Equals the number of page views, which is two as built in initViewPager.
            return listViews.size();
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
