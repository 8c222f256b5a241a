/*
 * Base ListView adapter over a list: subclasses supply bindView, and getView reuses or inflates a
 * row, tags it with its item, then calls bindView. The list passed to a constructor or setItems is
 * kept as given, not copied, so the caller and the adapter share it. Every mutator changes that
 * list in place and calls notifyDataSetChanged so the ListView refreshes. Most mutators return
 * early when the list is null or the input is null or empty.
 */
package com.dalvavio.support.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvavio.support.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MnjBaseAdapter<E> extends BaseAdapter {
    protected List<E> items;
    /**
     * Layout resource inflated for new rows; only the two-argument constructor sets it, the others
     * leave it 0.
     */
    private int layoutId;

    public MnjBaseAdapter() {
        this.items = new ArrayList<>();
        this.layoutId = 0;
    }

    public MnjBaseAdapter(final List<E> itemList) {
        this.items = new ArrayList<>();
        this.layoutId = 0;
        // Replaces the empty list made just above, so a null itemList leaves items null, which
        // getCount reports as zero rows.
        this.items = itemList;
    }

    public MnjBaseAdapter(final List<E> itemList, final int layoutId) {
        this(itemList);
        this.layoutId = 0;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return (this.items != null && this.items.size() > 0) ? this.items.size() : 0;
    }

    @Override
    public E getItem(final int position) {
        // Returns null for a null or empty list; otherwise position goes straight to List.get with
        // no range check.
        return (E) (((this.items != null) && (this.items.size() > 0)) ? this.items.get(position) : null);
    }

    @Override
    public long getItemId(final int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final E item = this.getItem(position);
        View view;
        // A recycled row still shows its previous item, so bindView must overwrite every field it
        // sets.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        } else {
            view = convertView;
        }
        // Lets click handlers recover the row's item later through getTag(R.id.data).
        view.setTag(R.id.data, item);
        // Any exception from bindView is passed on to the caller, so a half-bound row is never
        // returned.
        try {
            this.bindView(view, item, position);
        } catch (final RuntimeException e) {
            throw e;
        }
        return view;
    }

    public abstract void bindView(final View p0, final E p1, final int p2);

    public List<E> getItems() {
        return this.items;
    }

    public void setItems(final List<E> items) {
        // A null list is accepted here and makes the adapter report zero rows.
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void addItem(final E e) {
        if (this.items == null || e == null) {
            return;
        }
        this.items.add(e);
        this.notifyDataSetChanged();

    }

    public void insertItem(final int position, final E e) {
        try {
            // A bad position or null list throws here, is caught and printed, and the list and
            // view stay unchanged.
            this.items.add(position, e);
            this.notifyDataSetChanged();
        } catch (final Exception e2) {
            e2.printStackTrace();
        }
    }

    public void addItems(final List<E> its) {
        if (this.items == null || its == null || its.size() == 0) {
            return;
        }
        this.items.addAll(its);
        this.notifyDataSetChanged();
    }

    public void removeAt(final int index) {
        // Out-of-range indexes are ignored rather than thrown.
        if (this.items == null || index < 0 || index >= this.items.size()) {
            return;
        }
        this.items.remove(index);
        this.notifyDataSetChanged();
    }

    public void removeItem(final E e) {
        if (this.items == null || e == null) {
            return;
        }
        // Removes the first element equal to e; notifyDataSetChanged is still called even when
        // nothing matched.
        this.items.remove(e);
        this.notifyDataSetChanged();

    }

    public void clear() {
        if (this.items == null) {
            return;
        }
        this.items.clear();
        this.notifyDataSetChanged();
    }


}
