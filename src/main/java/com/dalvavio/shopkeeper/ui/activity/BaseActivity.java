package com.dalvavio.shopkeeper.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.adapter.IOnRecyclerViewListener;
import com.dalvavio.support.manager.AppManager;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.ui.activity.SupportBaseActivity;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有Activity的基类, 实现所需的ui基础接口
 * to provide the basic ui function and interface. This class contains all required interface
 */
public class BaseActivity extends SupportBaseActivity implements View.OnClickListener, IView, IOnRecyclerViewListener, EndlessRecyclerView.OnLoadMore {

    private static final String TAG = BaseActivity.class.getSimpleName();


    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.verbose(TAG, "onCreate");

        // Portrait is only requested when the current requested orientation is something else.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // force the screen to be in portrait mode
        }
        // register current activity with AppManager
        AppManager.getInstance().addActivity(this);
        LogUtil.verbose(TAG, "current Activity: " + getClass().getSimpleName());

    }


    /**
     * Indicate current activity is a fragment activity or not
     *
     * @return if current activity is a fragment activity
     */
    protected boolean isFragmentActivity() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.verbose(TAG, "onResume: " + getClass().getSimpleName());
        // onPageStart here and onPageEnd in onPause must use the same condition and the same name,
        // so every page start has a matching end.
        if (!isFragmentActivity()) {
            // umeng page view statistics
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
        // The session-level onResume/onPause calls run for every activity, even when
        // isFragmentActivity() returns true.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFragmentActivity()) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
            MobclickAgent.onPause(this);
    }


    /**
     * the base class's initial function
     */
    protected void initViews() {

    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in onCreate, so every activity registered there is handed back to
        // AppManager here.
        super.onDestroy();
        LogUtil.verbose(TAG, "finishing Activity: " + getClass().getSimpleName());
        // remove current activity from AppManager
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_base, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    // below unimplemented functions are designed for mvp mode

    @Override
    public void onRecyclerViewItemClick(View v, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(View v, int position) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void setResultData(String dataSetType, Object object) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean loadMore() {
        // The default is false; subclasses that page their lists override this.
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext(){
        return this;
    }
}
