/*
 * Backs a grid of thirteen one-hour slots from 9:00 to 22:00, each stored as a map with the keys
 * No, currentTime and scheduleType. The adapter owns that list: resetDataSet refills it with every
 * slot normal, and callers change scheduleType through getDataSet or the click handler, then call
 * updateDataSet to redraw. getView colours each slot by its type and disables slots already past
 * on the current day, which needs offsetDate set through updateOffsetDate first.
 * resetScheduleTypeNum counts how many slots hold each type for the count getters.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.utils.AppointmentTimeUtil;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleGVAdapter extends BaseAdapter {
    private static final String TAG = ScheduleGVAdapter.class.getSimpleName();

    private LayoutInflater layoutInflater;
    private List<Map<String, Object>> scheduleItemsList;
    private Context context;
    private Date todayDate;
    /**
     * The day the grid shows; getView formats it, so updateOffsetDate must set it before the first
     * draw.
     */
    private Date offsetDate;
    private int currentSelected;

    /**
     * Values stored under scheduleType; for the two negative values, getView skips the enabling
     * and colouring.
     */
    public static final int TIME_UNAVAILABLE = 0;
    public static final int TIME_DAY_OFF = 1;
    public static final int TIME_APPOINTMENT = 2;
    public static final int TIME_NORMAL = 3;
    public static final int TIME_SELECT_ALL = -1;
    public static final int TIME_CANCEL_ALL = -2;
    /**
     * Number of slots; resetDataSet and resetScheduleTypeNum both loop this many times, so it must
     * match the length of workHoursStr.
     */
    public final int workHoursPerDay = 13;

    private String[] workHoursStr = new String[]{
            "9:00~10:00", "10:00~11:00", "11:00~12:00", "12:00~13:00", "13:00~14:00",
            "14:00~15:00", "15:00~16:00", "16:00~17:00", "17:00~18:00", "18:00~19:00",
            "19:00~20:00", "20:00~21:00", "21:00~22:00"
    };

    private int unavailableNum = 0;
    private int dayOffNum = 0;
    private int appointmentNum = 0;
    private int normalNum = 0;

    public ScheduleGVAdapter(Context context, Date todayDate){
        this.context = context;
        this.todayDate = todayDate;

        scheduleItemsList = new ArrayList<Map<String, Object>>();
        layoutInflater = LayoutInflater.from(context);

        resetDataSet();
    }

    public void updateOffsetDate(Date todayDate, int currentDates){
        this.offsetDate = AppointmentTimeUtil.getOffsetDate(todayDate, currentDates);
    }

    public void setCurrentSelected(int currentSelected){
        this.currentSelected = currentSelected;
    }

    public List<Map<String, Object>> getDataSet(){
        return scheduleItemsList;
    }

    public void resetDataSet(){
        scheduleItemsList.clear();

        for(int i = 0; i < workHoursPerDay; ++i){
            Map<String, Object> map = new HashMap<>();

            // No holds the slot's starting hour, so index 0 is 9 and index 12 is 21.
            map.put("No", i + 9);
            map.put("currentTime", workHoursStr[i]);
            map.put("scheduleType", TIME_NORMAL);

            scheduleItemsList.add(map);
        }
    }

    public void updateDataSet(){
        notifyDataSetChanged();
    }

    class ViewHolder{
        protected CheckBox hourItem;

        public ViewHolder(CheckBox hourItem){
            this.hourItem = hourItem;
        }
    }

    public int getCount() {
        return scheduleItemsList != null ? scheduleItemsList.size() :  0;
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return scheduleItemsList != null && !scheduleItemsList.isEmpty() ? scheduleItemsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recounts from zero on each call. A type outside 0 to 3, such as the select-all or cancel-all
     * value, is not counted. It reads exactly workHoursPerDay entries, so the list must hold all
     * thirteen.
     */
    public void resetScheduleTypeNum(){
        unavailableNum = dayOffNum = appointmentNum = normalNum = 0;

        for(int i = 0; i < workHoursPerDay; ++i){
            Map<String, Object> currentScheduleItem = scheduleItemsList.get(i);
            int scheduleType = (int) currentScheduleItem.get("scheduleType");

            if(scheduleType == 0){
                ++unavailableNum;
            }else if(scheduleType == 2){
                ++appointmentNum;
            }else if(scheduleType == 1){
                ++dayOffNum;
            }else if(scheduleType == 3){
                ++normalNum;
            }
        }

        LogUtil.verbose(TAG, "unavailableNum: " + unavailableNum);
        LogUtil.verbose(TAG, "dayOffNum: " + dayOffNum);
        LogUtil.verbose(TAG, "appointmentNum: " + appointmentNum);
        LogUtil.verbose(TAG, "normalNum: " + normalNum);
    }

    public int getUnavailableNum(){
        return unavailableNum;
    }

    public int getDayOffNum(){
        return dayOffNum;
    }

    public int getAppointmentNum(){
        return appointmentNum;
    }

    public int getNormalNum(){
        return normalNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        Map<String, Object> currentScheduleItem = scheduleItemsList.get(position);
        int scheduleType = (int) currentScheduleItem.get("scheduleType");

        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.schedule_gv_item, null);
        }

        // A new holder is built on every call, around the checkbox of the inflated or recycled
        // view.
        viewHolder = new ViewHolder((CheckBox) convertView.findViewById(R.id.schedule_gv_item_cb));


        viewHolder.hourItem.setText(String.valueOf(scheduleItemsList.get(position).get("currentTime")));

        if(TIME_SELECT_ALL != scheduleType && TIME_CANCEL_ALL != scheduleType){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String offsetDateStr = sdf.format(offsetDate);
            String todayDateStr = sdf.format(todayDate);

            // Hours already past today cannot be selected
            if(offsetDateStr.equals(todayDateStr) && (position + 9) < DateUtil.getHour()){
                viewHolder.hourItem.setEnabled(false);
            }else{
                viewHolder.hourItem.setEnabled(true);
            }

            // Unavailable slots get grey and fixed text, day-off slots share the grey,
            // appointments are yellow and normal slots white. The background is set on every call
            // because convertView may still carry another slot's colour.
            if(scheduleType == TIME_UNAVAILABLE){
                viewHolder.hourItem.setBackgroundResource(R.color.text_style_888888);
                viewHolder.hourItem.setText("非工作时间");
                scheduleItemsList.get(position).put("scheduleType", TIME_UNAVAILABLE);
            }else if(TIME_APPOINTMENT == scheduleType){
                viewHolder.hourItem.setBackgroundResource(R.color.mnj_style_yellow);
            }else if(TIME_DAY_OFF == scheduleType){
                viewHolder.hourItem.setBackgroundResource(R.color.text_style_888888);
            }else{
                viewHolder.hourItem.setBackgroundResource(R.color.white);
            }
        }

        return convertView;
    }
}
