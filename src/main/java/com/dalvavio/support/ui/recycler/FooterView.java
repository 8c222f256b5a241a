/*
 * Clickable footer row that, when tapped, shows a loading text and asks its load-more listener for
 * more data, with a loading flag blocking a second request while one is pending. The listener
 * field is public so MultiTypeAdapter.bindFooterViewHolder can give it the recycler view's
 * listener when the footer row is bound.
 */
package com.dalvavio.support.ui.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.ViewHelper;

public class FooterView extends LinearLayout {


    public MnjBaseRecyclerView.OnLoadMoreListener onLoadMoreListener;
    private TextView loadingText;
    private boolean loading = false;

    public FooterView(Context context) {
        super(context);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain a TextView with id load_more, since loadMore writes its
        // text.
        loadingText = (TextView) ViewHelper.findView(this, R.id.load_more);

        // Only inflation from XML runs onFinishInflate, so a FooterView built in code has neither
        // this click handler nor a loadingText reference.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });

    }

    public synchronized boolean isLoading() {
        return loading;
    }

    public synchronized void setLoading(boolean loading) {
        this.loading = loading;
    }

    public synchronized void finishLoading() {

    }

    /**
     * Taps while loading do nothing; loading must be set back with setLoading(false) before
     * another request can start.
     */
    public synchronized void loadMore() {
        if (!isLoading()) {
            setLoading(true);
            loadingText.setText(R.string.loading);

            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }

        }
    }
}
