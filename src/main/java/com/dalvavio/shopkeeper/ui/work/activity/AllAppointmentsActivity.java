/*
 * Shows a shop's appointments on two swipeable pages. The first lists beauticians with their
 * appointment counts; the second shows a month calendar plus the appointments for one selected
 * day. ShopPresenter requests go out from loadPage and loadNextPage, and results come back through
 * setResultData and updateAdapter, which route each dataset key to adapters[0] or adapters[1].
 * Shared state ties the pieces together: selectedDate picks the day that is queried,
 * monthStartDate and monthEndDate bound the per-day count request, and metricsByDate caches those
 * counts so the calendar can be refilled whenever it is rebound. Tapping a calendar day, or an OK
 * result from the detail screen, reloads through beginLoading.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperAppointDetailActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.ui.widget.CalendarLayoutView;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.Metric;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AllAppointmentsActivity extends ViewPagerListActivity {


    /**
     * Created in initHelpers and used by both pages' load methods and by onResult2 when it
     * refreshes the month counts.
     */
    private ShopPresenter appointmentLoader;
    /**
     * Shop whose data is loaded, read from the "shop_id" extra; it is 0 when the extra is absent.
     */
    private int shopId;


    private CalendarLayoutView calendarView;
    /**
     * Per-day appointment counts keyed by Metric key, rebuilt in full on every metrics result.
     * They are kept here because the calendar's own dateCounts is cleared each time it is bound
     * and then refilled from this map.
     */
    private HashMap<String, Integer> metricsByDate;
    /**
     * First and last day of the month whose counts are requested, as yyyy-MM-dd strings. They
     * start as the current month in initHelpers and are replaced in onResult2 when the calendar
     * reports a different range.
     */
    private String monthStartDate;
    private String monthEndDate;
    private static final int DETAIL_REQUEST_CODE = 100;
    /**
     * Day shown on the second page, as yyyy-MM-dd; it starts as today and changes only when a
     * calendar tap picks a date that is not in the past.
     */
    private String selectedDate;

    @Override
    protected void initViews() {
        super.initViews();
        // Avatar edge length in pixels (50 dp converted), used as both dimensions of the resized
        // image URL.
        headIconSize = DensityUtils.dpToPx(getContext(), 50.0F);
        setTopBarCenterTextRes(R.string.all_appoint);
    }

    @Override
    protected String getPageName() {
        return "all_appoint";
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // The month range below is derived from this string, so it has to be set first.
        selectedDate = DateUtils.formatNow("yyyy-MM-dd");
        appointmentLoader = new ShopPresenter(this);
        shopId = getIntent().getIntExtra("shop_id", 0);
        // The lookbehind keeps the last hyphen and swaps only the trailing two-digit day, so a
        // value ending in -17 becomes the same month ending in -01.
        monthStartDate = selectedDate.replaceAll("(?<=-)\\d{2}$", "01");
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(monthStartDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Moves to the month's last day (28 to 31 depending on month and leap year). If
            // parsing fails, the catch only logs and monthEndDate stays null.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE));
            monthEndDate = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
        } catch (Exception e) {
            Log.e("initData", e.getMessage());
        }

    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String key) {
        // Routes each list result key to its page's adapter; any other key, the metrics key
        // included, gets null and is handled in setResultData instead.
        if (Constants.DATASET_TYPE.SHOP_API.GetBeauticianAppListByShop.toString().equals(key))
            return adapters[0];
        if (Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByShop.toString().equals(key))
            return adapters[1];
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void loadPage(int index) {
        if (index == 0) {
            appointmentLoader.getBeauticianAppListByShop(shopId, false, pageSize, pageNumbers[index]);
        } else {
            // The second page needs two requests: the month's per-day counts for the calendar, and
            // the list for the selected day, with from and to both set to that one day.
            appointmentLoader.getAppointmentMetricsByShop(shopId, monthStartDate, monthEndDate);
            appointmentLoader.getAppointmentsByShop(shopId, selectedDate, selectedDate, pageSize, pageNumbers[index]);
        }
    }

    @Override
    public void loadNextPage(int index) {
        if (index == 0) {
            appointmentLoader.getBeauticianAppListByShop(shopId, false, pageSize, pageNumbers[index]);
        } else {
            // Later pages query the same single selected day as the first page.
            String fromDate = selectedDate;
            String toDate = selectedDate;
            appointmentLoader.getAppointmentsByShop(shopId, fromDate, toDate, pageSize, pageNumbers[index]);
        }
    }


    @Override
    public void setResultData(String key, Object result) {
        super.setResultData(key, result);
        // Metric results are not list rows, so they are picked off here after the base class has
        // handled the result.
        if (Constants.DATASET_TYPE.SHOP_API.GetAppointmentMetricsByShop.toString().equals(key)) {
            List<Metric> mlist = (List<Metric>) result;
            metricsByDate = new HashMap<>();
            for (Metric m : mlist) {
                // A repeated key keeps the value of its last occurrence.
                metricsByDate.put(m.getKey(), m.getValue());
            }
            // calendarView is set only once the calendar has been bound; until then the counts
            // wait in metricsByDate for onBindItem to copy them.
            if (calendarView != null) {
                calendarView.dateCounts.putAll(metricsByDate);
            }
            // Redraws the current page so a bound calendar shows the new counts.
            MultiTypeAdapter adapter = adapters[currentPage];
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getStringById(R.string.all_appoint_beautician));
        titles.add(getStringById(R.string.all_appoint_shop));

        return titles;
    }

    @Override
    public HeaderViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        HeaderViewHolder holder = null;
        // View type 0 gives a plain label view. Type 1 builds the calendar widget, registers this
        // activity as its eventListener and recolours its date bar and month title. Other types
        // return null.
        if (viewType == 0) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_appoint_label, null);
            holder = new HeaderViewHolder(contentView);
        } else if (viewType == 1) {
            CalendarLayoutView calendar = (CalendarLayoutView) LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_calendar, null);
            calendar.eventListener = this;
            calendar.findViewById(R.id.date_layout).setBackgroundColor(Color.parseColor("#f8f8f8"));
            ((TextView) calendar.findViewById(R.id.currentMonth)).setTextColor(getResources().getColor(R.color.theme_golden));
            holder = new HeaderViewHolder(calendar);

        }
        return holder;
    }


    @Override
    public ValueViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ValueViewHolder holder = null;
        // Only view type 1 gets a view, the empty_view layout; every other type returns null.
        if (viewType == 1) {
            View contentView = View.inflate(getContext(), R.layout.empty_view, null);
            holder = new ValueViewHolder(contentView);
        }
        return holder;
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder holder, int pos, int type) {
        super.onBindFooter(holder, pos, type);
    }

    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View contentView = null;
        // Type 0 uses the beautician row and relabels its counter caption for appointments; any
        // other type uses the appointment row layout.
        if (viewType == 0) {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beautician_item_appoiment, null);
            ((TextView)ViewHelper.findView(contentView,R.id.tv_shopkeeper_beautician_apptsTV)).setText("全部预约：");
        } else {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appoint_shop_item, null);
        }

        return new ItemViewHolder(contentView);
    }



    @Override
    public void onBindItem(final RecyclerView.ViewHolder holder, int pos, int type) {
        super.onBindItem(holder, pos, type);
        // Type 1 is the calendar holder; the reference is stored so setResultData can push later
        // counts into it.
        if (type == 1) {
            calendarView = (CalendarLayoutView) holder.itemView;
            // Clearing first and then refilling from metricsByDate stops a reused calendar from
            // showing counts left over from an earlier bind.
            calendarView.dateCounts.clear();
            if (metricsByDate != null) {
                calendarView.dateCounts.putAll(metricsByDate);
            }
            calendarView.setExpireGrey(true);
            // Marks selectedDate, so a rebind after a reload keeps the chosen day highlighted.
            calendarView.set(selectedDate);
            ((GridView) calendarView.findViewById(R.id.gridview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // past dates can't be selected
                        if (sdf.parse((String) view.getTag(R.id.data)).before(sdf.parse(DateUtils.formatNow("yyyy-MM-dd")))) {
                            return;
                        }
                    } catch (ParseException e) {
                        // On a parse failure the past-date check is skipped and the tap is still
                        // accepted.
                        Log.e("onBindHeaderViewHolder", e.getMessage());
                    }
                    selectedDate = (String) view.getTag(R.id.data);
                    ((CalendarLayoutView) holder.itemView).set(selectedDate);
                    // Reloads with the new selectedDate, which loadPage passes as both ends of the
                    // range.
                    beginLoading();
                }

            });

        }
    }

    private int headIconSize;

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int pos, int type) {
        super.onBindHeader(holder, pos, type);

        // Type 0 binds a beautician row from the BeauticianSimpleItem in the view's data tag; any
        // other type binds an AppointmentItem.
        if (type == 0) {

            final BeauticianSimpleItem beautician = (BeauticianSimpleItem) holder.itemView.getTag(R.id.data);
            ImageView image = (ImageView) ViewHelper.findView(holder.itemView, R.id.iv_shopkeeper_beautician_head_image);
            TextView name = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shopkeeper_beautician_name);
            TextView apptCount = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shopkeeper_beautician_apptCount);
            PicassoManager.from(getContext())
                    .load(ImageUrlUtils.getResizedUrl(beautician.getImgId(), headIconSize, headIconSize))
                    .fit().centerCrop()
                    .placeholder(R.drawable.ic_default_header).error(R.drawable.ic_default_header)
                    .fit().tag(getContext()).into(image);
            name.setText(beautician.getName());
            apptCount.setText(formatString(R.string.app_amount, beautician.getAppCount()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop id sent here comes from the application, not from the shop_id extra
                    // this screen was opened with.
                    Bundle bundle = new Bundle();
                    bundle.putInt("beautician_id", beautician.getId());
                    bundle.putInt("shop_id", MNJApplication.getShopId());  // 美容师详情的shopId
                    bundle.putString("title", beautician.getName());
                    ActivityNavigator.navigateTo(host, BeauticianAllAppointmentsActivity.class, bundle);
                }
            });

        } else {
            final AppointmentItem appointment = (AppointmentItem) holder.itemView.getTag(R.id.data);
            TextView time = (TextView) ViewHelper.findView(holder.itemView, R.id.allOrders_tv_item_time);
            TextView name = (TextView) ViewHelper.findView(holder.itemView, R.id.allOrders_tv_item_name);
            TextView service = (TextView) ViewHelper.findView(holder.itemView, R.id.service_tv);
            ImageView flagIv = (ImageView)ViewHelper.findView(holder.itemView,R.id.flag_iv);
            // Only an app type of exactly "1" shows the flag icon; null or any other value hides
            // it.
            if("1".equals(appointment.getAppType())){
                flagIv.setVisibility(View.VISIBLE);
            }else{
                flagIv.setVisibility(View.GONE);
            }
            String appTime = appointment.getTime();
            if (!TextUtils.isEmpty(appTime)) {
                // Every colon followed by digits is stripped, leaving the hour: "14:30" becomes
                // "14", StringUtils.formatHour(14) supplies the prefix, and the original "14:30"
                // follows after a space. A time that does not start with digits makes parseInt
                // throw.
                time.setText(StringUtils.formatHour(Integer.parseInt(appTime.replaceAll(":\\d+", ""))) + " " + appTime);
            } else {
                time.setText("");
            }
            name.setText(appointment.getCustomerName());
            service.setText("预约" + appointment.getItemName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", appointment.getId());
                    bundle.putString("type",appointment.getAppType());
                    // Opened for a result so onActivityResult can reload when the detail screen
                    // returns RESULT_OK.
                    ActivityNavigator.navigateForResult(host, ShopkeeperAppointDetailActivity.class, DETAIL_REQUEST_CODE, bundle);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            beginLoading();
        }
    }

    @Override
    protected void updateAdapter(String key, List adapterDataset, MultiTypeAdapter adapter) {

        // Only the two list keys go through the base update; any other key that reaches here skips
        // it.
        if (Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByShop.toString().equals(key)
                || Constants.DATASET_TYPE.SHOP_API.GetBeauticianAppListByShop.toString().equals(key)) {
            super.updateAdapter(key, adapterDataset, adapter);
        }
        if (Constants.DATASET_TYPE.SHOP_API.GetAppointmentsByShop.toString().equals(key)) {
            // Inserting at 0 and then at 1 puts the HeaderItem first and the ValueItem second,
            // both ahead of the day's appointments.
            adapter.addItem(0, new HeaderItem());
            adapter.addItem(1, new ValueItem(null));
        }

        if (Constants.DATASET_TYPE.SHOP_API.GetBeauticianAppListByShop.toString().equals(key)) {
            // The beautician list gets only a leading HeaderItem.
            adapter.addItem(0, new HeaderItem());
        }


    }

    @Override
    protected void updateEmptyView(MultiTypeAdapter adapter) {
        // Compares by reference against createAdapters()[1]. For that adapter an empty list shows
        // a toast naming the selected day instead of the base empty view; every other adapter
        // falls back to super.
        if (adapter == createAdapters()[1]) {
            if (isAdapterEmpty(createAdapters()[1])) {
                showLongToast("该日(" + selectedDate + ")无预约");
            }
        } else {
            super.updateEmptyView(adapter);
        }

    }

    @Override
    protected String getEmptyMessage() {
        return "亲，最近暂无预约～";
    }

    @Override
    public void onResult2(String flag, Object data) {
        super.onResult2(flag, data);
        // An onLayout event carries a two-element String array holding the first and last date.
        // The month counts are re-requested only when that range differs from the stored one, so
        // repeated layouts of the same month send no new request.
        if ("onLayout".equals(flag)) {
            String[] dates = (String[]) data;
            if (!dates[0].equals(monthStartDate) || !dates[1].equals(monthEndDate)) {
                monthStartDate = dates[0];
                monthEndDate = dates[1];
                appointmentLoader.getAppointmentMetricsByShop(shopId, monthStartDate, monthEndDate);
            }
        }
    }

}
