/*
 * View holder returned by MultiTypeAdapter's value factory for rows holding a ValueItem.
 */
package com.dalvavio.support.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ValueViewHolder extends RecyclerView.ViewHolder {

    public ValueViewHolder(View itemView) {
        super(itemView);
    }
}
