/*
 * Activity base that shows one fragment per title in a tabbed ViewPager. Subclasses supply the
 * titles, the fragment classes and, optionally, per-page arguments. initHelpers builds the pager
 * adapter and initViews attaches it, so initHelpers must run first. Page selection, top-bar clicks
 * and results received by the activity are passed on to a fragment through onResult2. That
 * fragment is found by the tag MnjFragmentPagerAdapter.makeFragmentName builds from the pager id
 * and a position.
 */
package com.dalvavio.support.ui.viewpager;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dalvavio.support.R;
import com.dalvavio.support.ui.MnjBaseFragment;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.MnjFragmentPagerAdapter;
import com.dalvavio.support.ui.widget.MnjTabLayout;
import com.dalvavio.support.ui.widget.MnjViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class VPFragmentListActivity extends MnjBaseActivity {
    @BindView(R.id.tab_layout)
    protected MnjTabLayout tabLayout;
    @BindView(R.id.view_pager)
    protected MnjViewPager viewPager;
    protected MnjFragmentPagerAdapter pagerAdapter;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_viewpager_fragment);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // Built only while unset, so an adapter a subclass assigned beforehand is kept.
        if (pagerAdapter == null) {
            pagerAdapter = new MnjFragmentPagerAdapter(getFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // The i-th class pairs with the i-th title. Fragment.instantiate creates it by
                    // class name, so each class needs a public no-argument constructor.
                    String fragmentName = VPFragmentListActivity.this.getFragmentClasses()
                            .get(position).getName();

                    // With an argument map, a page that has no entry gets a null Bundle from
                    // SparseArray.get.
                    Fragment fragment = VPFragmentListActivity.this.getFragmentArgs() != null ?
                            Fragment.instantiate(VPFragmentListActivity.this, fragmentName,
                                    VPFragmentListActivity.this.getFragmentArgs().get(position)) :
                            Fragment.instantiate(VPFragmentListActivity.this, fragmentName);

                    return fragment;
                }

                @Override
                public int getCount() {
                    // The count comes from titles, so getFragmentClasses must list at least as
                    // many classes.
                    return VPFragmentListActivity.this.getTitles().size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return VPFragmentListActivity.this.getTitles().get(position);
                }

                // Empty, so nothing is done to a fragment when its page leaves the pager's window.
                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {

                }
            };
        }
    }

    protected abstract ArrayList<String> getTitles();

    protected abstract List<Class<? extends MnjBaseFragment>> getFragmentClasses();

    /**
     * The default null makes every page instantiate without arguments.
     */
    protected SparseArray<Bundle> getFragmentArgs() {
        return null;
    }

    @Override
    protected void initViews() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                notifyPageSelected(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return false;
    }

    /**
     * Finds the fragment for the newly selected position by its pager tag and sends it
     * "onPageSelected" with host.
     */
    public void notifyPageSelected(int position) {
        String tag = MnjFragmentPagerAdapter.makeFragmentName(viewPager.getId(),
                position);

        MnjBaseFragment fragment = (MnjBaseFragment) getFragmentManager().findFragmentByTag(tag);

        fragment.onResult2("onPageSelected", host);

    }

    /**
     * Goes to the fragment of the page currently shown, found by the same tag scheme.
     */
    @Override
    public void onClickTopBarLeft() {
        String tag = MnjFragmentPagerAdapter.makeFragmentName(viewPager.getId(),
                viewPager.getCurrentItem());

        MnjBaseFragment fragment = (MnjBaseFragment) getFragmentManager().findFragmentByTag(tag);

        fragment.onResult2("onClickTopBarLeft", host);
    }

    @Override
    public void onClickTopBarRight() {
        String tag = MnjFragmentPagerAdapter.makeFragmentName(viewPager.getId(),
                viewPager.getCurrentItem());

        MnjBaseFragment fragment = (MnjBaseFragment) getFragmentManager().findFragmentByTag(tag);

        fragment.onResult2("onClickTopBarRight", host);
    }

    /**
     * The activity handles the result itself first, then passes the same action and data on to the
     * current page's fragment.
     */
    @Override
    public void onResult2(String action, Object data) {
        super.onResult2(action, data);
        String tag = MnjFragmentPagerAdapter.makeFragmentName(viewPager.getId(),
                viewPager.getCurrentItem());

        MnjBaseFragment fragment = (MnjBaseFragment) getFragmentManager().findFragmentByTag(tag);

        fragment.onResult2(action, data);
    }

}
