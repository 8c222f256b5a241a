/*
 * Shows a full-screen guide pager with one ImageView per GUIDE_IMAGES drawable, and records the
 * current version name under "first_run" during setup. Tapping the last page opens LoginActivity
 * and closes the guide; that tap listener is attached from onPageScrolled whenever the last page
 * is the one being scrolled.
 */
package com.dalvavio.shopkeeper.ui.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.adapter.ViewPagerAdapter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.Logger;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends ShopKeeperBaseActivity implements
    ViewPager.OnPageChangeListener {
  /**
   * Holds a single entry, so the pager has one page, which is also the last.
   */
  private static final int[] GUIDE_IMAGES = { R.drawable.guide1};

  private ViewPager viewPager;
  private ViewPagerAdapter pagerAdapter;
  private List<View> pageViews;

  @Override
  protected void initParams() {
    //隐藏状态栏
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_guide);

    // Written in initParams, before any page is shown, so it is stored even if the guide is left
    // without tapping through.
    SharedPreferencesUtil.putString("first_run", MNJApplication.getVersionName());
  }

  @Override
  protected void initViews() {
    viewPager = (ViewPager)findView(R.id.guide_viewpager);

    pageViews = new ArrayList<View>();

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    for (int i = 0; i < GUIDE_IMAGES.length; i++) {
      ImageView iv = new ImageView(this);
      iv.setLayoutParams(params);
      iv.setBackgroundResource(GUIDE_IMAGES[i]);
      pageViews.add(iv);
    }

    pagerAdapter = new ViewPagerAdapter(pageViews);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(this);

  }

  private void goToPage(int page) {
    // Page numbers outside the pager's range are ignored.
    if (page >= 0 && page < GUIDE_IMAGES.length) {
      viewPager.setCurrentItem(page);
    }
  }

  @Override
  public void onPageScrollStateChanged(int arg0) {
    Logger.verbose("onPageScrollStateChanged");
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {
    // With one image the last index is 0; the listener is set again on each scroll callback for
    // that page, replacing the previous one.
    if (arg0 == GUIDE_IMAGES.length - 1) {
      pageViews.get(arg0).setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          ActivityNavigator.start(host, LoginActivity.class);
          finish();
        }

      });
    }
  }

  @Override
  public void onPageSelected(int position) {
    Logger.verbose("onPageSelected");
  }

  @Override
  public void onClick(View v) {
    // The tag must be an Integer page index; goToPage drops indexes outside the pager.
    goToPage(((Integer)v.getTag()).intValue());
  }

  @Override
  protected void overridePageAnimation() {
    // Applies the enter and exit animations for this screen's transition.
    overridePendingTransition(R.anim.enter, R.anim.exit);
  }
}
