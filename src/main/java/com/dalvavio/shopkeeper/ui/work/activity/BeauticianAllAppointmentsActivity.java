/*
 * Shows one beautician's appointments for a single chosen day, under a paged calendar header whose
 * days are marked with monthly metrics. initHelpers reads the shop and beautician ids from the
 * intent, sets the selected day to today and works out that month's first and last day.
 * beginLoading then sends two requests: the month's metrics, tagged with the current page index,
 * and the chosen day's appointments. setResultData puts the metrics into the pager's dayMarks, or
 * into dateMetricsCache if the header is not built yet; createHeaderHolder copies that cache in
 * when it builds the pager. Tapping a day that is not in the past, or swiping to another page,
 * changes the selected day and reloads.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperAppointDetailActivity;
import com.dalvavio.shopkeeper.ui.widget.ScheduleViewPager;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.Metric;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit.RequestResult;
import retrofit.RequestOptions;

/**
 * 美容师所有预约
 */
public class BeauticianAllAppointmentsActivity extends ShopKeeperBaseActivity {
    private ShopPresenter appointmentApi;
    private String selectedDate;
    private String monthStartDate;
    private String monthEndDate;
    private int shopId;
    private int beauticianId;
    private ScheduleViewPager scheduleViewPager;
    /**
     * Metrics keyed by pager page index, then by the metric key. They are held here only while the
     * header pager does not exist, and are copied into dayMarks when the header is created.
     */
    private HashMap<Integer, HashMap<String, Integer>> dateMetricsCache = new HashMap<>();
    /**
     * Index of the pager page being shown. It travels with each metrics request as
     * RequestOptions.extra, so the reply can be stored under the page that asked for it.
     */
    private int currentPageIndex = 0;

    @Override
    protected void initParams() {
        appointmentApi = new ShopPresenter(this);
    }

    @Override
    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        HeaderViewHolder result;
        // The pager is built once and then reused for later header requests, so its listeners and
        // day marks persist across rebinding.
        if (scheduleViewPager == null) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appoint_viewpager, null);
            ScheduleViewPager headerPager = (ScheduleViewPager) header;
            // setupViewPager assigns the scheduleViewPager field, so it must run before the click
            // listener and dayMarks lines below, which read that field.
            setupViewPager(headerPager);
            setDateClickListener();
            // Marks that arrived before the header existed are moved in here, replacing whatever
            // the new pager held.
            scheduleViewPager.dayMarks.clear();
            scheduleViewPager.dayMarks.putAll(dateMetricsCache);
            result = new HeaderViewHolder(header);
        } else {
            result = new HeaderViewHolder(scheduleViewPager);
        }
        return result;
    }

    private void setDateClickListener() {
        scheduleViewPager.onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // The view's tag holds the day as a yyyy-MM-dd string. A day before today
                    // returns early, so past days cannot be selected; today and later days go on.
                    Date dateClicked = sdf.parse(((String) view.getTag(R.id.data)));
                    Date today = sdf.parse(DateUtils.formatToday("yyyy-MM-dd"));
                    if (dateClicked.before(today)) {
                        return;
                    }
                } catch (ParseException e) {
                    Log.e("SimpleDateFormat", e.getMessage());
                }
                selectedDate = (String) view.getTag(R.id.data);
                // Records the picked day as the title for the current page and pushes it to that
                // page's view before the list is reloaded.
                scheduleViewPager.titleOverrides.put(currentPageIndex, selectedDate);
                scheduleViewPager.pageViews.get(currentPageIndex).set(selectedDate);
                beginLoading();
            }
        };
    }

    private void setupViewPager(ScheduleViewPager viewPager) {
        this.scheduleViewPager = viewPager;
        scheduleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("onPageScrolled", position + "");
            }

            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                // A new page takes that page's own date as the selected day. The month range is
                // recomputed so the next metrics request covers the new month.
                selectedDate = scheduleViewPager.pageViews.get(currentPageIndex).date;
                computeMonthRange(selectedDate);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        beginLoading();
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("ScrollStateChanged", state + "");
            }
        });
    }



    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        View empty = View.inflate(getContext(), R.layout.empty_view, null);
        return new ValueViewHolder(empty);
    }

    @Override
    public void bindEmpty(RecyclerView.ViewHolder vh, int position) {
        super.bindEmpty(vh, position);
        View bottomLine = ViewHelper.findView(vh.itemView, R.id.v_bottom_line);
        // The bottom line shows only when the adapter holds more than two rows, that is, more than
        // the header and the value row that updateAdapter inserts.
        if (createAdapter().getItemCount() > 2) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appoint_shop_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vh, int position) {
        super.bindItem(vh, position);
        final AppointmentItem item = (AppointmentItem) vh.itemView.getTag(R.id.data);
        TextView time = (TextView) ViewHelper.findView(vh.itemView, R.id.allOrders_tv_item_time);
        TextView name = (TextView) ViewHelper.findView(vh.itemView, R.id.allOrders_tv_item_name);
        TextView service = (TextView) ViewHelper.findView(vh.itemView, R.id.service_tv);
        ImageView flag = (ImageView) ViewHelper.findView(vh.itemView, R.id.flag_iv);
        // Only appType "1" shows the flag; any other value, including null, hides it. The same
        // value is passed as "type" to the detail screen.
        if ("1".equals(item.getAppType())) {
            flag.setVisibility(View.VISIBLE);
        } else {
            flag.setVisibility(View.GONE);
        }
        String reservedTime = item.getTime();
        // A null or empty time becomes "" so the replaceAll below always has a string.
        if (TextUtils.isEmpty(reservedTime)) {
            reservedTime = "";
        }
        // The regex removes every colon followed by digits, so "09:30" becomes "09". That is
        // parsed to an int and handed to StringUtils.toWeekday, and the full time string follows
        // after a space.
        time.setText(StringUtils.toWeekday(NumberUtils.parseInt(reservedTime.replaceAll(":\\d+", ""))) + " " + reservedTime);
        name.setText(item.getCustomerName());
        service.setText("预约" + item.getItemName());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putString("id", item.getId());
                data.putString("type", item.getAppType());
                // Opened for a result; onActivityResult reloads the list when the detail screen
                // returns RESULT_OK.
                ActivityNavigator.navigateForResult(host, ShopkeeperAppointDetailActivity.class, REQUEST_DETAIL, data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            beginLoading();
        }
    }

    @Override
    public synchronized void setResultData(String dataSetName, Object data) {
        if ("getBeauticianAppMetric".equals(dataSetName)) {
            RequestResult response = (RequestResult) data;
            List<Metric> metrics = (List<Metric>) response.value;
            HashMap<String, Integer> metricMap = new HashMap<>();
            for (Metric metric : metrics) {
                metricMap.put(metric.getKey(), metric.getValue());
            }
            int index = (Integer) ((RequestOptions) response.requestData).extra;
            if (scheduleViewPager != null) {
                scheduleViewPager.dayMarks.put(index, metricMap);
                scheduleViewPager.getAdapter().notifyDataSetChanged();
            } else {
                dateMetricsCache.put(index, metricMap);
            }
            ensureHeaderItem();
        } else {
            super.setResultData(dataSetName, data);
        }
    }

    /**
     * Adds a HeaderItem at position 0 when the list is empty or its first row is not a HeaderItem,
     * so repeated calls keep exactly one header at the top.
     */
    private synchronized void ensureHeaderItem() {
        MultiTypeAdapter adapter = createAdapter();
        Object header = null;
        if (adapter.getItemCount() > 0) {
            header = adapter.getItem(0);
        }
        if (header == null || !(header instanceof HeaderItem)) {
            adapter.addItem(0, new HeaderItem());
        }
    }

    @Override
    protected void updateAdapter(String dataSetName, List data, MultiTypeAdapter adapter) {
        // After the superclass fills the list, the header is put back at position 0 and a
        // ValueItem with no value is inserted at position 1, directly under it.
        super.updateAdapter(dataSetName, data, adapter);
        ensureHeaderItem();
        adapter.addItem(1, new ValueItem(null));
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            setTopBarCenterText(title);
        }
        Bundle data = getIntent().getExtras();
        // Needs the launching intent to carry extras. Bundle.getInt returns 0 for a missing key.
        shopId = data.getInt("shop_id");
        beauticianId = data.getInt("beautician_id");
        selectedDate = DateUtils.formatToday("yyyy-MM-dd");
        computeMonthRange(selectedDate);
    }

    private void computeMonthRange(String today) {
        // replace the day with 01 to get the first day of the month
        monthStartDate = today.replaceAll("(?<=-)\\d{2}$", "01");
        try {
            // The end is the month's last day, taken from Calendar.getActualMaximum: a day in
            // April gives the 30th, and a February day gives the 28th, or the 29th in a leap year.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(monthStartDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            monthEndDate = DateUtils.formatDate(cal.getTime(), "yyyy-MM-dd");
        } catch (Exception e) {
            Log.e("initBeginEndDate", e.getMessage());
        }
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        RequestOptions params = new RequestOptions();
        params.extra = currentPageIndex;
        appointmentApi.getBeauticianAppMetricsWithOptions(shopId, beauticianId, monthStartDate, monthEndDate, params);
        // Start and end are both the selected day, so only that day's appointments are fetched,
        // one page at a time.
        appointmentApi.getAppointmentsByBeautician(shopId, beauticianId, selectedDate, selectedDate, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        // Load-more fetches only the next page of the day's appointments. The month metrics are
        // not requested again.
        appointmentApi.getAppointmentsByBeautician(shopId, beauticianId, selectedDate, selectedDate, pageSize, pageNo);
    }

    private static final int REQUEST_DETAIL = 100;

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void updateEmptyView(MultiTypeAdapter adapter) {
        // Replaces the base empty-view handling with a toast that names the selected day; super is
        // not called.
        if (isAdapterEmpty(adapter)) {
            showCenterToast("该日(" + selectedDate + ")无预约");
        }
    }
}
