/*
 * Serves one page per title to a ViewPager, each page holding a vertical list backed by the
 * adapter at the same index. instantiateItem inflates and wires a page once, caches it in
 * pageViews and writes its list into the recyclerViews array the caller passed in. Later calls for
 * that index return the cached view, and destroyItem leaves pages attached. Subclasses change the
 * layout through getLayoutId and fill the page, header and footer through the bind hooks.
 * Scrolling turns the nearest SwipeRefreshLayout ancestor on only while the first item is fully
 * visible.
 */
package com.dalvavio.support.ui.viewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvavio.support.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;

import java.util.ArrayList;

public class RecyclerViewPagerAdapter extends PagerAdapter {
    private ArrayList<String> titles = new ArrayList<>();
    private RecyclerView recyclerViews[];
    private View pageViews[];
    private MultiTypeAdapter[] adapters;

    /**
     * The page count comes from titles, but pageViews is sized from recyclerViews, so
     * recyclerViews and adapters both need at least titles.size() entries.
     */
    public RecyclerViewPagerAdapter(ArrayList<String> titles, RecyclerView[] mRecyclerViews, MultiTypeAdapter[] mAdapters) {
        this.titles = titles;
        this.recyclerViews = mRecyclerViews;
        pageViews = new View[recyclerViews.length];
        adapters = mAdapters;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        // A page is built only on the first request; because destroyItem removes nothing, the
        // cached view stays in the container and is returned as is.
        if (pageViews[position] == null) {
            LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View pageView = inflater.inflate(getLayoutId(), container, false);

            // The subclass hook sees the freshly inflated page before its list gets listeners, a
            // layout manager and an adapter.
            bindItemView(pageView, position);

            final MnjBaseRecyclerView recyclerView = (MnjBaseRecyclerView) pageView
                    .findViewById(R.id.recycle_view);

            bindHeader((FrameLayout) pageView.findViewById(R.id.fix_header_fl), position);
            bindFooter((FrameLayout) pageView.findViewById(R.id.fix_footer_fl), position);

            // The container's context must be an MnjBaseActivity, or these casts fail when the
            // callbacks fire.
            recyclerView.setOnFinishInflate(new MnjBaseRecyclerView.RecyclerAttachListener() {
                @Override
                public void onAttached(@NonNull RecyclerView view) {
                    ((MnjBaseActivity) container.getContext()).beginLoading();
                }
            });

            recyclerView.setOnScrolledListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull final RecyclerView view, int dx, int dy) {
                    onRecyclerScrolled(view);
                }
            });

            recyclerView.setLoadMoreListener(new MnjBaseRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    ((MnjBaseActivity) container.getContext()).loadMoreData();
                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(container.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            // The array is the one handed to the constructor, so the caller can reach each page's
            // list by index once that page is built.
            this.recyclerViews[position] = recyclerView;
            pageViews[position] = pageView;

            recyclerView.setAdapter(adapters[position]);

            container.addView(pageViews[position]);
        }

        return pageViews[position];
    }

    protected void bindHeader(FrameLayout fixHeaderFl, int position) {

    }

    protected void bindFooter(FrameLayout fixFooterFl, int position) {

    }

    protected void bindItemView(View pageView, int position) {

    }


    /**
     * Any replacement layout must still contain recycle_view, fix_header_fl and fix_footer_fl,
     * since instantiateItem looks them up and uses them without checks.
     */
    protected int getLayoutId() {
        return R.layout.adapter_recycler_view;
    }

    protected void onRecyclerScrolled(RecyclerView view) {
        // judge is scrolled to top
        int firstVisibleItemposition = ((LinearLayoutManager) view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // The cast relies on the LinearLayoutManager set in instantiateItem. Example: index 0
        // fully visible enables refresh; index 3, or -1 when no item is fully visible, disables
        // it.
        if (firstVisibleItemposition == 0) {
            setSwipeEnabled((ViewGroup) view.getParent(), true);
        } else {
            setSwipeEnabled((ViewGroup) view.getParent(), false);
        }
    }

    /**
     * Recurses up the parents until a SwipeRefreshLayout is found, so one must exist somewhere
     * above the list.
     */
    private void setSwipeEnabled(ViewGroup parent, boolean b) {
        if (parent instanceof SwipeRefreshLayout) {
            parent.setEnabled(b);
        } else {
            setSwipeEnabled((ViewGroup) parent.getParent(), b);
        }
    }

    /**
     * Left empty, so pages are never removed from the container and instantiateItem can keep
     * returning them.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
