/*
 * Hosts two account fragments in a swipeable pager whose tabs sit in the top bar, and uses the top
 * bar's right button to toggle edit mode on whichever page is showing. The adapter keeps
 * references to the fragments at positions 0 and 1 whenever it creates or restores them, and the
 * page-change listener records the selected position. updateTopBarRightText and onClickTopBarRight
 * read both to pick the fragment to act on. setupTopBar must assign tabLayout before setupViews
 * reaches setupWithViewPager.
 */
package com.dalvavio.business.activity.account;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.adapter.account.InputAccountFragmentAdapter;
import com.dalvavio.business.fragment.account.BaseAccountFragment;
import com.dalvavio.support.ui.widget.MnjViewPager;

/**
 * 记账
 */
public class InputAccountActivity extends BusinessBaseActivity {

    private TabLayout tabLayout;
    private MnjViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private BaseAccountFragment firstFragment;
    private BaseAccountFragment secondFragment;
    /**
     * Index of the selected page, starting at 0 to match the pager's first page; any value other
     * than 0 selects secondFragment.
     */
    private int currentPosition;

    @Override
    protected void setupTopBar(FrameLayout topBar) {
        // Because topBar is passed as the root, the layout is attached to it and topBar itself is
        // returned, so findViewById searches the whole bar.
        View topbarView = View.inflate(host, R.layout.fragment_input_account_topbar, topBar);
        tabLayout = (TabLayout) topbarView.findViewById(R.id.tab_layout);
    }

    @Override
    protected void setupContentView(FrameLayout contentView) {
        // Clears whatever the content frame already holds so that the view_pager lookup in
        // setupViews finds the pager from this layout.
        contentView.removeAllViews();
        View.inflate(getContext(), R.layout.activity_viewpager, contentView);
    }

    @Override
    public boolean isTopBarRightEnabled() {
        return true;
    }

    @Override
    protected void setupViews() {
        viewPager = (MnjViewPager) findView(R.id.view_pager);
        viewPager.enableDefaultInterceptor();

        // 切换条目时
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTopBarRightText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        FragmentManager fragmentManager = getFragmentManager();
        pagerAdapter = new InputAccountFragmentAdapter(fragmentManager) {

            @Override
            public Fragment getItem(int position) {
                // The cast requires every page the adapter produces to be a BaseAccountFragment.
                BaseAccountFragment fragment = (BaseAccountFragment) super.getItem(position);
                // These references are set here and in instantiateItem, which also covers
                // pages the fragment manager restores.
                // updateTopBarRightText and onClickTopBarRight dereference them for the current
                // position.
                if (position == 0) firstFragment = fragment;
                if (position == 1) secondFragment = fragment;

                Intent intent = getIntent();
                // Every page receives the same launch extras as its arguments, so both fragments
                // see the same parameters.
                if (intent != null) {
                    fragment.setArguments(intent.getExtras());
                }
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == 0) firstFragment = (BaseAccountFragment) item;
                if (position == 1) secondFragment = (BaseAccountFragment) item;
                return item;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Sets the initial label directly instead of calling updateTopBarRightText, so no fragment
        // reference is read before the adapter has created any.
        setTopBarRightText("删除");
    }

    /**
     * Picks the fragment by currentPosition and shows the done label while it is in edit mode,
     * otherwise the delete label. For example, after a tap on page 1, secondFragment.editMode
     * becomes true and the label switches to the done text.
     */
    private void updateTopBarRightText() {
        if (currentPosition == 0) {
            if (firstFragment.editMode) {
                setTopBarRightText("完成");
            } else {
                setTopBarRightText("删除");
            }
        } else {
            if (secondFragment.editMode) {
                setTopBarRightText("完成");
            } else {
                setTopBarRightText("删除");
            }
        }
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        if (currentPosition == 0) {
            // Flips the mode and then redraws the grid so it reflects the new mode; the label is
            // refreshed afterwards to match.
            firstFragment.editMode = !firstFragment.editMode;
            firstFragment.refreshGrid();
        } else {
            secondFragment.editMode = !secondFragment.editMode;
            secondFragment.refreshGrid();
        }
        updateTopBarRightText();
    }
}
