/*
 * Hosts two switchable tabs for a shop's appointments, each a fragment placed in the same
 * container. setTabSelection hides whichever fragments exist, then adds the chosen one on first
 * use or shows it again. Each fragment is therefore created once per activity instance and keeps
 * its state while hidden. The shop id and shop name from the launching intent are passed to the
 * fragments as arguments. initViews selects the first tab during onCreate, before the shopid field
 * is assigned, which is why that branch reads the id straight from the intent.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.fragment.AllAppAlldayByShopFragment;
import com.dalvavio.shopkeeper.ui.fragment.BeauticianALLAppListByShopFragment;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;

public class AppointmentsAllDayActivity extends BaseActivity {
    private static final String TAG = AppointmentsAllDayActivity.class.getSimpleName();

    // 页面顶部RelativeLayout
    private RelativeLayout commonHeaderRL;
    private TextView activity_header_common_title;
    //上面标题部分
    private FragmentManager fragmentManager;
    private TextView beautician_details_viewpager_tab1, beautician_details_viewpager_tab2;

    /**
     * Assigned after initViews, so it is still 0 while the first tab is built. Later reads from
     * click handlers see the intent's value, or 0 if the intent has none.
     */
    private int shopid;
    private EndlessRecyclerView recyclerview;

    // 标题
    private TextView             titleTV;
    // “返回”按钮
    private LinearLayout         backLL;

    private AllAppAlldayByShopFragment allAppAlldayByShopFragment;
    private BeauticianALLAppListByShopFragment beauticianALLAppListByShopFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointments_allday);
        initViews();
        //获取传送过来的门店id，Fragment需要用到该值
        shopid=getIntent().getIntExtra("shopid",0);
    }

    @Override
    protected void initViews() {
        beautician_details_viewpager_tab1=(TextView) findViewById(R.id.beautician_details_viewpager_tab1);
        beautician_details_viewpager_tab1.setText("美容师个人全部预约");
        beautician_details_viewpager_tab1.setOnClickListener(this);

        beautician_details_viewpager_tab2=(TextView) findViewById(R.id.beautician_details_viewpager_tab2);
        beautician_details_viewpager_tab2.setText("门店全部预约");
        beautician_details_viewpager_tab2.setOnClickListener(this);

        titleTV = (TextView) findViewById(R.id.activity_header_common_title);
        titleTV.setText("全部预约");
        backLL  = (LinearLayout) findViewById(R.id.activity_header_common_back);
        backLL.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        // Looking up the fragments by tag picks up instances the FragmentManager restored after
        // the activity was recreated. setTabSelection then shows them instead of adding
        // duplicates.
        beauticianALLAppListByShopFragment = (BeauticianALLAppListByShopFragment) fragmentManager.findFragmentByTag("beauticianALLAppList");
        allAppAlldayByShopFragment = (AllAppAlldayByShopFragment) fragmentManager.findFragmentByTag("allAppAllday");
        commonHeaderRL = (RelativeLayout) findViewById(R.id.appointments_allday_header);
        commonHeaderRL.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
        activity_header_common_title=(TextView) findViewById(R.id.activity_header_common_title);

        //使第一个Fragment页面一开始在界面之中
        setTabSelection(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.beautician_details_viewpager_tab1:
                beautician_details_viewpager_tab1.setBackgroundColor(getResources().getColor(R.color.white));
                setTabSelection(0);
                break;
            case R.id.beautician_details_viewpager_tab2:
                beautician_details_viewpager_tab2.setBackgroundColor(getResources().getColor(R.color.white));
                setTabSelection(1);
                break;
            case R.id.activity_header_common_back:
                finish();
                break;

        }
    }
    /**
     * 根据传入的index参数来设置选中的tab页。
     * @param index
     *            每个tab页对应的下标。0表示美容师个人全部预约，1表示门店全部预约。
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        TextPaint textPaintTab1, textPaintTab2;
        textPaintTab1 = beautician_details_viewpager_tab1.getPaint();
        textPaintTab2 = beautician_details_viewpager_tab2.getPaint();
        switch (index) {
            case 0:
                Bundle bundle2 = new Bundle();
                // Reads the intent directly because shopid is not yet set when this runs from
                // initViews. With no extra, the fallback is the field's current value of 0.
                bundle2.putInt("shopid", this.getIntent().getIntExtra("shopid", shopid));
                // The selected tab gets a white background and a non-bold label, the other tab
                // yellow and bold; case 1 mirrors this.
                beautician_details_viewpager_tab1.setBackgroundResource(R.color.white);
                textPaintTab1.setFakeBoldText(false);
                beautician_details_viewpager_tab2.setBackgroundResource(R.color.mnj_style_yellow);
                textPaintTab2.setFakeBoldText(true);
                if (beauticianALLAppListByShopFragment == null) {
                    // 如果beauticianALLAppListByShopFragment为空，则创建一个并添加到界面上
                    beauticianALLAppListByShopFragment = new BeauticianALLAppListByShopFragment();
                    // Arguments are set only on creation. Later selections just show the existing
                    // fragment, so its shop id is the one from the first time this tab opened.
                    beauticianALLAppListByShopFragment.setArguments(bundle2);
                    transaction.add(R.id.appoimentAllday_fragment, beauticianALLAppListByShopFragment, "beauticianALLAppList");
                } else {
                    // 如果beauticianALLAppListByShopFragment不为空，则直接将它显示出来
                    transaction.show(beauticianALLAppListByShopFragment);
                }
                break;

            case 1:
                Bundle bundle = new Bundle();
                // This branch runs only from a click, after onCreate has stored shopid.
                bundle.putInt("shopid", shopid);
                String shopname = getIntent().getStringExtra("shopname");
                // shopname goes only to the store-wide fragment and is null when the intent has no
                // such extra.
                bundle.putString("shopname", getIntent().getStringExtra("shopname"));
                beautician_details_viewpager_tab2.setBackgroundResource(R.color.white);
                textPaintTab2.setFakeBoldText(false);
                beautician_details_viewpager_tab1.setBackgroundResource(R.color.mnj_style_yellow);
                textPaintTab1.setFakeBoldText(true);
                if (allAppAlldayByShopFragment == null) {
                    // 如果allAppAlldayByShopFragment为空，则创建一个并添加到界面上
                    allAppAlldayByShopFragment = new AllAppAlldayByShopFragment();
                    allAppAlldayByShopFragment.setArguments(bundle);
                    transaction.add(R.id.appoimentAllday_fragment, allAppAlldayByShopFragment, "allAppAllday");
                } else {
                    // 如果allAppAlldayByShopFragment不为空，则直接将它显示出来
                    transaction.show(allAppAlldayByShopFragment);
                }
                break;
        }
        // The hides and the add or show are committed together, so afterwards only the chosen
        // fragment is visible.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都隐藏。
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks cover tabs that have never been opened, since a fragment that does not
        // exist yet has nothing to hide.
        if (beauticianALLAppListByShopFragment != null) {
            transaction.hide(beauticianALLAppListByShopFragment);
        }
        if (allAppAlldayByShopFragment != null){
            transaction.hide(allAppAlldayByShopFragment);
        }

    }

    /**
     * Reads the intent on each call rather than the field, and returns 0 when no shop id was
     * passed.
     */
    public int getShopid() {
        Intent intent = getIntent();
        // 接收传过来的门店id
        return intent.getIntExtra("shopid", 0);
    }

}
