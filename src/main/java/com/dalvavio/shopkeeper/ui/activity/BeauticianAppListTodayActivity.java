/*
 * Shows one list of appointments for a shop and the id passed as "bid", loaded through
 * ShopPresenter for the range given by getStartDate and getEndDate. The presenter calls back into
 * showLoading, hideLoading, showError and setResultData, and setResultData pushes the list into
 * the endless recycler view's adapter. A fetch runs on every onResume and on each pull-to-refresh.
 * Tapping a row opens AppointmentDetailsActivity for that order. Title and date range come from
 * protected methods, so a subclass can reuse the screen for another period.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.adapter.AppointmentItemsAdapter;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.ShopPresenter;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.AppointmentTimeUtil;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.AppointmentItem;

import java.util.List;

/**
 * 今日预约
 */
public class BeauticianAppListTodayActivity extends BaseActivity {

    private static final String TAG = BeauticianAppListTodayActivity.class.getSimpleName();
    private LinearLayout backLL;
    private TextView titleTV;
    private RelativeLayout commonHeaderRL;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EndlessRecyclerView recyclerView;
    private AppointmentItemsAdapter appointmentItemsAdapter;
    private List<AppointmentItem> appointmentItemList;
    private int shopid;
    int bid;
    /**
     * Created in initViews, yet showLoading and hideLoading still check it for null before use.
     */
    private Dialog loadingDialog;
    /**
     * Constructed in onCreate after initViews, and it must exist before onResume or a refresh
     * starts a fetch.
     */
    private ShopPresenter shopPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beautician_app_today);
        initViews();

        // getExtras() returns null and this line throws if the intent carries no extras; a missing
        // key reads as 0.
        shopid = getIntent().getExtras().getInt("shopid");
        bid = getIntent().getExtras().getInt("bid");
        shopPresenter = new ShopPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.verbose(TAG, "startDate: " + AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime());
        LogUtil.verbose(TAG, "endDate: " + AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime());
        LogUtil.info(TAG, "bid" + bid);
        LogUtil.info(TAG, "shopid" + shopid);
        // Fetches again on every resume, for example after returning from the details screen. It
        // uses the same arguments, 20 and 0, as the refresh listener.
        shopPresenter.getAppointmentsByBeautician(shopid, bid, getStartDate(), getEndDate(), 20, 0);

    }

    @Override
    protected void initViews() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("数据加载中");
        titleTV = (TextView) findViewById(R.id.activity_header_common_title);
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        commonHeaderRL = (RelativeLayout) findViewById(R.id.appointments_today_header);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.appointments_today_swipeRefresh);
        // The listener reads shopid, bid and shopPresenter only when a refresh happens, so
        // assigning them after initViews is fine.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shopPresenter.getAppointmentsByBeautician(shopid, bid, getStartDate(), getEndDate(), 20, 0);
            }
        });
        recyclerView = (EndlessRecyclerView) findViewById(R.id.appointments_today_recycleView);

        commonHeaderRL.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
        titleTV.setText(getTitleText());
        backLL.setOnClickListener(this);
        appointmentItemsAdapter = new AppointmentItemsAdapter(this, R.layout.appointment_recyclerview_item);
        // Row clicks come back to this activity through onRecyclerViewItemClick.
        appointmentItemsAdapter.setOnRecyclerViewListener(this);
        recyclerView.initRecyclerView(appointmentItemsAdapter);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {

        Bundle bundle = new Bundle();
        // The position indexes the adapter's current data set, and that item's id becomes the
        // "orderId" extra.
        String orderId = appointmentItemsAdapter.getItem(position).getId();

        bundle.putString("orderId", orderId);
        startActivity(new Intent(this, AppointmentDetailsActivity.class).putExtras(bundle));
    }

    @Override
    public void showLoading() {
        // The isShowing check keeps a second call from showing the dialog again.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // Besides closing the dialog, this resets the recycler view's loading flag to false.
        recyclerView.setIsLoading(false);
    }

    @Override
    public void showError(String errorMsg) {
        LogUtil.error(TAG, "" + errorMsg);
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // failing.
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
        // Stops the pull-to-refresh spinner on failure as well.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 刷新预约列表数据集
     *
     * @param appointmentItems
     */
    private void refreshDataSet(List<AppointmentItem> appointmentItems) {

        // 返回刷新数据集
        if (appointmentItems != null) {
            // A null list is ignored, leaving the rows already shown.
            appointmentItemsAdapter.updateDataSet(appointmentItems);
        }
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // Stopped before the result is checked, so the spinner ends for null and non-null results
        // alike.
        swipeRefreshLayout.setRefreshing(false);
        if (object != null) {
            // Both accepted type strings carry an appointment list; any other type with a non-null
            // object is ignored.
            if (dataSetType.equalsIgnoreCase("List<AppointmentItem>".toString())) {
                refreshDataSet((List<AppointmentItem>) object);
            } else if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByBeauticianid.toString())) {
                refreshDataSet((List<AppointmentItem>) object);
            }
        } else {
            // A null result only shows this toast and leaves the list unchanged.
            Toast.makeText(this, "未找到该订单", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_header_common_back:
                finish();
                break;
        }
    }

    @Override
    public boolean loadMore() {
        return super.loadMore();
    }

    /**
     * 列表标题.
     */
    protected String getTitleText() {
        // A subclass can override this to change the header title set in initViews.
        return "今日预约";
    }

    /**
     * 查询预约的起止日期, 今日预约都为今天.
     */
    protected String getStartDate() {
        // Start and end both use offset 0, so by default the query covers a single day, and both
        // are read again on every fetch.
        return AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime();
    }

    protected String getEndDate() {
        return AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime();
    }
}
