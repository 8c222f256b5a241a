/*
 * Shows the hourly schedule for the id passed in the "bid" extra, one day at a time, on a grid
 * whose positions stand for hours 9 to 21. Four header cells pick days 0 to 3 after currDate, and
 * a fifth opens a date picker whose chosen day replaces currDate and becomes offset 0. Each pick
 * clears the grid, stores the offset in scheduleSelectedTab and asks BeauticianPresenter for that
 * day's items. The answer comes back through setResultData, which relabels the headers, keeps the
 * items whose date string matches the chosen day and writes each item's type into the adapter's
 * per-hour maps. After a modify result the grid is cleared and the same day is requested again.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.adapter.ScheduleGVAdapter;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.ui.widget.DateTimePickerDialog;
import com.dalvavio.support.utils.AppointmentTimeUtil;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.ScheduleItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ScheduleActivity extends BaseActivity {

    private static final String TAG = ScheduleActivity.class.getSimpleName();

    private BeauticianPresenter beauticianPresenter;

    private RelativeLayout commonHeaderRL;
    private LinearLayout backLL;
    private TextView titleTV;

    LinearLayout selectedDate1, selectedDate2, selectedDate3, selectedDate4, selectedDate5;

    /**
     * Base date that header offsets count from; it starts as the creation instant and only the
     * date picker replaces it.
     */
    private Date currDate = null;
    /**
     * Fixed at creation; used to decide when the relative labels apply and to bound the date
     * picker.
     */
    private Date todayDate = null;
    /**
     * Day offset from currDate of the shown day, 0 to 3. setResultData reads it to choose which
     * items to keep, so it must be set before the matching request's result arrives.
     */
    private int scheduleSelectedTab = 0;

    /**
     * The shown day, computed from currDate and the tab. Its string is the date stamped on
     * submitted items and the day reloaded after a modify result.
     */
    AppointmentTimeUtil.AppointmentTime scheduleTime = null;


    private GridView scheduleGV;
    private ScheduleGVAdapter scheduleGVAdapter;

    // 动态数据
    private RadioButton dataRB1, dataRB2, dataRB3, dataRB4, dataRB5;
    private RadioGroup radioGroup0;

    /**
     * Holds the last full response; the filtered subset for the shown day goes into
     * scheduleItemSelectedDay.
     */
    private List<ScheduleItem> scheduleItemList;
    /**
     * Created lazily in setSubmitScheduleItems and emptied after a modify result.
     */
    private List<ScheduleItem> submitScheduleItemList;


    /**
     * 选中哪一个日期的排班信息.
     */
    private List<ScheduleItem> scheduleItemSelectedDay = new ArrayList<ScheduleItem>();

    /**
     * Sent with every presenter request.
     */
    private int bid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        // init params
        currDate = new Date();
        // Both fields start as the same Date object; the picker later assigns a new object to
        // currDate, so todayDate keeps the creation instant.
        todayDate = currDate;

        // init view
        initViews();

        // initViews must run after currDate is set because setTimeHeaderDate reads it, and the
        // adapter must exist before updateOffsetDate is called on it below.
        initScheduleGV();

        scheduleGVAdapter.updateOffsetDate(currDate, 0);

        // getExtras() is used directly, so the starting intent must carry extras; Bundle.getInt
        // returns 0 when the "bid" key is absent.
        bid = getIntent().getExtras().getInt("bid");

        beauticianPresenter = new BeauticianPresenter(this);
        // First load asks for today's items; the answer arrives in setResultData.
        beauticianPresenter.getScheduler(bid, AppointmentTimeUtil.getAppointmentTime(todayDate, 0).getAppointmentTime());

    }

    @Override
    protected void initViews() {

        // header view
        commonHeaderRL = (RelativeLayout) findViewById(R.id.schedule_header);
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        titleTV = (TextView) findViewById(R.id.activity_header_common_title);


        // schedule header dates
        selectedDate1 = (LinearLayout) findViewById(R.id.selectedDate1);
        selectedDate1.setOnClickListener(this);

        selectedDate2 = (LinearLayout) findViewById(R.id.selectedDate2);
        selectedDate2.setOnClickListener(this);

        selectedDate3 = (LinearLayout) findViewById(R.id.selectedDate3);
        selectedDate3.setOnClickListener(this);


        selectedDate4 = (LinearLayout) findViewById(R.id.selectedDate4);
        selectedDate4.setOnClickListener(this);

        selectedDate5 = (LinearLayout) findViewById(R.id.selectedDate5);
        selectedDate5.setOnClickListener(this);

        // 动态自定义日期.
        dataRB1 = (RadioButton) findViewById(R.id.dataRB1);
        // Only the first button starts checked; the group listener below just logs changes.
        dataRB1.setChecked(true);
        dataRB2 = (RadioButton) findViewById(R.id.dataRB2);
        dataRB3 = (RadioButton) findViewById(R.id.dataRB3);
        dataRB4 = (RadioButton) findViewById(R.id.dataRB4);
        dataRB5 = (RadioButton) findViewById(R.id.dataRB5);

        radioGroup0 = (RadioGroup) findViewById(R.id.radioGroup00);
        radioGroup0.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());


        // schedule header bg color
        commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);

        // schedule header back link
        backLL.setOnClickListener(this);


        // schedule header title

        titleTV.setText("排班管理");

        // 日期和时间.

        ((TextView) selectedDate1.getChildAt(0)).setText("今天");

        // The first cell is highlighted and scheduleTime set to offset 0, so the state matches
        // today before any click.
        resetSelectedDate();
        selectedDate1.setBackgroundResource(R.drawable.dianji_shijian);
        scheduleTime = AppointmentTimeUtil.getAppointmentTime(todayDate, 0);

        // Cells 2 to 4 get the weekday and date for offsets 1 to 3; the following setText calls
        // replace the weekday text of cells 2 and 3 with relative labels, while cell 4 keeps its
        // weekday. Cell 1 gets only its label here, and its date text is filled in when the first
        // result arrives.
        setTimeHeaderDate(selectedDate2, 1);
        ((TextView) selectedDate2.getChildAt(0)).setText("明天");

        setTimeHeaderDate(selectedDate3, 2);
        ((TextView) selectedDate3.getChildAt(0)).setText("后天");

        setTimeHeaderDate(selectedDate4, 3);

    }

    private void initScheduleGV() {
        scheduleGV = (GridView) findViewById(R.id.schedule_gridView);
        scheduleGVAdapter = new ScheduleGVAdapter(this, todayDate);
        scheduleGV.setAdapter(scheduleGVAdapter);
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
        // Concatenating with an empty string turns a null message into the text "null" for both
        // the log and the toast.
        LogUtil.error(TAG, "" + errorMsg);
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // Null results are ignored, and the type string is matched case-insensitively against the
        // enum names.
        if (object != null) {
            if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.getSchedulerById.
                    toString())) {
                // Unchecked cast: the presenter must deliver a List of ScheduleItem for this data
                // set type.
                scheduleItemList = (List<ScheduleItem>) object;

                // 日期和时间
                setTimeHeaderDate(selectedDate1, 0);

                // All four headers are rebuilt from currDate, which overwrites the relative
                // labels; they are put back below only when currDate falls on today's calendar
                // day.
                setTimeHeaderDate(selectedDate2, 1);

                setTimeHeaderDate(selectedDate3, 2);

                setTimeHeaderDate(selectedDate4, 3);

                // 需要先处理日期
                scheduleTime = AppointmentTimeUtil.getAppointmentTime(currDate, scheduleSelectedTab);
                // Items are matched by exact string equality with getDate(), so the server dates
                // and this string must use the same format.
                String selectedDay = scheduleTime.getAppointmentTime();
                // 过滤下对于日期.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                // Comparing yyyy-MM-dd strings ignores the time of day, so a picked instant later
                // on today's date still counts as today.
                String currDateStr = formatter.format(currDate);
                String todayDateStr = formatter.format(todayDate);

                if (currDateStr.equals(todayDateStr)) {
                    // 今天
                    ((TextView) selectedDate1.getChildAt(0)).setText("今天");
                    ((TextView) selectedDate2.getChildAt(0)).setText("明天");
                    ((TextView) selectedDate3.getChildAt(0)).setText("后天");
                }


                // The shared list is emptied first so items from a previously shown day do not
                // carry over.
                scheduleItemSelectedDay.clear();
                for (int i = 0; i < scheduleItemList.size(); i++) {
                    ScheduleItem scheduleItem = scheduleItemList.get(i);
                    if (selectedDay.equals(scheduleItem.getDate())) {
                        scheduleItemSelectedDay.add(scheduleItem);
                    }
                }
                renderTimeGV(scheduleItemSelectedDay);


            } else if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.modifySchedulerById.
                    toString())) {

                // 重置数据
                submitScheduleItemList.clear();
                // After a modify result the adapter data and visible checkboxes are reset and
                // redrawn, then the same day is fetched again so the grid shows what the server
                // now stores.
                scheduleGVAdapter.resetDataSet();
                resetGVCheckboxState();
                scheduleGVAdapter.updateDataSet();

                // 请求服务器.
                beauticianPresenter.getScheduler(bid, scheduleTime.getAppointmentTime());
            }
        }
    }

    /**
     * The parameter hides the field of the same name, so only the filtered list passed in is used.
     * Position is hour minus 9: an item with hour 14 and type 1 sets position 5 to type 1. Hours
     * outside 9 to 21 match no case and are skipped. A null or empty list returns without touching
     * the adapter, leaving the grid as reset before the request.
     */
    void renderTimeGV(List<ScheduleItem> scheduleItemList) {
        if (null != scheduleItemList && scheduleItemList.size() != 0) {

            // 1 使用数据更新表格.
            int size = scheduleItemList.size();
            for (int i = 0; i < size; i++) {
                ScheduleItem scheduleItem = scheduleItemList.get(i);
                int hour = scheduleItem.getHour();
                int scheduleType = scheduleItem.getType();
                // 重置数据.
                switch (hour) {
                    case 9:
                        resetGVItemState(0, scheduleType);
                        break;
                    case 10:
                        resetGVItemState(1, scheduleType);
                        break;
                    case 11:
                        resetGVItemState(2, scheduleType);
                        break;
                    case 12:
                        resetGVItemState(3, scheduleType);
                        break;
                    case 13:
                        resetGVItemState(4, scheduleType);
                        break;
                    case 14:
                        resetGVItemState(5, scheduleType);
                        break;
                    case 15:
                        resetGVItemState(6, scheduleType);
                        break;
                    case 16:
                        resetGVItemState(7, scheduleType);
                        break;
                    case 17:
                        resetGVItemState(8, scheduleType);
                        break;
                    case 18:
                        resetGVItemState(9, scheduleType);
                        break;
                    case 19:
                        resetGVItemState(10, scheduleType);
                        break;
                    case 20:
                        resetGVItemState(11, scheduleType);
                        break;
                    case 21:
                        resetGVItemState(12, scheduleType);
                        break;
                }

            }
            // Counts are recomputed and the grid redrawn once, after all positions have been
            // written.
            scheduleGVAdapter.resetScheduleTypeNum();
            scheduleGVAdapter.updateDataSet();
        }
    }

    /**
     * 重置表格数据.
     *
     * @param position
     * @param scheduleType
     */
    private void resetGVItemState(int position, int scheduleType) {
        // Only types 0, 1 and 2 are written; any other type leaves the position's previous value.
        // The position must be inside the adapter's data set.
        switch (scheduleType) {
            case 0:
                scheduleGVAdapter.getDataSet().get(position).put("scheduleType", 0);
                break;
            case 1:
                scheduleGVAdapter.getDataSet().get(position).put("scheduleType", 1);
                break;
            case 2:
                scheduleGVAdapter.getDataSet().get(position).put("scheduleType", 2);
                break;
        }
    }

    /**
     * 重置GV的选中状态一一false
     **/
    private void resetGVCheckboxState() {
        // getChildCount covers only child views currently attached to the grid, so off-screen
        // positions are not touched here; the adapter's own reset covers the data.
        for (int i = 0; i < scheduleGV.getChildCount(); i++) {
            // Walks the grid's on-screen child views. Each child is cast to
            // RelativeLayout, and its first child is expected to be the CheckBox.
            RelativeLayout gvItemRL = (RelativeLayout) scheduleGV.getChildAt(i);
            CheckBox gvItemCB = (CheckBox) gvItemRL.getChildAt(0);
            gvItemCB.setChecked(false);
            gvItemCB.setBackgroundResource(R.color.white);
            gvItemCB.setEnabled(true);
        }
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }


    /**
     * Turns every grid position marked type 1 into an item with the shown day's date, hour
     * position plus 9 and type 1. It appends to whatever the list already holds; emptying happens
     * in setResultData after a modify result. The loop stops before getCount() - 1, so the last
     * adapter position is never read: with a count of 14 it reads positions 0 to 12, hours 9 to
     * 21. When no position is marked, a single item with hour -1 and no type carries only the
     * date.
     */
    private void setSubmitScheduleItems() {
        if (null == submitScheduleItemList) {
            submitScheduleItemList = new ArrayList<>();
        }
        int hoursOneDay = scheduleGVAdapter.getCount() - 1;
        List<Map<String, Object>> mapList = scheduleGVAdapter.getDataSet();
        for (int i = 0; i < hoursOneDay; i++) {
            // 获取不可预约的一一对应于服务器的数据.
            int scheduleIntType = (Integer) mapList.get(i).get("scheduleType");
            if (1 == scheduleIntType) {
                ScheduleItem scheduleItem = new ScheduleItem();
                scheduleItem.setDate(scheduleTime.getAppointmentTime());
                scheduleItem.setHour(i + 9);
                scheduleItem.setType(1);
                submitScheduleItemList.add(scheduleItem);
            }
        }
        // 如果没有不可预约的，使用默认数据.
        if (submitScheduleItemList.isEmpty()) {
            ScheduleItem scheduleItem = new ScheduleItem();
            scheduleItem.setDate(scheduleTime.getAppointmentTime());
            scheduleItem.setHour(-1);
            submitScheduleItemList.add(scheduleItem);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_header_common_back:
                finish();
                break;
            // Each of the four tab cases runs the same order: clear highlights, move the adapter's
            // offset, highlight this cell, reset data and visible checkboxes, redraw, then set the
            // tab and scheduleTime before requesting, so setResultData filters by the same day
            // that was asked for.
            case R.id.selectedDate1:
                resetSelectedDate();
                scheduleGVAdapter.updateOffsetDate(currDate, 0);
                selectedDate1.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianji_shijian));
                scheduleGVAdapter.resetDataSet();

                // 重置数据.
                resetGVCheckboxState();
                scheduleGVAdapter.updateDataSet();
                scheduleSelectedTab = 0;
                scheduleTime = AppointmentTimeUtil.getAppointmentTime(currDate, scheduleSelectedTab);
                // The request date is computed with the same offset as scheduleTime, so both name
                // the same day.
                beauticianPresenter.getScheduler(bid, AppointmentTimeUtil.getAppointmentTime(currDate, 0).getAppointmentTime());
                break;
            case R.id.selectedDate2:
                resetSelectedDate();
                scheduleGVAdapter.updateOffsetDate(currDate, 1);
                selectedDate2.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianji_shijian));
                scheduleGVAdapter.resetDataSet();

                // 重置数据.
                resetGVCheckboxState();
                scheduleGVAdapter.updateDataSet();
                scheduleSelectedTab = 1;
                scheduleTime = AppointmentTimeUtil.getAppointmentTime(currDate, scheduleSelectedTab);
                beauticianPresenter.getScheduler(bid, AppointmentTimeUtil.getAppointmentTime(currDate, 1).getAppointmentTime());
                break;
            case R.id.selectedDate3:
                resetSelectedDate();
                scheduleGVAdapter.updateOffsetDate(currDate, 2);
                selectedDate3.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianji_shijian));
                scheduleGVAdapter.resetDataSet();

                // 重置数据.
                resetGVCheckboxState();
                scheduleGVAdapter.updateDataSet();

                scheduleSelectedTab = 2;
                scheduleTime = AppointmentTimeUtil.getAppointmentTime(currDate, scheduleSelectedTab);
                beauticianPresenter.getScheduler(bid, AppointmentTimeUtil.getAppointmentTime(currDate, 2).getAppointmentTime());
                break;

            // Offset 3 counts from currDate, so after a date has been picked this cell shows the
            // picked day plus three, not today plus three.
            case R.id.selectedDate4:
                resetSelectedDate();
                scheduleGVAdapter.updateOffsetDate(currDate, 3);
                selectedDate4.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianji_shijian));
                scheduleGVAdapter.resetDataSet();

                // 重置数据.
                resetGVCheckboxState();
                scheduleGVAdapter.updateDataSet();

                scheduleSelectedTab = 3;
                scheduleTime = AppointmentTimeUtil.getAppointmentTime(currDate, scheduleSelectedTab);
                beauticianPresenter.getScheduler(bid, AppointmentTimeUtil.getAppointmentTime(currDate, 3).getAppointmentTime());


                break;
            case R.id.selectedDate5:
                // 自定义日期: 选中后作为第一个日期显示.
                DateTimePickerDialog dialog = new DateTimePickerDialog(this, new DateTimePickerDialog.DateTimeAcceptor() {
                    @Override
                    public void accept(long datetime) {
                        Date date = new Date(datetime);
                        if (null != date) {
                            currDate = date;
                            resetSelectedDate();
                            selectedDate1.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianji_shijian));
                            scheduleGVAdapter.resetDataSet();

                            // 重置数据.
                            resetGVCheckboxState();
                            scheduleGVAdapter.updateDataSet();
                            scheduleSelectedTab = 0;
                            scheduleTime = AppointmentTimeUtil.getAppointmentTime(currDate, scheduleSelectedTab);
                            scheduleGVAdapter.updateOffsetDate(currDate, 0);
                            beauticianPresenter.getScheduler(bid, AppointmentTimeUtil.getAppointmentTime(currDate, 0).getAppointmentTime());
                        }

                    }
                }, "选择排班日期", currDate.getTime() + 1000L * 86400 * 4, todayDate.getTime(),
                        todayDate.getTime() + 1000L * 86400 * 30);
                // The dialog gets currDate plus 4 days, today, and today plus 30 days; the 1000L
                // literal keeps the products in long, since 1000 * 86400 * 30 is 2,592,000,000,
                // above the int maximum of 2,147,483,647.
                dialog.show();

                break;
        }
    }

    /****
     * 设置时间头部日期.
     * @param ll
     * @param offsetIndex
     */
    private void setTimeHeaderDate(LinearLayout ll, int offsetIndex) {
        // Each header cell must hold two TextViews in this order: the weekday string goes in the
        // first, the day and month string in the second, both for currDate plus offsetIndex days.
        TextView tv = (TextView) ll.getChildAt(0);
        tv.setText(AppointmentTimeUtil.getAppointmentTime(currDate, offsetIndex).getWeekStr2());
        TextView tv1 = (TextView) ll.getChildAt(1);
        tv1.setText(AppointmentTimeUtil.getAppointmentTime(currDate, offsetIndex).getdateAndMonthsStr2());
    }

    /***
     *重置点击时间的状态.
     */
    private void resetSelectedDate() {
        // All five cells are cleared, the picker cell included; callers then highlight the one
        // cell that is selected.
        selectedDate1.setBackgroundColor(getResources().getColor(R.color.white));
        selectedDate2.setBackgroundColor(getResources().getColor(R.color.white));
        selectedDate3.setBackgroundColor(getResources().getColor(R.color.white));
        selectedDate4.setBackgroundColor(getResources().getColor(R.color.white));
        selectedDate5.setBackgroundColor(getResources().getColor(R.color.white));
    }


    /**
     * 自定义的RadioGroup监听器.
     */
    class MyRadioGroupOnCheckedChangedListener implements RadioGroup.OnCheckedChangeListener {


        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only logs the checked id; dataRB5 has no case, so checking it produces no log.
            if (group == radioGroup0) {

                switch (checkedId) {
                    case R.id.dataRB1:
                        LogUtil.verbose(TAG, "dataRB1");
                        break;
                    case R.id.dataRB2:
                        LogUtil.verbose(TAG, "dataRB2");
                        break;
                    case R.id.dataRB3:
                        LogUtil.verbose(TAG, "dataRB3");
                        break;
                    case R.id.dataRB4:
                        LogUtil.verbose(TAG, "dataRB4");
                        break;
                }

            }
        }
    }


}
