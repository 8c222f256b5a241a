/*
 * RecyclerView subclass that, once inflated from XML, optionally adds a one-pixel spacing
 * decoration and installs a scroll listener driving endless loading. While scrolling the listener
 * records the last visible position; when scrolling stops on the adapter's last item, it sets the
 * loading flag, appends a LoadMoreItem footer through the MultiTypeAdapter and calls the load-more
 * listener. The caller ends that cycle with removeLoadMoreFooter, which clears the flag and
 * removes the footer. Scroll events are also forwarded to an optional external OnScrollListener
 * and reported as top and bottom edge states to an OnScrollEdgeListener. The adapter must be a
 * MultiTypeAdapter and the layout manager a LinearLayoutManager, since both are cast unchecked.
 */
package com.dalvavio.support.ui.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalvavio.support.R;

public class MnjBaseRecyclerView extends RecyclerView {

    private OnLoadMoreListener loadMoreListener;
    private RecyclerView.OnScrollListener onScrollListener;
    private RecyclerAttachListener attachListener;

    private OnScrollEdgeListener scrollEdgeListener;
    /**
     * Blocks another load-more request until removeLoadMoreFooter or setLoading(false) clears it.
     */
    private boolean loading = false;
    /**
     * When false, resting on the last item no longer starts a load.
     */
    private boolean canLoadMore = true;

    public synchronized boolean isLoading() {
        return loading;
    }

    public synchronized void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Read from the decoration XML attribute with a default of true; the one-argument constructor
     * leaves it true.
     */
    private boolean decoration = true;

    public MnjBaseRecyclerView(Context context) {
        super(context);
    }

    public MnjBaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public MnjBaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public synchronized boolean isCanLoadMore() {
        return canLoadMore;
    }

    public synchronized void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public synchronized RecyclerView.OnScrollListener getOnScrolledListener() {
        return onScrollListener;
    }

    public synchronized void setOnScrolledListener(RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public OnScrollEdgeListener getOnScrolled() {
        return scrollEdgeListener;
    }

    public void setOnScrolled(OnScrollEdgeListener onScrolled) {
        this.scrollEdgeListener = onScrolled;
    }

    /**
     * setLoadMoreListener and setOnLoadMore write the same field.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    public OnLoadMoreListener getOnLoadMore() {
        return loadMoreListener;
    }
    public void setOnLoadMore(OnLoadMoreListener loadMore) {
        this.loadMoreListener = loadMore;
    }
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public synchronized RecyclerAttachListener getOnFinishInflate() {
        return attachListener;
    }

    /**
     * The listener is called only from onFinishInflate, so it has an effect only if set before
     * inflation finishes.
     */
    public synchronized void setOnFinishInflate(RecyclerAttachListener onFinishInflate) {
        this.attachListener = onFinishInflate;
    }

    public interface RecyclerAttachListener {
        public void onAttached(RecyclerView recyclerView);
    }
    public interface OnScrollEdgeListener {
        public void onTopReached(boolean reached);
        public void onBottomReached(boolean reached);
    }

    protected void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // In the layout editor the styleable lookup is skipped; without attrs the decoration
        // default of true remains.
        if (isInEditMode())
            return;
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MnjBaseRecyclerView, defStyle, 0);
            decoration = a.getBoolean(R.styleable.MnjBaseRecyclerView_decoration, true);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Edit mode skips the attach callback, the decoration and the scroll listener.
        if (isInEditMode())
            return;
        if (attachListener != null) {
            attachListener.onAttached(this);
        }
        if (decoration) {
            addItemDecoration(new SpacingItemDecoration(1));
        }
        // Added only here, so an instance built in code rather than inflated from XML gets no
        // load-more or edge reporting.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Written in onScrolled and read when the scroll state becomes idle.
            int lastVisiblePosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollEdgeListener != null) {
                    // canScrollVertically(-1) false means the list is at its top and (1) false
                    // means at its bottom; both flags are reported on every state change, even
                    // when the list is at neither edge.
                    boolean topCan = recyclerView.canScrollVertically(-1);
                    boolean bottomCan = recyclerView.canScrollVertically(1);
                    scrollEdgeListener.onTopReached(!topCan);
                    scrollEdgeListener.onBottomReached(!bottomCan);
                }
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
                }
                if (newState == SCROLL_STATE_IDLE) {
                    if (isCanLoadMore()) {
                        MultiTypeAdapter adapter = (MultiTypeAdapter) getAdapter();

                        // A last visible position of 0 never starts a load, so a one-item list
                        // does not load more. Example: with 10 items, coming to rest with position
                        // 9 visible starts a load; resting on 8 does not.
                        if (lastVisiblePosition > 0) {
                            if (adapter != null) {
                                if (lastVisiblePosition == adapter.getItemCount() - 1) {

                                    // Last item reached: append the load-more footer and request more data
                                    if (!isLoading()) {
                                        setLoading(true);
                                        // The footer is added next at index equal to the old item
                                        // count, so this scrolls to where the footer will sit.
                                        scrollToPosition(adapter.getItemCount());
                                        adapter.addItem(new LoadMoreItem());
                                        if (loadMoreListener != null) {
                                            loadMoreListener.onLoadMore();
                                        }
                                    }
                                }
                            }
                        }

                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager;

                // Any LinearLayoutManager, including a GridLayoutManager, passes this cast; other
                // layout managers throw ClassCastException.
                layoutManager = ((LinearLayoutManager) getLayoutManager());

                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (onScrollListener != null) {
                    onScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    public synchronized void removeLoadMoreFooter() {
        // The flag is cleared first, so a new load can start even when no footer is found.
        setLoading(false);
        final MultiTypeAdapter adapter = (MultiTypeAdapter) getAdapter();
        if (adapter != null) {
            // Scans from the end and removes only the last LoadMoreItem; the first index checked
            // equals the item count, one past the end, where getItem returns null.
            for (int position = adapter.getItemCount(); position >= 0; position--) {
                Object item = adapter.getItem(position);
                if (item instanceof LoadMoreItem) {
                    // An Object argument selects removeItem(Object), which removes by equality and
                    // refreshes the whole list.
                    adapter.removeItem(item);
                    break;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
    }
}
