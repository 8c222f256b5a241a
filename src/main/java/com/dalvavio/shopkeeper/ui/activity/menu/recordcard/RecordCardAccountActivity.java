/*
 * Shows a fixed layout and adds no behaviour of its own. Each lifecycle, IView and click override
 * only calls the BaseActivity version, and onEvent takes EMNotifierEvent callbacks and does
 * nothing with them.
 */
package com.dalvavio.shopkeeper.ui.activity.menu.recordcard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.BaseActivity;
import com.dalvavio.support.ui.IView;

/**
 * Implementing IView and EMEventListener lets this activity be passed wherever either type is
 * expected, although every body here defers to BaseActivity or is empty.
 */
public class RecordCardAccountActivity extends BaseActivity implements IView, EMEventListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beautican_details_schedule_item);
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public void showError(String errorMsg) {
        super.showError(errorMsg);
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        super.setResultData(dataSetType, object);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Empty body, so a notifier event delivered here changes nothing on this screen.
     */
    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {

    }
}
