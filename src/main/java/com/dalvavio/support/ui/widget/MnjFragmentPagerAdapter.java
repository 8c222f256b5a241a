/*
 * Supplies ViewPager pages as framework Fragments. When a page leaves, its fragment stays in the
 * FragmentManager in a detached state instead of being removed. instantiateItem and destroyItem
 * queue add, attach and detach operations on one shared transaction, which finishUpdate commits
 * and executes. Pages are found again by a tag built from the container id and getItemId.
 * setPrimaryItem moves the menu and user-visible flags to the page currently in front.
 */
package com.dalvavio.support.ui.widget;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以 android.app.Fragment 为页面的 PagerAdapter：页面离开时只 detach，回来时按 tag 找回。
 * 页面的 tag 为 makeFragmentName(ViewPager id, position)。
 */
public abstract class MnjFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction curTransaction = null;
    private Fragment currentPrimaryItem = null;

    public MnjFragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * 第 position 页的 Fragment。
     */
    public abstract Fragment getItem(int position);

    /**
     * The default ties each tag to its position, so the fragment once created for a position is
     * reattached at that position.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The id is part of every tag and is the container passed to add, so a pager without one
        // cannot host pages.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One transaction is opened lazily and shared by every add, attach and detach until
        // finishUpdate.
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        // A fragment detached earlier, or restored by the FragmentManager, is reattached instead
        // of being rebuilt through getItem.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            curTransaction.add(container.getId(), fragment, name);
        }
        // New or returning pages start with the menu and user-visible hint off; setPrimaryItem
        // turns them on for the front page.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Detach keeps the fragment and its state in the manager, so instantiateItem can find it
        // by tag later.
        curTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // commitAllowingStateLoss permits the commit after the host has saved its state.
            // executePendingTransactions then creates the views at once, so isViewFromObject can
            // match them.
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by the fragment's root view, which exists only after the transaction has
        // executed.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Example: container id 42 and item id 3 give "android:switcher:42:3".
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
