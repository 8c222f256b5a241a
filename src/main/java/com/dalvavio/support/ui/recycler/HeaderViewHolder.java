/*
 * View holder returned by MultiTypeAdapter's header factory for rows holding a HeaderItem.
 */
package com.dalvavio.support.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderViewHolder extends RecyclerView.ViewHolder {


    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
