/*
 * A RecyclerView that asks its OnLoadMore listener for the next page when a downward scroll shows
 * the last item. It blocks repeat requests with isLoading and stops them with isLastPage. It also
 * stores the page numbers requestPage and currentPage on behalf of the page that owns it. That
 * page must clear isLoading when a response arrives, and set isLastPage when no more data exists,
 * or loading stops or never ends.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滚动到底部时请求下一页的列表。
 * <p/>
 * 页面自己记录分页状态：requestPage 为下一次请求的页码，currentPage 为已加载的页码，
 * isLoading 为请求中，isLastPage 为已无更多。滚动到最后一项且既不在加载中也不是最后一页时，
 * 调用 OnLoadMore.loadMore()。
 */
public class EndlessRecyclerView extends RecyclerView {

    public interface OnLoadMore {
        /**
         * @return 是否发出了下一页的请求
         */
        boolean loadMore();
    }

    private OnLoadMore loadMoreListener;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int requestPage = 0;
    private int currentPage = 0;

    public EndlessRecyclerView(Context context) {
        this(context, null);
    }

    public EndlessRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EndlessRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls trigger the check, so scrolling up past the end does not
                // request again.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * 纵向列表，使用给定的 adapter。
     */
    public void initRecyclerView(Adapter adapter) {
        // Replaces any existing layout manager. checkLoadMore works only with a
        // LinearLayoutManager.
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }

    private void checkLoadMore() {
        if (loadMoreListener == null || isLoading || isLastPage) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        // An empty list never triggers a load. The last item counts as soon as any part of it is
        // visible.
        if (itemCount > 0 && lastVisible >= itemCount - 1) {
            // isLoading is set only when the listener reports that it sent a request. Until
            // setIsLoading(false) is called, no further loads fire.
            if (loadMoreListener.loadMore()) {
                isLoading = true;
            }
        }
    }

    public void setLoadMoreListener(OnLoadMore loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public boolean getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public int getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(int requestPage) {
        this.requestPage = requestPage;
    }

    /**
     * 下一次请求下一页。
     */
    public void plusRequestPage() {
        requestPage++;
    }

    public int getCurrrentPage() {
        return currentPage;
    }

    public void setCurrrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 请求的页已返回，记为当前页。
     */
    public void updateCurrentPage() {
        // Call this after the requested page has arrived, so currentPage follows requestPage.
        currentPage = requestPage;
    }
}
