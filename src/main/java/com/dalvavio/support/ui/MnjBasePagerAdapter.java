/*
 * ViewPager adapter over a list: instantiateItem inflates a fresh page from layoutId, tags it with
 * its item, lets the subclass bindView fill it, adds it to the container and returns the view
 * itself as the page key. Because the key is the view, isViewFromObject compares by identity and
 * destroyItem removes that same view. Pages are not recycled. clear and addAll change the list in
 * place and call notifyDataSetChanged.
 */
package com.dalvavio.support.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.support.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MnjBasePagerAdapter<E> extends PagerAdapter {

    protected List<E> items;

    protected int layoutId;

    public MnjBasePagerAdapter() {
        this.items = new ArrayList<>();
        this.layoutId = 0;
    }

    public MnjBasePagerAdapter(final int layoutId) {
        this.items = new ArrayList<>();
        this.layoutId = 0;
        this.layoutId = layoutId;
    }

    public MnjBasePagerAdapter(final List<E> itemList) {
        this.items = new ArrayList<>();
        this.layoutId = 0;
        // Replaces the empty list made just above, so a null itemList yields zero pages.
        this.items = itemList;
    }

    public MnjBasePagerAdapter(final List<E> itemList, final int layoutId) {
        this(itemList);
        this.layoutId = 0;
        this.layoutId = layoutId;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without attaching, so the returned view is the page itself; it is added to the
        // container explicitly after binding.
        final View view = LayoutInflater.from(container.getContext()).inflate(this.layoutId, container, false);
        final E item = this.getItem(position);
        view.setTag(R.id.data, item);
        this.bindView(view, item, position);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return (this.items != null && this.items.size() > 0) ? this.items.size() : 0;
    }

    public E getItem(final int position) {
        return (E) (((this.items != null) && (this.items.size() > 0)) ? this.items.get(position) : null);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // The object returned by instantiateItem is the page view, so identity is the whole test.
        return view == object;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View)object);
    }

    public abstract void bindView(final View p0, final E p1, final int p2);

    public void clear() {
        if (this.items == null) {
            return;
        }
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void addAll(List<E> data) {
        // Null or empty input is ignored without notifying.
        if (this.items == null || data == null || data.size() == 0)
            return;
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }
}
