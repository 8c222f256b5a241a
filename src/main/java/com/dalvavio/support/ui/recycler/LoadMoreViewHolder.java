/*
 * View holder wrapping the inflated footer layout that MultiTypeAdapter uses for LoadMoreItem
 * rows.
 */
package com.dalvavio.support.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {


    public LoadMoreViewHolder(View itemView) {
        super(itemView);
    }
}
