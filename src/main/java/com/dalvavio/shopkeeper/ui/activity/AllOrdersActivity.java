/*
 * Hosts two order-list fragments, personal and shop, in one container, with two tab labels that
 * switch between them. Each fragment is created the first time its tab is selected, tagged, and
 * given the shopId taken from the launching intent. Later selections hide both fragments and show
 * the chosen one, so each keeps its state. The selected tab is painted white and the other one the
 * yellow header colour.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.fragment.AllOrdersPersonalFragment;
import com.dalvavio.shopkeeper.ui.fragment.AllOrdersShopFragment;

public class AllOrdersActivity extends BaseActivity {

    /**
     * Tab labels that act as buttons: rb1 selects the personal list (index 0) and rb2 the shop
     * list (index 1).
     */
    private TextView rb1, rb2;
    private LinearLayout radioGroup, backLL;
    private RelativeLayout commonHeaderRL;

    /**
     * Null until its tab is first selected or the FragmentManager restores it under its tag;
     * setTabSelection uses null to choose between adding and showing.
     */
    private AllOrdersPersonalFragment allOrdersPersonalFragment;
    private AllOrdersShopFragment allOrdersShopFragment;
    private FragmentManager fragmentManager;
    private int currentFragmentIndex;

    private int shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_orders);
        // Read from the intent extras; getExtras() returns null when there are no extras and this
        // line then throws, while a missing key yields 0.
        shopId = getIntent().getExtras().getInt("shopId");
        initViews();
    }

    @Override
    protected void initViews() {
        currentFragmentIndex = 0;
        fragmentManager = getSupportFragmentManager();
        // Looking fragments up by the tags used in setTabSelection recovers instances the
        // FragmentManager restored after recreation, so they are shown instead of a second copy
        // being added.
        allOrdersPersonalFragment = (AllOrdersPersonalFragment) fragmentManager.findFragmentByTag("allOrdersPersonal");
        allOrdersShopFragment = (AllOrdersShopFragment) fragmentManager.findFragmentByTag("allOrdersShop");
        radioGroup = (LinearLayout) findViewById(R.id.allOrders_radioGroup);
        rb1 = (TextView) findViewById(R.id.allOrders_rb1);
        rb2 = (TextView) findViewById(R.id.allOrders_rb2);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        commonHeaderRL = (RelativeLayout) findViewById(R.id.allOrders_header);
        commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);
        backLL.setOnClickListener(this);
        // Marks the first tab as selected, to match the setTabSelection(0) call below.
        rb1.setBackgroundColor(getResources().getColor(R.color.white));
        setTabSelection(0);
    }


    /**
     * Shows the fragment for index 0 or 1, creating and adding it on first use; any other index
     * only hides both. Hiding and showing go into one transaction committed at the end, so they
     * take effect together.
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏所有fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (allOrdersPersonalFragment == null) {
                    // 如果allOrdersPersonalFragment为null，则创建一个并添加到界面上
                    allOrdersPersonalFragment = new AllOrdersPersonalFragment();
                    Bundle bundle = new Bundle();
                    // The fragment reads the shop from its arguments, so the id is fixed when the
                    // fragment is first created.
                    bundle.putInt("shopId", shopId);
                    allOrdersPersonalFragment.setArguments(bundle);
                    transaction.add(R.id.allOrders_fragment, allOrdersPersonalFragment, "allOrdersPersonal");
                } else {
                    // 如果allOrdersPersonalFragment不为null，则直接将它显示出来
                    transaction.show(allOrdersPersonalFragment);
                }
                break;
            case 1:
                if (allOrdersShopFragment == null) {
                    // 如果allOrdersShopFragment为null，则创建一个并添加到界面上
                    allOrdersShopFragment = new AllOrdersShopFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("shopId", shopId);
                    allOrdersShopFragment.setArguments(bundle);
                    transaction.add(R.id.allOrders_fragment, allOrdersShopFragment, "allOrdersShop");
                } else {
                    // 如果allOrdersShopFragment不为null，则直接将它显示出来
                    transaction.show(allOrdersShopFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Removes the fragment for the index and nulls its field, so the next setTabSelection for that
     * index builds and adds a fresh instance.
     */
    private void removeFragment(int index) {
        switch (index) {
            case 0:
                if (allOrdersPersonalFragment != null) {
                    fragmentManager.beginTransaction().remove(allOrdersPersonalFragment).commit();
                    allOrdersPersonalFragment = null;
                }
                break;
            case 1:
                if (allOrdersShopFragment != null) {
                    fragmentManager.beginTransaction().remove(allOrdersShopFragment).commit();
                    allOrdersShopFragment = null;
                }
                break;
        }
    }


    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (allOrdersPersonalFragment != null) {
            transaction.hide(allOrdersPersonalFragment);
        }
        if (allOrdersShopFragment != null) {
            transaction.hide(allOrdersShopFragment);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onClick(View v) {
        // Each tab click repaints both labels before switching, so only the chosen tab appears
        // selected.
        switch (v.getId()) {
            case R.id.allOrders_rb1:
                rb1.setBackgroundColor(getResources().getColor(R.color.white));
                rb2.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                setTabSelection(0);
                break;

            case R.id.allOrders_rb2:
                rb1.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
                rb2.setBackgroundColor(getResources().getColor(R.color.white));
                setTabSelection(1);
                break;

            case R.id.activity_header_common_back:
                finish();
                break;
        }
    }




}
