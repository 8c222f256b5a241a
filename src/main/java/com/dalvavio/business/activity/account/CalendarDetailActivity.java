/*
 * Shows a month calendar as the list header and, below it, the cash entries of one selected day
 * for one shop. beginLoading sends two requests keyed on selectedDate. The per-day entries reach
 * the list adapter through the base class, while the per-date metrics arrive in setResultData and
 * fill the calendar's statsByDate map. Picking a day in the calendar, returning from an entry's
 * detail with an id, or a DataChangeEvent each trigger a reload; the month picker only moves the
 * calendar. Heights reported back through onResult2 position the empty-state view.
 */
package com.dalvavio.business.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.event.DataChangeEvent;
import com.dalvavio.business.activity.BusinessBaseActivity;
import com.dalvavio.business.fragment.account.DatePickerFragment;
import com.dalvavio.business.widget.CalendarView;
import com.dalvavio.business.widget.NoDataView;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FinanceApi;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.recycler.HeaderItem;
import com.dalvavio.support.ui.recycler.HeaderViewHolder;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ParamKeys;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CashItem;
import io.swagger.client.model.CashMetric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RequestOptions;

public class CalendarDetailActivity extends BusinessBaseActivity implements
        DataCallback {
    /**
     * Set in bindHeader from the cached header view; setResultData writes metric stats into it, so
     * the header must be bound before a metrics result is applied.
     */
    private CalendarView calendarView;
    /**
     * Read from the "shop_id" extra in initViews, defaulting to 0; sent with both requests and
     * passed on to InputAccountActivity.
     */
    private int shopId;
    private FinanceApi cashDataLoader;
    /**
     * Icon edge in pixels for 25dp, used to request a resized icon image of that size.
     */
    private int pixelSize;
    /**
     * Day being shown, starting at today in the form "yyyy-MM-dd"; bindEmpty and getEmptyMessage
     * split it on "-" and expect three parts.
     */
    private String selectedDate = DateUtils.formatNow("yyyy-MM-dd");
    /**
     * Last metric list received; setResultData rebuilds the calendar stats from it.
     */
    private List<CashMetric> metricList;
    /**
     * Inflated once and reused by createHeaderHolder, so each new header holder wraps the same
     * calendar view and its state.
     */
    private View calendarItemView;

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void onTopBarReady(FrameLayout view) {
        super.onTopBarReady(view);
        ViewHelper.findView(view, R.id.mViewTopBar).setBackgroundResource(
                R.drawable.account_calendar_bar_bg);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("日历");
        topBarCenterText.setTextColor(getResources().getColor(R.color.white));
        setTopBarLeftImage(R.drawable.ic_account_back);
        setTopBarRightImage(R.drawable.ic_account_plus);
        cashDataLoader = new FinanceApi(this);
        pixelSize = DensityUtils.dip2px(host, 25.0F);
        MnjBaseRecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setBackgroundResource(R.color.content_bg);
        }
        shopId = getIntent().getIntExtra(
                "shop_id", 0);

    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Opens entry input with the day currently shown and the same shop.
        Bundle args = new Bundle();
        args.putString(ParamKeys.DATE, selectedDate);
        args.putInt("shop_id", shopId);
        ActivityNavigator.startActivity(host, InputAccountActivity.class, args);
    }

    /**
     * Height reported under "onSizeChanged" through onResult2; used to place the empty view.
     */
    private int contentHeight;

    @Override
    public void beginLoading() {
        super.beginLoading();
        Integer uid = MNJBaseApplication.getUid();
        cashDataLoader.searchCashDetails(uid, null, selectedDate, shopId);
        // The metrics request is marked cacheable; its result comes back through setResultData
        // under the getCashMetric tag.
        RequestOptions params = new RequestOptions();
        params.cacheable = true;
        cashDataLoader.loadCashMetrics(uid, shopId, selectedDate, params);
    }

    @Override
    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        if (calendarItemView == null) {
            calendarItemView = host.getLayoutInflater().inflate(
                    R.layout.account_widget_calendar, null);
        }
        return new HeaderViewHolder(calendarItemView);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        super.bindHeader(holder, position);
        calendarView = ViewHelper
                .findView(holder.itemView, R.id.calendar_view);
        // Makes this activity the calendar's DataCallback, so values the calendar reports arrive
        // in onResult2.
        calendarView.callback = this;
        ViewHelper.findView(holder.itemView, R.id.calendar_title_rl)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        showDatePicker();
                    }
                });
        // Redisplays the month of the calendar's own selected day, falling back to today when it
        // has none.
        String selectDateFromCalendar = calendarView.getSelectDate();
        if (TextUtils.isEmpty(selectDateFromCalendar)) {
            selectDateFromCalendar = DateUtils.formatNow("yyyy-MM-dd");
        }
        calendarView.showMonth(selectDateFromCalendar, false);
        // Choosing a day stores it, marks it in the calendar and reloads both the entries and the
        // metrics for that day.
        calendarView.listener = new CalendarView.DateSelectListener() {
            @Override
            public void onDateSelected(String selectDate) {
                selectedDate = selectDate;
                calendarView.setSelectDate(selectedDate);
                beginLoading();
            }
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // Expects the bound CashItem under the R.id.data tag of the item view.
        final CashItem item = (CashItem) holder.itemView.getTag(R.id.data);
        ImageView imageView = ViewHelper.findView(holder.itemView,
                R.id.icon_iv);
        TextView nameTextView = ViewHelper.findView(holder.itemView,
                R.id.name_tv);
        TextView moneyTextView = ViewHelper.findView(
                holder.itemView, R.id.money_tv);
        TextView tv_type_name = ViewHelper.findView(holder.itemView,
                R.id.tv_type_name);
        String cname = item.getName();
        // An image id containing commas is read as decimal "r,g,b" parts, e.g. "255,128,0" gives
        // an orange swatch, with the first character of the name drawn over it; parts after the
        // third are ignored.
        if(item.getImgId().contains(",")){
            String[] rgba = item.getImgId().split(",");
            int r = Integer.parseInt(rgba[0]);
            int g = Integer.parseInt(rgba[1]);
            int b = Integer.parseInt(rgba[2]);
                imageView.setImageDrawable(new ColorDrawable(Color.rgb(r,g,b)));
            if (TextUtils.isEmpty(cname)) {
                tv_type_name.setText("");
            } else {
                tv_type_name.setText(cname.substring(0, 1));
            }
            tv_type_name.setVisibility(View.VISIBLE);
        }else {
            // Otherwise the id is treated as an image URL, resized to a pixelSize square and
            // loaded with the same placeholder colour for loading and failure, tagged with this
            // context.
            tv_type_name.setVisibility(View.GONE);
            String cutImgId = ImageUrlUtils.getResizedUrl(
                    item.getImgId(), pixelSize, pixelSize);
            PicassoManager.from(getContext())
                    .load(cutImgId)
                    .placeholder(R.color.place_img_color)
                    .error(R.color.place_img_color).fit().centerCrop().tag(getContext())
                    .into(imageView);
        }
        nameTextView.setText(cname);
            // Incoming amounts get "+" in dark grey, outgoing ones "-" in red; the amount itself
            // is printed as returned.
            if (item.getIncoming()) {
                moneyTextView.setText("+" + item.getAmount());
                moneyTextView.setTextColor(getResources().getColor(R.color.font_dark_grey));
            } else {
                moneyTextView.setText("-" + item.getAmount());
                moneyTextView.setTextColor(getResources().getColor(R.color.red));
            }
        // Opens the entry detail with the item serialized to JSON under "data"; request code 80 is
        // the one onActivityResult watches to reload.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("data",
                        JsonUtils.toJson(item));

                ActivityNavigator.startActivityForResult(host,
                        AccountDetailActivity.class,
                        80, args);
            }
        });


    }

    @Override
    public void setResultData(String tag, Object result) {
        // Only the metrics response is handled here; every other tag, including the entries
        // response, goes to the base class.
        if (Constants.DATASET_TYPE.FINANCE_API.getCashMetric.toString().equals(
                tag)) {
            metricList = (List<CashMetric>) result;
            // Old stats are cleared before the new map is copied in, so days missing from the
            // response lose their marks; when two metrics share a date, the later one wins in tmp.
            calendarView.statsByDate.clear();
            Map<String, CashMetric> tmp = new HashMap<String, CashMetric>();
            for (CashMetric cashMetric : metricList) {
                tmp.put(cashMetric.getDate(), cashMetric);
            }
            calendarView.statsByDate.putAll(tmp);
        } else {
            super.setResultData(tag, result);
        }
    }

    @Override
    protected void updateAdapter(String tag, List result,
            MultiTypeAdapter adapter) {
        super.updateAdapter(tag, result, adapter);
        // After the base class fills the adapter, the calendar header is inserted at position 0.
        adapter.addItem(0, new HeaderItem(null));
        // A non-empty entries result also gets a ValueItem at position 1, between the header and
        // the entries.
        if ("searchCashDetails".equals(tag) && result.size() > 0) {
            adapter.addItem(1, new ValueItem(null));
        }

    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        View item = host.getLayoutInflater().inflate(
                R.layout.adapter_account_calendar_item, null);
        return new ItemViewHolder(item);
    }

    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        // Inflates the calendar date label layout; bindEmpty fills its date text.
        View v = host.getLayoutInflater().inflate(
                R.layout.adapter_account_calendar_label, null);
        return new ValueViewHolder(v);
    }

    @Override
    public void bindEmpty(RecyclerView.ViewHolder holder, int position) {
        super.bindEmpty(holder, position);
        TextView dateText = ViewHelper.findView(holder.itemView,
                R.id.date);
        // Parts 1 and 2 of the "yyyy-MM-dd" split are the month and day that fill month_day_argu.
        String[] dates = selectedDate.split("-");
        dateText.setText(formatString(R.string.month_day_argu, dates[1],
                dates[2]));
    }

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.account_no_data;
    }

    @Override
    protected void addEmptyView(ViewGroup container) {
        // The empty view sits bottom-centre; its bottom margin is set later in onResult2 once
        // NoDataView reports its height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        container.addView(emptyView, -1, lp);
        // Registering this as listener lets the view report its height to onResult2 under
        // "NoDataView".
        if (emptyView instanceof NoDataView) {
            ((NoDataView) emptyView).listener = this;
        }
    }

    @Override
    protected String getEmptyMessage() {
        // All three date parts are passed as format arguments to account_empty.
        String[] dates = selectedDate.split("-");
        return formatString(R.string.account_empty, dates);
    }

    @Override
    protected void setupLoadMore() {
        super.setupLoadMore();
        // Adds a header item at position 0 to the adapter returned by createAdapter, when there is
        // one.
        MultiTypeAdapter adapter = createAdapter();
        if (adapter != null) {
            adapter.addItem(0, new HeaderItem());
        }
    }

    @Override
    protected int getBaseLayoutRes() {
        return R.layout.activity_calendar_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 0 is the cancelled result code, so a cancelled detail screen changes nothing.
        if (resultCode == 0)
            return;
        switch (requestCode) {
        case 80:
            // Reloads only when the detail screen returned an "id" extra; a missing extra reads as
            // -1 and is ignored.
            int id = data.getIntExtra("id", -1);
            if (id == -1)
                return;
            beginLoading();
            break;

        default:
            break;
        }
    }

    @Override
    protected int getEmptyIcon() {
        return R.drawable.ic_input_account_empty;
    }

    private void showDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.pickerListener = this;
        // The picker starts at the shown day when one is set.
        if (!TextUtils.isEmpty(selectedDate)) {
            datePickerFragment.date = selectedDate;
        }
        datePickerFragment.show(getFragmentManager(), "dialog_fragment");
    }

    @Override
    public void onResult2(String dataKey, Object result) {
        if ("date_picker".equals(dataKey)) {
            // The picker's result is treated as a year and month and extended with "-01", the
            // first of that month; the calendar moves to it, but nothing is reloaded here.
            selectedDate = result.toString() + "-01";
            if (calendarView != null)
                calendarView.showMonth(selectedDate, true);
            System.err.println(selectedDate);
        } else if ("onSizeChanged".equals(dataKey)) {
            contentHeight = (Integer) result;
        } else if ("NoDataView".equals(dataKey)) {
            noDataHeight = (Integer) result;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) emptyView
                    .getLayoutParams();
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Centres the empty view in the space below the content: with a 1000px list, 600px
            // content and a 200px empty view the margin is (1000-600-200)/2 = 100px; contentHeight
            // stays 0 until "onSizeChanged" has arrived.
            lp.bottomMargin = (getRecyclerView().getHeight() - contentHeight - noDataHeight) / 2;
            emptyView.setLayoutParams(lp);
        }
    }

    /**
     * Height reported under "NoDataView", kept for the margin calculation.
     */
    private int noDataHeight;

    @Override
    protected ArrayList createRegisteredObjects() {
        ArrayList objects = new ArrayList();
        // Each DataChangeEvent, handled on the main thread, reloads the entries and metrics for
        // the current day.
        objects.add(new DataChangeEvent() {
            @Override
            public void onEventMainThread(DataChangeEvent o) {
                super.onEventMainThread(o);
                beginLoading();
            }
        });
        return objects;
    }
}
