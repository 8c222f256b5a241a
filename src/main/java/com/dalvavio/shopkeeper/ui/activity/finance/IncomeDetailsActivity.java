/*
 * Income-details screen whose onCreate only sets the activity_service_details layout. Every other
 * override calls the BaseActivity version unchanged: the IView callbacks, list clicks, loadMore,
 * click handling, onResume and onPause. So the behaviour is whatever the base class provides, and
 * onEvent's empty body ignores notifier events.
 */
package com.dalvavio.shopkeeper.ui.activity.finance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.BaseActivity;
import com.dalvavio.support.ui.IView;

/*
* 收入明细
* */
public class IncomeDetailsActivity extends BaseActivity implements IView, EMEventListener{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews is not called from this method, so the base hook runs only if BaseActivity
        // invokes it.
        setContentView(R.layout.activity_service_details);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {
        super.onRecyclerViewItemClick(v, position);
    }

    @Override
    public void onRecyclerViewItemLongClick(View v, int position) {
        super.onRecyclerViewItemLongClick(v, position);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Returns the base class's result unchanged, so paging follows BaseActivity.
     */
    @Override
    public boolean loadMore() {
        return super.loadMore();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        super.setResultData(dataSetType, object);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The body is empty, so any delivered notifier event is dropped.
     */
    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {

    }
}
