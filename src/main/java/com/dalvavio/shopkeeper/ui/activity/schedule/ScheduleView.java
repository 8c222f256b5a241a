/*
 * Shows a grid of schedule time slots for one of three consecutive days, or for a day picked from
 * a calendar, and turns the user's taps into ScheduleItem lists for a listener. onFinishInflate
 * binds the child views, installs the adapter and click handlers, then calls showDate with the
 * current date. The field date is the day shown, and every time comparison and built item uses it.
 * Cell taps flip each cell's selected flag and, in mode 4, its status, and every adapter refresh
 * reports onSelectionChanged. Switching day can first ask to submit pending selections through
 * onSubmit.
 */
package com.dalvavio.shopkeeper.ui.activity.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.ScheduleCellItem;
import com.dalvavio.shopkeeper.ui.adapter.ScheduleAdapter;
import com.dalvavio.shopkeeper.ui.widget.CellView;
import com.dalvavio.shopkeeper.ui.widget.ShopKeeperAlertDialog;
import com.dalvavio.support.ui.activity.CalendarActivity;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.ParamKeys;

import io.swagger.client.model.ScheduleItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 班次选择View
 */
public class ScheduleView extends LinearLayout implements View.OnClickListener {

    // Values for mode
    public final static int MODE_THREE = 3;

    public final static int MODE_FOUR = 4;

    /**
     * Static, so one value is shared by every ScheduleView in the process; the value 4 enables the
     * status swaps in the cell click handler.
     */
    public static int mode = 3;


    /**
     * Created in initAdapter during onFinishInflate, so it is null before inflation finishes.
     */
    public ScheduleAdapter adapter;
    private GridView scheduleGrid;
    private TextView tips1;
    private TextView tips2;
    private TextView today_day;
    private TextView tomorrow_day;
    private TextView bermorgen_day;

    private View line1;
    private View line2;
    private View line3;
    /**
     * Holds the three day-tab underlines in tab order, so highlightLine's index 0, 1 and 2 select
     * today, tomorrow and the day after.
     */
    private View[] lines;

    private TextView date_tv;
    private TextView date_tv_first;
    private TextView date_tv_second;

    /**
     * Optional callback; every call site checks it for null first.
     */
    public ScheduleListener listener;

    /**
     * Day whose slots are displayed, as yyyy-MM-dd. Slot times HH:mm are appended to it to get
     * absolute times.
     */
    private String date;
    private String today;
    private String tomorrow;
    private String bermorgen;

    /**
     * When true, switching day while any slot counts for hasAnySelected opens a submit-or-discard
     * dialog before switching.
     */
    public boolean showConfirm = true;
    private boolean enabledByAttr = true;
    private boolean expireGrey = false;

    public ScheduleView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public ScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 扩展属性
     */
    protected void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Inflates the layout into this view before reading attributes.
        View.inflate(getContext(), R.layout.schedule_view, this);
        // Styled attribute 0 defaults to true and attribute 1 to false. The expireGrey value is
        // later passed to the calendar screen.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScheduleView, defStyle, 0);
        enabledByAttr = a.getBoolean(0, true);
        expireGrey = a.getBoolean(1, false);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tips1 = (TextView) findViewById(R.id.activity_schedule_tv_tips_content1);
        tips2 = (TextView) findViewById(R.id.activity_schedule_tv_tips_content2);
        today_day = (TextView) findViewById(R.id.date1_tv);
        tomorrow_day = (TextView) findViewById(R.id.date2_tv);
        bermorgen_day = (TextView) findViewById(R.id.date3_tv);

        date_tv = (TextView) findViewById(R.id.week_tv);
        date_tv_first = (TextView) findViewById(R.id.week_tv_first);
        date_tv_second = (TextView) findViewById(R.id.week_tv_second);

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        lines = new View[]{line1, line2, line3};

        scheduleGrid = (GridView) findViewById(R.id.schedule_gv);

        initAdapter();
        bindItemClick();

        findViewById(R.id.today_rl).setOnClickListener(this);
        findViewById(R.id.tomorrow_rl).setOnClickListener(this);
        findViewById(R.id.bermorgen_rl).setOnClickListener(this);
        findViewById(R.id.more_rl).setOnClickListener(this);

        // Starts on the current date, which also highlights tab 0 and fires onDateChanged.
        showDate(DateUtils.formatNow("yyyy-MM-dd"));
    }

    private void bindItemClick() {

        scheduleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CellView cellView = (CellView) view;

                ScheduleCellItem item = cellView.item;
                // A listener returning true consumes the tap, and none of the built-in toggling
                // below runs.
                if (listener != null && listener.onCellClick(view, item, position)) {
                    return;
                }

                int status = item.getStatus();
                // Cells with status 2 or -3 are never toggled; isEnabled also reports them as
                // disabled.
                if (status == 2 || status == -3) {
                    return;
                }
                // The flag flips before the status checks, so each branch below sees the new
                // selected value.
                item.selected = !item.selected;
                if (status == -1) {
                    // In mode 4, selecting a -1 cell turns it into 6, and deselecting a 6 cell
                    // turns it back into -1. In mode 3 only the flag changes.
                    if (mode == 4 && item.selected) {
                        item.setStatus(6);
                    }
                } else if (status == 6) {
                    if (mode == 4 && !item.selected) {
                        item.setStatus(-1);
                    }
                } else if (status == -2) {
                    // A -2 cell acts as a select-all toggle. Its new flag is applied to every slot
                    // that has not ended yet. If an open -1 slot remains, selecting marks only the
                    // -1 slots.
                    applySelection(item.selected, hasPendingSlot());
                }
                // Also fires listener.onSelectionChanged through the adapter override below.
                adapter.notifyDataSetChanged();
            }

        });

    }

    private void initAdapter() {
        adapter = new ScheduleAdapter() {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }

            @Override
            public boolean isEnabled(int position) {
                ScheduleCellItem cellItem = getItem(position);
                int status = cellItem.getStatus();
                if(status == 2 || status == -3){
                    return false;
                }
                if(status == -1){
                    // A -1 slot is disabled once its start time on the shown date has passed.
                    // Example: with date 2020-01-01 and startTime 09:00, the cell is disabled from
                    // 09:00 onward. This needs date to be yyyy-MM-dd and startTime to be HH:mm for
                    // the parse.
                    long currentTimeMillis = DateUtils.now().getTime();
                    long start = DateUtils.parse(date + " " + cellItem.startTime, "yyyy-MM-dd HH:mm").getTime();
                    if (currentTimeMillis > start) {
                        return false;
                    }
                }
                return super.isEnabled(position);
            }

            @Override
            public String getTodayDate() {
                return getDate();
            }
        };
        scheduleGrid.setAdapter(adapter);
    }

    /**
     * Returns true when a slot still exists that is status -1, unselected, and whose end on the
     * shown date is not yet past. Slots with an empty endTime are skipped.
     */
    private boolean hasPendingSlot(){
        boolean has =  false;
        long currentTimeMillis = System.currentTimeMillis();
        int count = adapter.getCount();
        for(int i = 0 ; i< count ; i ++){
            ScheduleCellItem el = adapter.getItem(i);
            if (!TextUtils.isEmpty(el.endTime) && currentTimeMillis <= DateUtils.parse(date + " " + el.endTime, "yyyy-MM-dd HH:mm").getTime()) {
                if(el.getStatus() == -1 && !el.selected){
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    /**
     * Slots whose endTime has passed keep their flag, while an empty endTime counts as not
     * expired. With selection true and pending true, only status -1 slots are set. In every other
     * case each unexpired slot gets the flag, so deselecting always clears all of them.
     */
    private void applySelection(boolean selection, boolean pending) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            ScheduleCellItem el = adapter.getItem(i);
            long currentTimeMillis = System.currentTimeMillis();
            if (!TextUtils.isEmpty(el.endTime) && currentTimeMillis > DateUtils.parse(date + " " + el.endTime, "yyyy-MM-dd HH:mm").getTime()) {
                continue;
            }
            if (selection && pending) {
                if(el.getStatus() == -1){
                    el.selected = selection;
                }
            }else {
                el.selected = selection;
            }
        }
    }

    /**
     * The pending check runs before any flag changes, so it sees the state from before the call.
     */
    public void setSelectAll(boolean selectAll) {
        applySelection(selectAll, hasPendingSlot());
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示指定日期的班次
     */
    public void showDate(String date) {
        this.date = date;
        today = date;

        // The next two days are computed by adding one day twice from the parsed date. The tab
        // labels drop the leading four-digit year and hyphen, so yyyy-MM-dd shows as MM-dd.
        Date d = DateUtils.parse(today, "yyyy-MM-dd");
        d = DateUtils.addDays(d, 1);
        tomorrow = DateUtils.format(d, "yyyy-MM-dd");
        d = DateUtils.addDays(d, 1);
        bermorgen = DateUtils.format(d, "yyyy-MM-dd");
        today_day.setText(today.replaceAll("\\d{4}-", ""));
        tomorrow_day.setText(tomorrow.replaceAll("\\d{4}-", ""));
        bermorgen_day.setText(bermorgen.replaceAll("\\d{4}-", ""));
        // d has been advanced twice at this point, so the weekday shown belongs to the third day.
        date_tv.setText(DateUtils.getWeekDay(d));
        highlightLine(date, 0);
    }

    /**
     * The first label is the weekday of the stored today. The second is the weekday of the day
     * after weekday1, not of weekday1 itself.
     */
    public void showWeekLabels(String weekday1){
        Date tomorrow = DateUtils.addDays(DateUtils.parse(weekday1, "yyyy-MM-dd"),1);
        date_tv_first.setText(DateUtils.getWeekDay(DateUtils.parse(today, "yyyy-MM-dd")));
        date_tv_second.setText(DateUtils.getWeekDay(tomorrow));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.today_rl) {
            // Tapping the tab of the day already shown does nothing. The other two tabs follow the
            // same pattern with index 1 and 2.
            if (!date.equals(today)) {
                final String day = today;
                final int index = 0;
                boolean confirm = showConfirm && hasAnySelected();
                if (confirm) {
                    showCancelDialog(day, index);
                } else {
                    highlightLine(day, index);
                }
            }
        } else if (id == R.id.tomorrow_rl) {
            if (!date.equals(tomorrow)) {
                final String day = this.tomorrow;
                final int index = 1;
                boolean confirm = showConfirm && hasAnySelected();
                if (confirm) {
                    showCancelDialog(day, index);
                } else {
                    highlightLine(day, index);
                }
            }
        } else if (id == R.id.bermorgen_rl) {
            if (!date.equals(bermorgen)) {
                final String day = bermorgen;
                final int index = 2;
                boolean confirm = showConfirm && hasAnySelected();
                if (confirm) {
                    showCancelDialog(day, index);
                } else {
                    highlightLine(day, index);
                }
            }
        } else if (id == R.id.more_rl) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("hide", true);
            bundle.putBoolean("expire_grey", expireGrey);
            bundle.putString(ParamKeys.DATE, date);
            // The calendar result returns to the hosting Activity and not to this view. The cast
            // means this view must sit in an Activity context, or a ClassCastException is thrown.
            ActivityNavigator.startForResult((Activity) getContext(), CalendarActivity.class, 0x209, bundle);
        }
    }

    private void showCancelDialog(final String day, final int index) {
        // Skips the dialog when nothing counts as selected. Callers have already checked this, so
        // it only matters for direct calls.
        if (!hasAnySelected()) {
            return;
        }
        new ShopKeeperAlertDialog(getContext(), CustomAlertDialog.DialogStyle.YES_NO)
                .setContentRes(R.string.cancel_schedule_confirm)
                .setYesButton(R.string.confirm_commit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Submits before highlightLine changes date, so the items carry the day
                        // being left. Both buttons switch the day; only this one submits.
                        submitItems();
                        highlightLine(day, index);
                    }
                })
                .setNoButton(R.string.cancel_commit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        highlightLine(day, index);
                    }
                })
                .show();
    }


    public void highlightLine(String day, int index) {
        // date is updated before the listener call, so onDateChanged and any reload it triggers
        // see the new day.
        date = day;
        for (int i = 0, count = lines.length; i < count; i++) {
            if (i == index) {
                lines[i].setVisibility(VISIBLE);
            } else {
                lines[i].setVisibility(GONE);
            }
        }
        if(listener != null){
            listener.onDateChanged(date);
        }
    }

    protected void submitItems() {
        List<ScheduleItem> items = getNeedSubmitItems();
        if (listener != null) {
            listener.onSubmit(items);
        }
    }

    /**
     * Every selected slot is returned with its raw status as type, whatever that status is. An
     * empty list is returned when nothing is selected.
     */
    @NonNull
    public List<ScheduleItem> getSelectItems() {
        List<ScheduleItem> items = new ArrayList<>();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            ScheduleCellItem el = adapter.getItem(i);
            if (el.selected) {
                ScheduleItem item = new ScheduleItem();
                item.setDate(date);
                item.setTime(el.getStartTime());
                item.setType(el.getStatus());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Builds one item per slot that should be sent. A status 1 slot is sent when unselected, and
     * selected 6 or -1 slots are sent, all with type 1. A selected -2 slot adds a type -1 entry at
     * 00:00 only if the list is still empty at that point. Example: with slots 09:00 (status 1,
     * unselected) and 09:30 (status -1, selected), two type 1 items are returned.
     */
    public List<ScheduleItem> getNeedSubmitItems() {
        List<ScheduleItem> items = new ArrayList<>();
        int count = adapter.getCount();
        ScheduleItem item = null;
        for (int i = 0; i < count; i++) {
            ScheduleCellItem el = adapter.getItem(i);
            item = new ScheduleItem();
            item.setDate(date);
            item.setTime(el.getStartTime());
            if (el.getStatus() == 1 && !el.selected) {
                item.setType(1);
                items.add(item);
            }
            if (el.selected) {
                if (el.getStatus() == 6) {
                    item.setType(1);
                    items.add(item);
                } else if (el.getStatus() == -1) {
                    item.setType(1);
                    items.add(item);
                } else if (el.getStatus() == -2) {
                    if(items.size() == 0){
                        item.setType(-1);
                        item.setTime("00:00");
                        items.add(item);
                    }
                }
            }
        }
        // Nothing to submit: send a single entry of type -1 at 00:00
        if(items.isEmpty() && item != null){
            item.setType(-1);
            item.setTime("00:00");
            items.add(item);
        }
        return items;
    }

    /**
     * Returns the start as the first item's time and the end as the last item's time plus half an
     * hour, both as yyyy-MM-dd HH:mm:ss. Example: items at 09:00 and 10:30 give 09:00:00 and
     * 11:00:00. An empty adapter makes items empty, and get(0) then throws. A last time ending in
     * neither 00 nor 30 yields a list with only the start.
     */
    public List<String> getStartAndEnd() {
        List<ScheduleItem> items = getNeedSubmitItems();
        List<String> s = new ArrayList<>();
        s.add(getDate() + " " + items.get(0).getTime() + ":00");
        String lastItem = items.get(items.size() - 1).getTime();
        if (lastItem.substring(3).equals("30")) {
            Date end = new Date(DateUtils.parse(getDate() + " " + lastItem, "yyyy-MM-dd HH:mm").getTime() + 30 * 60 * 1000L);
            s.add(DateUtils.format(end, "yyyy-MM-dd HH:mm:ss"));
        } else if (lastItem.substring(3).equals("00")) {
            s.add(getDate() + " " + lastItem.substring(0, 3) + "30:00");
        }
        return s;
    }

    /**
     * Only selected slots with status 6, -1 or 1 are checked. Selections at indices 2, 3 and 5
     * fail because 5 - 3 = 2, while 2, 3 and 4 pass. No such selection counts as contiguous.
     */
    public boolean isSelectionContiguous() {
        int count = adapter.getCount();
        int last = -1;
        for (int i = 0; i < count; i++) {
            ScheduleCellItem cellItem = adapter.getItem(i);
            if (cellItem.selected) {
                int status = cellItem.getStatus();
                if(status == 6
                        ||status == -1
                        ||status == 1){
                    if (last > -1 && (i - last) > 1) {
                        return false;
                    }
                    last = i;
                }
            }
        }
        return true;
    }

    public void fillItems(List<ScheduleItem> body){
        // Slots are reloaded before the server items are applied, so earlier flags and statuses
        // are reset first. Each body item is offered to every slot, and applyScheduleItem decides
        // which ones it changes.
        adapter.loadTimeSlots();
        int slotCount = adapter.getCount();
        for(int i = 0 ; i < slotCount; i ++){
            for(ScheduleItem o : body){
                ScheduleCellItem cellItem = adapter.getItem(i);
                cellItem.applyScheduleItem(o);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only selected slots with status 6, -1 or 1 count. A selected -2 cell alone returns false.
     */
    public boolean hasAnySelected() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            ScheduleCellItem el = adapter.getItem(i);
            if (el.selected) {
                ScheduleItem item = new ScheduleItem();
                item.setDate(date);
                item.setTime(el.getStartTime());
                int itemStatus = el.getStatus();
                if (itemStatus == 6) {
                    return true;
                } else if (itemStatus == -1) {
                    return true;
                } else if (itemStatus == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setText(String text) {
        // A null or empty text hides the first tip instead of showing a blank line.
        if (TextUtils.isEmpty(text)) {
            tips1.setVisibility(GONE);
        } else {
            tips1.setVisibility(VISIBLE);
            tips1.setText(text);
        }
    }

    public void hideTips() {
        tips1.setVisibility(GONE);
    }

    public void showSecondTips() {
        tips2.setVisibility(VISIBLE);
    }

    public interface ScheduleListener {
        /**
         * 提交班次
         */
        void onSubmit(List<ScheduleItem> item);

        /**
         * 单元格点击事件
         *
         * @param cellView 单元格View
         * @param item     单元格数值
         * @param position 单元格索引
         * @return true表示拦截内置处理逻辑
         */
        boolean onCellClick(View cellView, ScheduleCellItem item, int position);

        /**
         * Called from highlightLine after date is updated, on startup and on every tab switch.
         */
        void onDateChanged(String date);

        /**
         * Called after every adapter refresh, whether caused by the user or by fillItems.
         */
        void onSelectionChanged();
    }
}
