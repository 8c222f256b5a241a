/*
 * Marker element MultiTypeAdapter renders as the footer row; MnjBaseRecyclerView appends and later
 * removes it.
 */
package com.dalvavio.support.ui.recycler;

public class LoadMoreItem {
    public LoadMoreItem(){
        this(null);
    }
    public LoadMoreItem(Object item) {
       this.item = item;
    }
    public Object item;
}
