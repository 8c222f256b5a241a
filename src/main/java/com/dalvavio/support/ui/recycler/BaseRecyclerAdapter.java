/*
 * Generic adapter that keeps one list of items of type T and leaves view creation and binding to
 * subclasses through createItemViewHolder and bindItemViewHolder. Every add, remove and clear
 * edits that list and then calls notifyDataSetChanged, unless the caller passes refresh false, so
 * a batch of changes can end with a single refresh. When a click listener is set, each bound row
 * gets a click handler that reports its position and item. The count field is a separate counter
 * that no list operation touches.
 */
package com.dalvavio.support.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May stay null until the first add; getItemCount treats null as zero items.
     */
    protected List<T> items;
    protected Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Changed only by incrementCount and resetCount, never by adding or removing items.
     */
    protected int count;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    /**
     * The given list is kept as is, not copied, so later edits through the adapter change the
     * caller's list too.
     */
    public BaseRecyclerAdapter(Context con, List<T> data) {
        this.items = data;
        this.context = con;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void removeItem(int index) {
        removeItem(index, true);
    }

    public void removeItem(int index, boolean refresh) {
        // An index at or beyond the size is ignored, but the refresh below still runs when
        // requested.
        if (items != null && items.size() > index) {
            items.remove(index);
        }
        if (refresh)
            this.notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null && items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return count;
    }

    public void incrementCount() {
        count++;
    }

    public void resetCount() {
        count = 0;
    }

    /**
     * When no list exists yet, the passed list itself becomes the backing list rather than a copy
     * of it.
     */
    public void addItems(List<T> items) {
        if (this.items == null)
            this.items = items;
        else
            this.items.addAll(items);

        this.notifyDataSetChanged();
    }

    public void addItem(T item) {
        addItem(item, true);
    }

    public void addItem(T item, boolean refresh) {
        // Creates the list on first use, so an adapter built without data can still grow.
        if (items == null)
            items = new ArrayList<T>();
        items.add(item);
        if (refresh)
            this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public List<T> getItems() {
        return items;
    }

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final T item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds the item at the holder's layout position from getPosition rather than the position
        // argument, so a subclass can override getPosition to change which item is bound.
        final int finalPos = getPosition(holder);
        final T item = items.get(finalPos);
        bindItemViewHolder(holder, finalPos, item);
        if (onItemClickListener != null) {
            // The position and item are captured at bind time, so a click reports those values
            // until the row is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(finalPos, item);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid only the row at layout position 0 spans all columns; every other row
        // is set back to one span, which matters because holders are reused across positions.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(holder.getLayoutPosition() == 0);
        }
    }

    public int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Its type parameter is independent of the adapter's T, and the field above holds the raw
     * type.
     */
    public interface OnItemClickListener<T> {
        public void onItemClick(final int position, final T item);
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Ids equal positions, so an item's id changes when items before it are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
