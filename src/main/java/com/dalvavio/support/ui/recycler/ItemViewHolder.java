/*
 * View holder type for normal rows, returned by MultiTypeAdapter's createNormalViewHolder
 * factories.
 */
package com.dalvavio.support.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
