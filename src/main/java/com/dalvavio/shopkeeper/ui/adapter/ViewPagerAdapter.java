/*
 * Pages through a fixed list of prebuilt views, and each view serves as its own page key.
 * instantiateItem adds the view to the pager and returns it, isViewFromObject compares by
 * identity, and destroyItem removes the same view.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views = null;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * Removes the page's view from the pager, undoing what instantiateItem added.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));

    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks for an item.
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    /**
     * The view is added at child index 0 and returned as the page key, which the identity check in
     * isViewFromObject relies on.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returning null means the adapter saves no state of its own.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
