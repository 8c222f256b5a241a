/*
 * Supplies the four home-screen tabs to a pager. getItem creates each tab's fragment on first
 * request and caches it in a public field, so later requests return the same instance. The TAB_
 * constants fix which position maps to which fragment, and getCount matches their four values.
 * Both destroyItem overrides do nothing, so the adapter never removes a fragment it has handed
 * out.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.ui.fragment.FinanceFragment;
import com.dalvavio.shopkeeper.ui.fragment.MyWorkFragment;
import com.dalvavio.shopkeeper.ui.fragment.ShopKeeperMessageGroupsFragment;
import com.dalvavio.shopkeeper.ui.store.fragment.MyStoreFragment;
import com.dalvavio.support.ui.widget.MnjFragmentPagerAdapter;

public class HomePagerAdapter extends MnjFragmentPagerAdapter {
    public static final int TAB_MY_WORK = 0;
    public static final int TAB_FINANCE = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_STORE = 3;

    public Fragment myWorkFragment;
    public Fragment financeFragment;
    public Fragment messageFragment;
    public Fragment storeFragment;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * POSITION_NONE tells the pager, on every data-set change, that no item keeps its position, so
     * it asks for the items again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case TAB_MY_WORK:
                if (myWorkFragment == null) {
                    myWorkFragment = new MyWorkFragment();
                }
                fragment = myWorkFragment;
                break;
            case TAB_FINANCE:
                if (financeFragment == null) {
                    financeFragment = new FinanceFragment();
                }
                fragment = financeFragment;
                break;
            case TAB_MESSAGE:
                if (messageFragment == null) {
                    messageFragment = new ShopKeeperMessageGroupsFragment();
                }
                fragment = messageFragment;
                break;
            case TAB_STORE:
                if (storeFragment == null) {
                    storeFragment = new MyStoreFragment();
                }
                fragment = storeFragment;
                break;
            // Any position outside 0–3 returns the cached work-tab fragment as it stands, which is
            // null until position 0 has been requested.
            default:
                fragment = myWorkFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * Both overloads are empty, so pages leaving the pager are neither removed nor detached here.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
