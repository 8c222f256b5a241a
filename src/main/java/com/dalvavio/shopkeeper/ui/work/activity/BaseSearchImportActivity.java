/*
 * Base screen for searches: a top search bar, hot-word chips, a recent-search list, and a results
 * list inside a swipe-refresh layout that stays hidden until a search runs. Typing a search,
 * tapping a hot word and tapping a history row all go through performSearch. performSearch records
 * the keyword in history, stores it in keyword, swaps the tips for the results and calls
 * beginLoading; subclasses name the list api and read keyword to build their query. setResultData
 * sends hot-word results to renderHotWords and list results to the base class, after showing or
 * hiding netErrorView. History is read from CacheStore under the class name when the views are set
 * up and written back in finish.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.business.widget.TopSearchView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.cache.CacheStore;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.ui.widget.FlowLayout;
import com.dalvavio.support.ui.widget.MnjSwipeRefreshLayout;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.RequestOptions;

public  abstract class BaseSearchImportActivity extends ShopKeeperBaseActivity {

    private MnjSwipeRefreshLayout swipeRefreshLayout;

    protected FlowLayout hotSearchLayout;

    private View rootView;
    private TopSearchView topSearchView;
    private TextView hotSearchTitle;
    private RecyclerView recentSearchList;
    private LinearLayout searchTipLayout;
    /**
     * Recent keywords, newest first; it holds five entries at most after addToHistory.
     */
    private ArrayList<String> searchHistory = new ArrayList<String>();
    /**
     * Cache key for the history; it is set to the concrete class name, so each subclass keeps its
     * own history.
     */
    private String historyKey;
    private View netErrorView;
    /**
     * Last keyword passed to performSearch; subclasses read it when loading results.
     */
    protected String keyword;
    private FirmBusinessPresenter hotWordLoader;


    @Override
    protected void onBaseContentReady(FrameLayout baseContentView) {
        super.onBaseContentReady(baseContentView);
        // With attachToRoot true, inflate returns baseContentView itself, so rootView is the
        // content frame that holds the search layout.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_search_import, baseContentView, true);
    }

    @Override
    protected int getBaseLayoutRes() {
        // 结果列表的刷新圈放在内容区 (FrameLayout) 里, 搜索栏盖在它上面
        return R.layout.activity_base_search;
    }

    /**
     * Api name of the subclass's result list; setResultData compares it with incoming results to
     * decide what reaches the base class.
     */
    protected abstract String getListApiName();



    @Override
    protected void initHelpers() {
        super.initHelpers();
        this.historyKey = this.getClass().getName();
        this.hotWordLoader =new FirmBusinessPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hides the base top bar; the search view from rootView sits at the top instead.
        findViewById(R.id.top_bar_fl).setVisibility(View.GONE);
        this.topSearchView = (TopSearchView) rootView.findViewById(R.id.view_top_search);
        this.topSearchView.getLlRoot().setBackgroundColor(Color.parseColor("#f8f8f8"));
        this.topSearchView.getTvCancel().setTextColor(Color.parseColor("#666666"));
        hotSearchLayout = (FlowLayout) findViewById(R.id.fl_hot_search);
        // Caps the hot-word chips at four lines.
        hotSearchLayout.maxLines = 4;
        recentSearchList = (RecyclerView) findViewById(R.id.rv_recent_search);
        searchTipLayout = (LinearLayout) findViewById(R.id.ll_search_tip);
        this.swipeRefreshLayout = (MnjSwipeRefreshLayout) findViewById(R.id.swipe_fresh);
        hotSearchTitle = (TextView) findViewById(R.id.tv_hot_search);
        netErrorView= (View) findViewById(R.id.net_error_rl);
        // Must run after swipeRefreshLayout is looked up, and loadHistory after recentSearchList
        // is found, because both use those views.
        setupSwipeLayout();
        loadHistory();

        // shouldLoadHotWords returns false here, so the hot-word title and chips stay hidden
        // unless a subclass overrides it.
        if(shouldLoadHotWords()) {
            loadHotWords();
        }else{
            hotSearchTitle.setVisibility(View.GONE);
            hotSearchLayout.setVisibility(View.GONE);
        }

    }

    private void setupSwipeLayout() {
        // The cast requires a FrameLayout parent; the 53 dp top margin moves the list below the
        // overlaid search bar.
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
        layoutParams.topMargin= DensityUtils.dp2px(this,53);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    protected boolean shouldLoadHotWords(){
        return false;
    }


    protected void loadHotWords(){
        // Hot words are requested for the application's current shop, served from cache first.
        int shopId = MNJApplication.getShopId();
        RequestOptions params = new RequestOptions();
        params.cacheFirst = true;
        hotWordLoader.getImportSearchHotWordList(shopId,params);
    }



    @Override
    public void setResultData(String api, Object result) {
        if (getHotWordApiName().equals(api)) {
            renderHotWords(result);
        }
        // List results reach super.setResultData only through this branch; hot-word and other
        // results never reach the base class.
        if (getListApiName().equals(api) ) {
           // A null or empty first page shows netErrorView; an empty later page leaves it as is.
           if(result ==null || ((List) result).isEmpty()){
               if (isFirstPage()) netErrorView.setVisibility(View.VISIBLE);
           }else{
               netErrorView.setVisibility(View.GONE);
           }
            super.setResultData(api, result);
        }
    }

    protected void renderHotWords(Object result) {
        List<String> hotWords = (List<String>) result;
        // Clears old chips so that a repeated result does not add duplicates.
        hotSearchLayout.removeAllViews();

        for (final String hotWord : hotWords) {
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_hot_search, hotSearchLayout, false);
            item.setText(hotWord);
            hotSearchLayout.addView(item);
            // A chip tap fills the search box, moves the cursor to the end and runs the search.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topSearchView.getEtKeyWord().setText(hotWord);
                    topSearchView.getEtKeyWord().setSelection(hotWord.length());
                    performSearch(hotWord);
                }
            });
        }
    }

    protected String getHotWordApiName(){
       return Constants.DATASET_TYPE.FIRM_BUSINESS_API.getImportSearchHotWordList.toString();
    }

    private void loadHistory() {
       // The cached list is appended in its stored order; finish saves it reversed.
       ArrayList<String> cachedHistory =  CacheStore.getLocaleCacheList(this.historyKey);
        searchHistory.addAll(cachedHistory);
        setupRecentSearchList();
    }

    private void setupRecentSearchList() {
        ArrayList<Object> items = new ArrayList<Object>();
        items.addAll(searchHistory);
        // The LoadMoreItem footer acts as the clear-history button and is added only when there is
        // history.
        if(!searchHistory.isEmpty())items.add(new LoadMoreItem());

        // A new adapter is built on every call, which is how each change to searchHistory reaches
        // the screen.
        recentSearchList.setLayoutManager(new LinearLayoutManager(this));
        recentSearchList.setAdapter(new MultiTypeAdapter(items) {
            @Override
            public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(BaseSearchImportActivity.this).inflate(R.layout.item_rencent_search, parent, false);
                return new ItemViewHolder(itemView);
            }

            @Override
            public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
                final View itemView = holder.itemView;
                // Each history row's keyword is read from the R.id.data view tag.
                final String historyItem = (String) itemView.getTag(R.id.data);
                TextView tvProName = (TextView) ViewHelper.findView(itemView, R.id.tv_proj_name);
                tvProName.setText(historyItem);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topSearchView.getEtKeyWord().setText(historyItem);
                        topSearchView.getEtKeyWord().setSelection(historyItem.length());
                        performSearch(historyItem);
                    }
                });
            }

            @Override
            public LoadMoreViewHolder createFooterViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(BaseSearchImportActivity.this).inflate(R.layout.footer_recent_search, parent, false);
                return new LoadMoreViewHolder(itemView);
            }

            @Override
            public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.bindFooterViewHolder(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showClearHistoryDialog();
                    }
                });
            }
        });
    }

    private void showClearHistoryDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(BaseSearchImportActivity.this, CustomAlertDialog.DialogStyle.YES_NO);
        dialog.setContentText("确定清除历史纪录吗?");
        dialog.setYesButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears only the in-memory list; the cache keeps its entries until finish
                // rewrites it with the emptied list.
                searchHistory.clear();
                setupRecentSearchList();
            }
        });
        dialog.show();
    }


    protected void performSearch(String keyword) {
        // A null or empty keyword shows a toast and starts no search.
        if (TextUtils.isEmpty(keyword)) {
            showLongToast("搜索内容不能为空");
        } else {
            ActivityUtils.hideSoftInput(BaseSearchImportActivity.this);
            // History is updated before setupRecentSearchList rebuilds the list, and keyword is
            // stored before beginLoading so the load sees it.
            addToHistory(keyword);
            this.keyword=keyword;
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            searchTipLayout.setVisibility(View.GONE);
            setupRecentSearchList();
            beginLoading();
        }
    }

    @Override
    protected void initData() {
        topSearchView.setOnDoSearchListener(new TopSearchView.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                performSearch(keyword);
            }
        });
        topSearchView.setOnInputChangeListener(new TopSearchView.OnInputChangeListener() {
            @Override
            public void onInputChanged(String inputWord) {
                // Emptying the input returns to the tips view and hides both the results and the
                // error view.
                if (TextUtils.isEmpty(inputWord)) {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    searchTipLayout.setVisibility(View.VISIBLE);
                    netErrorView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Removing an existing copy moves a repeated keyword to the front, and break ends the loop
     * right after the removal so iteration does not continue on the changed list. Example: in
     * [a,b,c,d,e], searching c gives [c,a,b,d,e]. Searching f gives [f,a,b,c,d,e], six entries,
     * and index 5 is dropped to leave [f,a,b,c,d].
     */
    private void addToHistory(String keyword) {
        for (String item : searchHistory) {
            if (item.equals(keyword)) {
                searchHistory.remove(item);
                break;
            }
        }
        searchHistory.add(0, keyword);
        // keep at most five recent searches
        if (searchHistory.size() == 6) {
            searchHistory.remove(5);
        }
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    public void finish() {
        // The old entry is deleted, then the history is saved oldest first; the reverse also
        // changes the in-memory list.
        CacheStore.deleteLocaleCache(historyKey);
        Collections.reverse(searchHistory);
        CacheStore.saveLocaleCacheList(historyKey, searchHistory);
        super.finish();
    }

    @Override
    protected boolean shouldAutoLoad() {
        // Nothing loads on open; loading starts only from performSearch.
        return false;
    }


}
