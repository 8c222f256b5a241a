/*
 * Home screen that hosts a ViewPager of tab pages, with a row of tab views kept in step with it.
 * Swipes select the matching tab through the page listener, and tab clicks move the pager. The
 * plus button opens InputDialogActivity with no transition.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.adapter.HomePagerAdapter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;

/**
 * 首页：工作、财务、消息、我的店四个页签，中间的"+"打开快捷输入菜单。
 */
public class HomeActivity extends MnjBaseActivity {

    private ViewPager viewPager;

    private View[] tabs;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void initViews() {
        viewPager = findView(R.id.home_view_pager);
        // The array order must match the adapter's page order, since an index here is used as the
        // page position in both directions.
        tabs = new View[]{findView(R.id.home_tab_work), findView(R.id.home_tab_finance),
                findView(R.id.home_tab_message), findView(R.id.home_tab_store)};
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new HomePagerAdapter(getFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        findView(R.id.home_tab_plus).setOnClickListener(this);
        // The page listener does not fire for the page shown when the adapter is set, so the first
        // highlight is applied by hand.
        selectTab(HomePagerAdapter.TAB_MY_WORK);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_tab_plus) {
            startActivity(new Intent(this, InputDialogActivity.class));
            // Zero animations make the input menu appear at once; the return keeps the plus button
            // out of the tab loop.
            overridePendingTransition(0, 0);
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                // Switches pages without smooth scrolling; onPageSelected then updates the
                // highlight.
                viewPager.setCurrentItem(i, false);
            }
        }
    }
}
