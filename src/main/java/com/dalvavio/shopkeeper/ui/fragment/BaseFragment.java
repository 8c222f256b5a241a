/*
 * A do-nothing base for list fragments. It implements the view, click, item-click and load-more
 * callbacks, so subclasses override only the ones they need. By default only showError does
 * anything.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalvavio.shopkeeper.ui.adapter.IOnRecyclerViewListener;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;

/**
 * 掌柜端列表页面(预约、订单)的基类. 页面自己请求数据(presenter 以本页为 IView),
 * 列表条目的点击和 EndlessRecyclerView 的加载更多也交给本页.
 */
public class BaseFragment extends Fragment implements IView, IOnRecyclerViewListener,
        EndlessRecyclerView.OnLoadMore, View.OnClickListener {

    /**
     * 查找页面上的控件并设置监听.
     */
    protected void initViews(View view) {
    }

    /**
     * 页面上的按钮被按下, uri 说明按下的内容.
     */
    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRecyclerViewItemClick(View view, int position) {
    }

    @Override
    public void onRecyclerViewItemLongClick(View view, int position) {
    }

    /**
     * 列表滚动到底部时加载下一页; 发出请求时返回 true.
     */
    @Override
    public boolean loadMore() {
        // Returns false by default, meaning no next page is requested.
        return false;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        // getActivity() is null once the fragment is detached, so late errors are dropped instead
        // of crashing; null or empty messages are skipped as well.
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setResultData(String key, Object value) {
    }
}
