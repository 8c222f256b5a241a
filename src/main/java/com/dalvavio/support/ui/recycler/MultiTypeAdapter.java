/*
 * Adapter over one untyped list whose element classes choose the row type: HeaderItem,
 * LoadMoreItem and ValueItem map to header, footer and value rows, anything else to a normal row.
 * onCreateViewHolder and onBindViewHolder are final and dispatch on that type to per-type factory
 * and bind methods; subclasses must supply the normal ones and may override the rest. When created
 * inside a MnjBaseRecyclerView, the adapter remembers it so footer rows can take its load-more
 * listener. List mutators are synchronized on the adapter and, unless told otherwise, refresh the
 * whole list with notifyDataSetChanged.
 */
package com.dalvavio.support.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.support.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiTypeAdapter extends RecyclerView.Adapter {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_VALUE = 3;

    /**
     * Only the indexed add skips an object already present by equals; add(Object) and addAll, used
     * by addItem(Object) and addItems, append duplicates. Since ValueItem equality compares
     * toString, ValueItems wrapping 5 and "5" count as the same object here.
     */
    private final ArrayList items = new ArrayList() {

        @Override
        public void add(int location, Object object) {
            if (!contains(object)) {
                super.add(location, object);
            }
        }
    };

    public MultiTypeAdapter(){

    }
    /**
     * The elements are copied in, so later changes to the passed list do not reach the adapter.
     */
    public MultiTypeAdapter(ArrayList data){
        if(data != null)
            items.addAll(data);
    }
    /**
     * Set in onCreateViewHolder and read by bindFooterViewHolder; stays null when the parent is
     * any other kind of view.
     */
    private MnjBaseRecyclerView recyclerView;
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RuntimeException failure = null;
        try {
            if(parent instanceof MnjBaseRecyclerView){
                recyclerView = (MnjBaseRecyclerView)parent;
            }
            // Types 0 to 3 go to their matching factory; any other value falls through to the
            // two-argument createNormalViewHolder below.
            if (viewType == TYPE_NORMAL) {
                return createNormalViewHolder(parent);
            } else {
                if (viewType == TYPE_HEADER) {
                    return createHeaderViewHolder(parent);
                } else if (viewType == TYPE_FOOTER) {
                    return createFooterViewHolder(parent);
                } else if (viewType == TYPE_VALUE) {
                    return createValueViewHolder(parent);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception is kept and rethrown only if the fallback factory also yields no
            // holder.
            failure = new RuntimeException(ex);
        }

        // Reached for unknown types or when a factory throws. Returns null unless overridden, as
        // the header and value factories also do by default; a factory's error is rethrown if
        // no holder results.
        RecyclerView.ViewHolder holder = createNormalViewHolder(parent, viewType);
        if (holder == null && failure != null) {
            throw failure;
        }
        return holder;
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public LoadMoreViewHolder createFooterViewHolder(ViewGroup parent) {
        // Inflated without attaching to the parent; bindFooterViewHolder wires a load-more
        // listener only if the layout's root is a FooterView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pull_to_refresh_load_more, parent, false);
        return new LoadMoreViewHolder(view);

    }

    public ValueViewHolder createValueViewHolder(ViewGroup parent) {
        return null;
    }
    public abstract ItemViewHolder createNormalViewHolder(ViewGroup parent) ;

    /**
     * Fallback for types outside the four constants and after a factory throws; override it to
     * support extra view types.
     */
    public ItemViewHolder createNormalViewHolder(ViewGroup parent,int type) {
        return null;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The tags let click handlers read the item and position from the view; the data tag
            // is null when getItem finds no element.
            holder.itemView.setTag(R.id.data, getItem(position));
            holder.itemView.setTag(R.id.position, position);
            int type = getItemViewType(position);
            if (type == TYPE_HEADER) {
                bindHeaderViewHolder(holder, position);
            } else if (type == TYPE_FOOTER) {
                bindFooterViewHolder(holder, position);
            } else if (type == TYPE_VALUE) {
                bindValueViewHolder(holder, position);
            } else if (type == TYPE_NORMAL) {
                bindNormalViewHolder(holder, position);
            } else {
                // Reached only when a subclass overrides getItemViewType to return a value outside
                // the constants.
                bindOtherViewHolder(holder, position, type);
            }
        } catch (Exception ex) {
            // Exceptions from binders are printed and swallowed, leaving the row partly bound
            // instead of crashing the list.
            ex.printStackTrace();
        }
    }

    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int pos){

    }

    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int pos){

        View view = holder.itemView;
        if(view!= null && view instanceof FooterView){
            FooterView footerView = (FooterView) view;
            // Without a recorded MnjBaseRecyclerView the footer keeps whatever listener it already
            // had.
            if(recyclerView!= null) {
                footerView.onLoadMoreListener = recyclerView.getOnLoadMore();
            }
        }
    }
    public void bindOtherViewHolder(RecyclerView.ViewHolder holder,int pos,int type){

    }
    public void bindValueViewHolder(RecyclerView.ViewHolder holder,int pos){

    }
    public abstract void bindNormalViewHolder(RecyclerView.ViewHolder holder, int pos);

    @Override
    public synchronized int getItemCount() {
        return items.size();
    }

    public synchronized Object getItem(int position) {

        // Any exception, such as an index outside the list, yields null instead of propagating.
        try {
            return items.get(position);
        } catch (Exception ex) {
        }

        return null;
    }

    public synchronized void addItem(Object object) {
        // A null object is ignored and no refresh happens.
        if (items != null && object!= null) {
            items.add(object);
            notifyDataSetChanged();
        }
    }

    public synchronized void addItem(int pos, Object object) {
        addItem(pos, object, true);
    }

    public synchronized void addItem(int pos, Object object, boolean notify) {
        if (items != null&& object!= null) {
            items.add(pos, object);
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    public synchronized void addItems(List data) {
        addItems(data, true);
    }

    public synchronized void addItems(List data, boolean notify) {
        if (items != null && data != null ) {
            // An empty list returns early without a refresh.
            if(data.size() == 0)
                return ;
            items.addAll(data);
            if (notify) {
                this.notifyDataSetChanged();
            }
        }
    }

    public synchronized void removeItem(int pos) {
        removeItem(pos, true);
    }

    public synchronized void removeItem(int pos, boolean notify) {
        // Positions outside the list are ignored without a refresh.
        if (items != null && pos >= 0 && pos < items.size()) {
            items.remove(pos);
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the live backing list; edits made through it change the adapter without any refresh.
     */
    public synchronized List getItems() {
        return items;
    }

    /**
     * With both overloads present, an Integer object argument picks this one and removes by
     * equality, not by index.
     */
    public synchronized void removeItem(Object object) {
        removeItem(object, true);
    }

    public synchronized void removeItem(Object object, boolean notify) {
        if (items != null && object != null) {
            items.remove(object);
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    public synchronized int indexOf2(Object object) {
        return this.items.indexOf(object);
    }

    public synchronized void clearItems(boolean withnotify) {
        if (items != null) {
            items.clear();
            if (withnotify) {
                notifyDataSetChanged();
            }
        }
    }

    public synchronized void clear2() {
        clearItems(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItem, this throws for a position outside the list.
        Object item = items.get(position);
        int type = TYPE_NORMAL;
        if (item instanceof HeaderItem) {
            type = TYPE_HEADER;
        } else if (item instanceof LoadMoreItem) {
            type = TYPE_FOOTER;
        } else if (item instanceof ValueItem) {
            type = TYPE_VALUE;
        }
        return type;
    }
}
