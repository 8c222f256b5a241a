/*
 * A thin SwipeRefreshLayout subclass whose listener type is just the support one, so existing
 * listeners plug in unchanged.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新的容器；刷新结束时调用 finishRefresh。
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void finishRefresh() {
        // Hides the spinner; call it once loading ends, whether it succeeded or failed.
        setRefreshing(false);
    }
}
