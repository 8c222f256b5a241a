/*
 * Hosts two fragments in one container and switches between them with the two header tabs: tab 1
 * shows BeauticianAppListByShopFragment and tab 2 shows AllAppTodayByShopFragment. Each fragment
 * is created once and added under a fixed tag. After that it is only hidden or shown, so it keeps
 * its state across tab switches. The shop id comes from the "shopid" intent extra and reaches the
 * fragments through their arguments bundles, with the "shopname" extra also passed to the second
 * tab. The back button in the header finishes the activity.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.adapter.AppointmentItemsAdapter;
import com.dalvavio.shopkeeper.ui.fragment.AllAppTodayByShopFragment;
import com.dalvavio.shopkeeper.ui.fragment.BeauticianAppListByShopFragment;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.AppointmentTimeUtil;
import com.dalvavio.support.utils.LogUtil;

/**
 * 今日预约
 */
public class AppointmentsTodayActivity extends BaseActivity {

    private static final String TAG = AppointmentsTodayActivity.class.getSimpleName();
    private LinearLayout backLL;
    private TextView beautician_details_viewpager_tab1;
    private TextView beautician_details_viewpager_tab2;
    private FrameLayout appoimentToday_fragment;
    private TextView activity_header_common_title;
    private FragmentManager fragmentManager;
    /**
     * Cached fragment references are null until the fragment is found by tag or created, and
     * hideFragments and setTabSelection treat null as meaning not yet added.
     */
    private BeauticianAppListByShopFragment beauticianAppListByShopFragment;
    private AllAppTodayByShopFragment allAppTodayByShopFragment;
    private EndlessRecyclerView recyclerView;
    private TextView titleTV;
    private RelativeLayout commonHeaderRL;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AppointmentItemsAdapter appointmentItemsAdapter;
    /**
     * Set from the "shopid" extra in onCreate only after initViews has run, so it is still 0
     * during the first tab selection.
     */
    private int shopid;
    int bid;
    private int currentFragmentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointments_today);
        initViews();

        // This runs after initViews, so setTabSelection(0) called from initViews cannot rely on
        // this field and reads the extra itself.
        shopid = getIntent().getIntExtra("shopid", 0);
        // Id taken from the token held by MNJApplication.
        bid = MNJApplication.getToken().getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both log lines use offset 0, so the start and end values printed are the same call's
        // result.
        LogUtil.verbose(TAG, "startDate: " + AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime());
        LogUtil.verbose(TAG, "endDate: " + AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime());
    }

    /**
     * Logs the stored field but returns the extra read again from the intent, which is 0 when the
     * extra is absent.
     */
    public int getShopid() {
        LogUtil.info(TAG, "shopid" + shopid);
        return getIntent().getIntExtra("shopid", 0);
    }

    @Override
    protected void initViews() {

        appoimentToday_fragment = (FrameLayout) findViewById(R.id.appoimentToday_fragment);
        titleTV = (TextView) findViewById(R.id.activity_header_common_title);
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        commonHeaderRL = (RelativeLayout) findViewById(R.id.appointments_today_header);
        activity_header_common_title = (TextView) findViewById(R.id.activity_header_common_title);

        fragmentManager = getSupportFragmentManager();
        // Looking fragments up by the same tags used in setTabSelection picks up instances the
        // fragment manager restored after the activity was recreated, so a tab switch shows them
        // instead of adding a second copy.
        beauticianAppListByShopFragment = (BeauticianAppListByShopFragment) fragmentManager.findFragmentByTag("beauticianAppListByShop");
        allAppTodayByShopFragment = (AllAppTodayByShopFragment) fragmentManager.findFragmentByTag("allAppTodayByShop");
        beautician_details_viewpager_tab1 = (TextView) findViewById(R.id.beautician_details_viewpager_tab1);
        beautician_details_viewpager_tab1.setOnClickListener(this);
        beautician_details_viewpager_tab2 = (TextView) findViewById(R.id.beautician_details_viewpager_tab2);
        beautician_details_viewpager_tab2.setOnClickListener(this);
        recyclerView = (EndlessRecyclerView) findViewById(R.id.appointments_today_recycleView);

        commonHeaderRL.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
        titleTV.setText("今日预约");
        backLL.setOnClickListener(this);
        // Selects the first tab at startup, which adds or shows BeauticianAppListByShopFragment.
        setTabSelection(0);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Fake bold is toggled on each tab label's TextPaint: the selected tab gets a white
        // background and regular text, the other gets yellow with bold text.
        TextPaint tp1 = beautician_details_viewpager_tab1.getPaint();
        TextPaint tp2 = beautician_details_viewpager_tab2.getPaint();
        switch (index) {
            case 0:
                // 改变tab的背景和文字样式
                Bundle message1 = new Bundle();
                // Reads the extra directly and falls back to the field only when the extra is
                // absent, because the field has not been set yet on the first call from initViews.
                message1.putInt("shopid", getIntent().getIntExtra("shopid", shopid));

                beautician_details_viewpager_tab1.setBackgroundResource(R.color.white);
                tp1.setFakeBoldText(false);
                beautician_details_viewpager_tab2.setBackgroundResource(R.color.mnj_style_yellow);
                tp2.setFakeBoldText(true);
                // Arguments are attached only when the fragment is first created; an existing
                // fragment that is shown again keeps the bundle it got then.
                if (beauticianAppListByShopFragment == null) {
                    // 如果Fragment为空，则创建一个并添加到界面上
                    beauticianAppListByShopFragment = new BeauticianAppListByShopFragment();
                    beauticianAppListByShopFragment.setArguments(message1);
                    transaction.add(R.id.appoimentToday_fragment, beauticianAppListByShopFragment, "beauticianAppListByShop");

                } else {
                    // 如果Fragment不为空，则直接将它显示出来
                    transaction.show(beauticianAppListByShopFragment);
                }
                break;
            case 1:
                // 改变tab的背景和文字样式
                Bundle message2 = new Bundle();
                // Uses the field, which is set by now because tab 2 is only chosen from a click
                // after onCreate has finished.
                message2.putInt("shopid", shopid);
                getIntent().getStringExtra("shopname");
                message2.putString("shopname", getIntent().getStringExtra("shopname"));
                beautician_details_viewpager_tab2.setBackgroundResource(R.color.white);
                tp2.setFakeBoldText(false);
                beautician_details_viewpager_tab1.setBackgroundResource(R.color.mnj_style_yellow);
                tp1.setFakeBoldText(true);
                if (allAppTodayByShopFragment == null) {
                    // 如果Fragment为空，则创建一个并添加到界面上
                    allAppTodayByShopFragment = new AllAppTodayByShopFragment();
                    allAppTodayByShopFragment.setArguments(message2);
                    transaction.add(R.id.appoimentToday_fragment, allAppTodayByShopFragment, "allAppTodayByShop");
                } else {
                    // 如果Fragment不为空，则直接将它显示出来
                    transaction.show(allAppTodayByShopFragment);
                }
                break;
        }
        // The hide of the other fragment and the add or show of this one are committed together,
        // so the container does not show both at once.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments created so far are hidden; a null reference means that fragment was never
        // added to the container.
        if (allAppTodayByShopFragment != null) {
            transaction.hide(allAppTodayByShopFragment);
        }
        if (beauticianAppListByShopFragment != null) {
            transaction.hide(beauticianAppListByShopFragment);
        }
    }

    /**
     * These overrides only delegate to BaseActivity, whose loadMore returns false and whose
     * loading hooks do nothing.
     */
    @Override
    public boolean loadMore() {
        return super.loadMore();
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }


    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beautician_details_viewpager_tab1:
                // The white background is set before setTabSelection, which then applies the same
                // style again along with the other tab's style.
                beautician_details_viewpager_tab1.setBackgroundColor(getResources().getColor(R.color.white));
                setTabSelection(0);
                break;
            case R.id.beautician_details_viewpager_tab2:
                beautician_details_viewpager_tab2.setBackgroundColor(getResources().getColor(R.color.white));
                setTabSelection(1);
                break;
            // The back control in the common header closes this screen.
            case R.id.activity_header_common_back:
                finish();
                break;
        }
    }
}
