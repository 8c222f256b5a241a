package com.dalvavio.shopkeeper.ui.adapter;

import android.view.View;

/**
 * Callback to implement for handling events of items in {@link android.support.v7.widget.RecyclerView}
 *
 */
public interface IOnRecyclerViewListener{

    /**
     * position is the row index stored when the item was bound.
     */
    public void onRecyclerViewItemClick(View view, int position);

    public void onRecyclerViewItemLongClick(View view, int position);
}
