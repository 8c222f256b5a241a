/*
 * Activity base that shows one paged list per title in a tabbed ViewPager. Each page has its own
 * MultiTypeAdapter, load-more counter and loaded flag, all indexed by page. initHelpers sizes
 * these arrays from getTitles and builds the adapters and the pager adapter; initViews then
 * attaches them, wires pull-to-refresh and starts loading page 0. Other pages load when they are
 * selected while their list is empty. currentPage, set on selection, picks the page that the
 * overridden adapter, list, loading, load-more and result hooks act on. An optional per-key cache
 * merges earlier results into new ones.
 */
package com.dalvavio.support.ui.viewpager;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.support.R;
import com.dalvavio.support.cache.CacheStore;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.widget.MnjTabLayout;
import com.dalvavio.support.ui.widget.MnjViewPager;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public abstract class ViewPagerListActivity extends MnjBaseActivity {
    /**
     * Shared with the pager adapter, which fills an entry when it builds that page; entries stay
     * null until then.
     */
    private MnjBaseRecyclerView recyclerViews[];

    /**
     * Per-page counters for the load-more page number; 0 means the first page.
     */
    protected int pageNumbers[];
    protected boolean pageLoaded[];
    protected int currentPage;

    protected MultiTypeAdapter[] adapters;
    protected SwipeRefreshLayout swipeRefresh2;
    protected MnjTabLayout tabLayout;
    protected MnjViewPager viewPager;
    private PagerAdapter pagerAdapter;
    protected MultiTypeAdapter[] cachedAdapters;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_viewpager_list);
    }

    @Override
    protected void initViews() {
        swipeRefresh2 = (SwipeRefreshLayout) findView(R.id.swipe_fresh);
        if (swipeRefresh2 != null) {
            swipeRefresh2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Order matters: onBeforeRefresh clears the cache flag, the stale load-more
                    // footer is removed, then beginLoading resets the counter and reloads.
                    onBeforeRefresh();
                    recyclerViews[currentPage].removeLoadMoreFooter();
                    beginLoading();
                }
            });
        }

        tabLayout = (MnjTabLayout) findView(R.id.tab_layout);
        onTabLayoutReady(tabLayout);


        viewPager = (MnjViewPager) findView(R.id.view_pager);

        if (viewPager != null) {
            // pull-to-refresh stays off while the pages are being swiped
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch event disables refresh, and only ACTION_UP or ACTION_CANCEL
                    // turns it back on. swipeRefresh2 is used here without a null check, so the
                    // layout needs swipe_fresh whenever it has view_pager.
                    swipeRefresh2.setEnabled(false);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            swipeRefresh2.setEnabled(true);
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the event to the pager's own handling.
                    return false;
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // currentPage has to be set first, because createAdapter, beginLoading and
                    // loadPageIfNeeded all read it.
                    currentPage = position;

                    if (isLazyLoadEnabled()) {
                        loadPageIfNeeded(position);

                        // Page 0 is skipped here because initViews already loads it. Example:
                        // selecting page 2 while its adapter is empty shows the spinner, marks it
                        // loaded and calls loadPage(2); a page whose list is still empty reloads
                        // on each selection.
                        if (currentPage > 0 && createAdapter().getItemCount() == 0) {
                            showLoading();
                            pageLoaded[position] = true;
                            loadPage(currentPage);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // pagerAdapter comes from initHelpers, which must have run before this.
            viewPager.setAdapter(pagerAdapter);
        }


        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }

        // Starts the first load for currentPage, which is still 0 at this point.
        if (isLazyLoadEnabled()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                    beginLoading();
                }
            });
        }
    }

    protected void onTabLayoutReady(MnjTabLayout tabLayout) {

    }

    /**
     * Checks the flag for position, but createAdapter reads currentPage, so the empty view that
     * gets updated is the current page's.
     */
    public void loadPageIfNeeded(int position) {
        if (pageLoaded[position]) {
            updateEmptyView(createAdapter());
        }
    }

    protected boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Returns the selected page's existing adapter instead of making a new one.
     */
    @Override
    protected MultiTypeAdapter createAdapter() {
        return adapters[currentPage];
    }


    @Override
    public void showLoading() {
        // A false autoRefresh skips the spinner once and is then set back to true. Posting hands
        // setRefreshing to the view's message queue.
        if (swipeRefresh2 != null && autoRefresh && !swipeRefresh2.isRefreshing()) {
            swipeRefresh2.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh2.setRefreshing(true);
                }
            });
        }
        autoRefresh = true;
    }

    @Override
    public void hideLoading() {
        if (swipeRefresh2 != null) {
            swipeRefresh2.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh2.setRefreshing(false);
                }
            });
        }
    }


    @Override
    public final void beginLoading() {
        super.beginLoading();
        // Resetting the counter to 0 makes isFirstPage true for this reload.
        pageNumbers[currentPage] = 0;
        pageLoaded[currentPage] = true;
        loadPage(currentPage);
    }


    @Override
    public void loadMoreData() {
        super.loadMoreData();
        // Example: two load-mores take page 1's counter from 0 to 2, and a refresh sets it back to
        // 0.
        pageNumbers[currentPage]++;
        loadNextPage(currentPage);
    }



    @Override
    protected boolean isFirstPage() {
        return pageNumbers[currentPage] == 0;
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();

        // Every per-page array is sized by the title count, so loadPage and the other hooks index
        // them with positions below that count.
        int pageCount = getTitles().size();
        pageNumbers = new int[pageCount];
        pageLoaded = new boolean[pageCount];
        recyclerViews = new MnjBaseRecyclerView[pageCount];

        // A subclass may set adapters beforehand; otherwise the cached set from createAdapters is
        // used.
        if (adapters == null) {
            adapters = createAdapters();
        }
        pagerAdapter = createPagerAdapter();
    }

    @Override
    protected void initData() {

    }

    protected PagerAdapter createPagerAdapter() {
        if (adapters == null) {
            adapters = createAdapters();
        }

        // Passes the recyclerViews array itself, so lists the adapter builds show up through
        // getRecyclerView.
        return new RecyclerViewPagerAdapter(getTitles(), recyclerViews, adapters) {
            @Override
            protected void bindHeader(FrameLayout fixHeaderFl, int position) {
                super.bindHeader(fixHeaderFl, position);
                ViewPagerListActivity.this.bindHeader(fixHeaderFl, position);
            }

            @Override
            protected void bindFooter(FrameLayout fixFooterFl, int position) {
                super.bindFooter(fixFooterFl, position);
                ViewPagerListActivity.this.bindFooter(fixFooterFl, position);
            }

            @Override
            protected int getLayoutId() {
                int layoutId = getPageLayoutId();
                // A getPageLayoutId of 0 falls back to the adapter's default layout.
                return layoutId == 0 ? super.getLayoutId() : layoutId;
            }

            @Override
            protected void bindItemView(View itemView, int position) {
                super.bindItemView(itemView, position);
                bindPageView(itemView, position);
            }
        };
    }


    @Override
    protected final void onBaseContentReady(FrameLayout fixFooterFl) {
        super.onBaseContentReady(fixFooterFl);
    }

    protected void bindPageView(View itemView, int position) {
        setupRecyclerView((MnjBaseRecyclerView) itemView.findViewById(R.id.recycle_view), swipeRefresh2);
    }

    protected int getPageLayoutId() {
        return 0;
    }


    protected void bindHeader(FrameLayout fixHeaderFl, int position) {
    }

    protected void bindFooter(FrameLayout fixFooterFl, int position) {
    }


    protected MultiTypeAdapter[] createAdapters() {
        // Repeated calls return the same array, so the adapters field and the pager share one
        // adapter per page.
        if (cachedAdapters != null) return cachedAdapters;
        int count = getTitles().size();
        cachedAdapters = new MultiTypeAdapter[count];

        for (int i = 0; i < count; i++) {
            // Holders are created and bound by the activity, together with the section's page
            // index. The header type is made by createFooterViewHolder and bound by onBindItem;
            // the normal type by createHeaderViewHolder and onBindHeader; the value type by
            // createItemViewHolder and onBindFooter.
            MultiTypeAdapter adapter = new PageSection(i) {
                @Override
                public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
                    return ViewPagerListActivity.this.createFooterViewHolder(parent,
                            position);
                }

                @Override
                public ValueViewHolder createValueViewHolder(ViewGroup parent) {
                    return ViewPagerListActivity.this.createItemViewHolder(parent, position);
                }

                @Override
                public ItemViewHolder createNormalViewHolder(ViewGroup parent) {
                    return ViewPagerListActivity.this.createHeaderViewHolder(parent, position);
                }

                @Override
                public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // In the bind methods, the parameter position is the item, while this.position
                    // is the page index.
                    ViewPagerListActivity.this.onBindItem(holder, position, this.position);
                }

                @Override
                public void bindNormalViewHolder(RecyclerView.ViewHolder holder,
                                                 int position) {
                    ViewPagerListActivity.this.onBindHeader(holder, position, this.position);
                }

                @Override
                public void bindValueViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ViewPagerListActivity.this.onBindFooter(holder, position, this.position);
                }
            };

            cachedAdapters[i] = adapter;
        }

        return cachedAdapters;
    }

    public abstract ItemViewHolder createHeaderViewHolder(ViewGroup parent, int position);

    public ValueViewHolder createItemViewHolder(ViewGroup parent, int position) {
        return null;
    }

    public HeaderViewHolder createFooterViewHolder(ViewGroup parent, int position) {
        return null;
    }

    @NonNull
    @Override
    public final ValueViewHolder createEmptyHolder(ViewGroup parent) {
        return super.createEmptyHolder(parent);
    }

    @Override
    public final void bindEmpty(RecyclerView.ViewHolder holder, int position) {
        super.bindEmpty(holder, position);
    }


    public void onBindHeader(RecyclerView.ViewHolder holder, int position, int vpPosition) {
    }

    public void onBindFooter(RecyclerView.ViewHolder holder, int position, int vpPosition) {
    }

    public void onBindItem(RecyclerView.ViewHolder holder, int position, int vpPosition) {
    }

    public abstract void loadPage(int currentPage);

    public abstract void loadNextPage(int currentPage);

    protected abstract ArrayList<String> getTitles();

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
    }

    @Override
    public final void bindFooter(RecyclerView.ViewHolder holder, int position) {
        super.bindFooter(holder, position);
    }

    @Override
    public final void bindHeader(RecyclerView.ViewHolder holder, int position) {
        super.bindHeader(holder, position);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected MnjBaseRecyclerView getRecyclerView() {
        // Null before initHelpers, and null for a page the pager has not built yet.
        return recyclerViews == null ? null : recyclerViews[currentPage];
    }

    protected MnjBaseRecyclerView getRecyclerView(int position) {
        return recyclerViews[position];
    }

    @Override
    protected void notifyLoadFinished() {
        MnjBaseRecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.removeLoadMoreFooter();
        }
    }

    /**
     * Fixed at false; loading starts from initViews and from page selection instead.
     */
    @Override
    protected final boolean shouldAutoLoad() {
        return false;
    }

    @Override
    protected void updateAdapter(String key, final List data, MultiTypeAdapter adapter) {
        // Caching applies only when a subclass enables it for this key; otherwise data goes to the
        // adapter unchanged.
        if (isCacheEnabled(key)) {
            // prepend the cached items, then store the merged list as the new cache
            String cacheKey = getCacheKey(key);

            // The flag holds the time of the last save in milliseconds, but only whether it is
            // non-empty is checked; onBeforeRefresh removes it.
            String flag = SharedPreferencesUtil.getStringOrEmpty(cacheKey);

            String cacheDataJson = null;
            if (!TextUtils.isEmpty(flag)) {
                cacheDataJson = CacheStore.getFirstDownloadCache(cacheKey);
            }

            if (!TextUtils.isEmpty(cacheDataJson)) {
                // The cached items are put in front of the new ones before the merged list is
                // saved. Example: 5 cached and 3 new items save 8, before duplicates are removed.
                data.addAll(0, JsonUtils.fromJson(cacheDataJson, getCacheType(key)));
            }

            if (data != null && data.size() > 0) {
                CacheStore.saveDownloadCache(cacheKey, JsonUtils.toJson(data));
                SharedPreferencesUtil.putString(cacheKey, "" + DateUtils.getCurrentDate().getTime());
            }

            // Runs after saving, so the stored cache keeps any duplicates and the original order.
            distinctAndSort(data);
        }

        super.updateAdapter(key, data, adapter);
    }

    @Override
    protected void onBeforeRefresh() {
        // With the default getPageKey, null is passed here and isCacheEnabled stays false.
        String key = getPageKey(currentPage);
        if (isCacheEnabled(key)) {
            // Removing the flag makes the next updateAdapter skip the earlier cache, so the fresh
            // response is saved without it.
            SharedPreferencesUtil.remove(getCacheKey(key));
        }
    }

    private void distinctAndSort(final List data) {
        // Duplicates are removed by equals and hashCode first, because the TreeSet only drops an
        // item when the comparator returns 0.
        Set set = new HashSet();
        set.addAll(data);
        data.clear();
        data.addAll(new ArrayList(set));

        // A compare2 that throws counts as -1. With the default constant 1, each new item goes
        // after all others, so the order stays the HashSet's iteration order.
        set = new TreeSet(new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                int result = -1;
                try {
                    result = compare2(lhs, rhs);
                } catch (Exception e) {
                }
                return result;
            }
        });

        set.addAll(data);
        data.clear();
        data.addAll(set);
    }

    /**
     * Subclasses override this to set the order of cached lists, in the Comparator sign
     * convention.
     */
    public int compare2(Object lhs, Object rhs) {
        return 1;
    }

    @NonNull
    protected TypeToken<List<Object>> getCacheType(String key) {
        return new TypeToken<List<Object>>() {
        };
    }

    protected String getCacheKey(String key) {
        // A null key is appended as the text "null".
        return getClass().getCanonicalName() + key;
    }

    protected boolean isCacheEnabled(String key) {
        return false;
    }

    protected String getPageKey(int currentPage) {
        return null;
    }

    @Override
    protected boolean canLoadMore() {
        // Load-more is turned off for any page whose key has caching enabled.
        return super.canLoadMore() && !isCacheEnabled(getPageKey(currentPage));
    }

    @Override
    public boolean hasRefreshLayout() {
        return false;
    }

    @Override
    protected void applyResultData(String action, Object data) {
        if (data instanceof PageEvent) {
            PageEvent pageEvent = (PageEvent) data;
            // An event for another page is dropped. One left at the default position -1 never
            // matches, since currentPage starts at 0 and takes pager positions. A matching event
            // passes its result on instead of the event itself.
            if (pageEvent.position != currentPage || !acceptPageEvent(pageEvent)) return;
            data = pageEvent.result;
        }

        super.applyResultData(action, data);
    }

    protected boolean acceptPageEvent(PageEvent data) {
        return true;
    }

    @Override
    protected void onContentInflated(View mContentView) {
        super.onContentInflated(mContentView);
        // The content layout is expected to contain fix_footer_fl, whose view is handed to
        // onFixFooterReady.
        onFixFooterReady((FrameLayout) mContentView.findViewById(R.id.fix_footer_fl));
    }

    /**
     * An inner adapter type that carries its page index; createAdapters makes one per title.
     */
    public abstract class PageSection extends MultiTypeAdapter {
        public int position;

        public PageSection(int position) {
            this.position = position;
        }
    }
}
