/*
 * Lists one beautician's appointments for a single date; the beautician id, shop id, date and
 * title name arrive as intent extras. The first load and paging send the same presenter request,
 * with the date as both ends of the range. Tapping a row opens the appointment detail for a
 * result, and a RESULT_OK return reloads the list.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperAppointDetailActivity;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.AppointmentItem;

/**
 * 美容师的今日预约列表
 */
public class BeauticianTodayAppointListActivity extends ShopKeeperBaseActivity {
    /**
     * Request code that matches the detail screen's result in onActivityResult.
     */
    private static final int REQUEST_DETAIL = 10;
    private ShopPresenter presenter;
    private int beauticianId;
    private int shopId;
    private String date;
    private String name;

    /**
     * Reads the extras: missing int extras default to 0 and missing strings to null. The top-bar
     * title is set here from the name extra.
     */
    @Override
    protected void initHelpers() {
        super.initHelpers();
        beauticianId = getIntent().getIntExtra("id", 0);
        shopId = getIntent().getIntExtra("shop_id", 0);
        date = getIntent().getStringExtra("date");
        name = getIntent().getStringExtra("name");
        presenter = new ShopPresenter(this);
        setTopBarCenterText(name);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // date is passed as both start and end, which limits the request to that one day.
        presenter.getAppointmentsByBeautician(shopId, beauticianId, date, date,  pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        presenter.getAppointmentsByBeautician(shopId, beauticianId, date, date, pageSize, pageNo);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        // Inflated without a parent, so the row's root layout params from the XML are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appoint_shop_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder itemHolder, int position) {
        super.bindItem(itemHolder, position);
        final AppointmentItem appointment = (AppointmentItem) itemHolder.itemView.getTag(R.id.data);
        TextView timeView = (TextView) ViewHelper.findView(itemHolder.itemView, R.id.allOrders_tv_item_time);
        TextView nameView = (TextView) ViewHelper.findView(itemHolder.itemView, R.id.allOrders_tv_item_name);
        TextView serviceView = (TextView) ViewHelper.findView(itemHolder.itemView, R.id.service_tv);
        View flagView = ViewHelper.findView(itemHolder.itemView, R.id.flag_iv);
        // Appointments whose type is exactly "1" show the flag icon; any other or null type hides
        // it.
        if ("1".equals(appointment.getAppType())) {
            flagView.setVisibility(View.VISIBLE);
        } else {
            flagView.setVisibility(View.GONE);
        }
        // Every colon-and-digits group is removed to leave the hour: "14:30" becomes "14" and is
        // parsed to 14. That hour goes to StringUtils.getDayPeriod, and its result is shown in
        // front of the full time.
        String time = appointment.getTime();
        timeView.setText(StringUtils.getDayPeriod(Integer.parseInt(time.replaceAll(":\\d+", ""))) + " " + time);
        nameView.setText(appointment.getCustomerName());
        serviceView.setText("预约" + appointment.getItemName());
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the appointment id and type as strings.
                Bundle data = new Bundle();
                data.putString("id", appointment.getId());
                data.putString("type", appointment.getAppType());
                ActivityNavigator.startActivityForResult(host, ShopkeeperAppointDetailActivity.class, REQUEST_DETAIL, data);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen triggers a full reload.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            beginLoading();
        }
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
