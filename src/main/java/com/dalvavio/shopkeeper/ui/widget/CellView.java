/*
 * A schedule grid cell: a TextView held at a fixed aspect ratio that shows a ScheduleCellItem's
 * time range. It colours itself from the item's status, its selected flag, whether the slot's
 * start time has passed, and whether the host is ScheduleManageActivity. bind stores the item and
 * day in fields and applies the styling in one pass. The public item field lets callers read back
 * which item a cell shows.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.ScheduleCellItem;
import com.dalvavio.shopkeeper.ui.activity.schedule.ScheduleManageActivity;
import com.dalvavio.support.utils.DateUtils;

public class CellView extends TextView {
    public ScheduleCellItem item;

    public CellView(Context context) {
        super(context);
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A second measure pass forces the height to exactly the measured width divided by 1.81.
        // For example, a width of 181 px gives a height of 100 px; the int cast drops any
        // fraction.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() / 1.81), MeasureSpec.EXACTLY));
    }

    private String date;

    public void bind(ScheduleCellItem item, String day) {
        this.item = item;
        this.date = day;
        // The time range is set first. A header cell (status -2) later overwrites it with a
        // select-all or cancel label.
        setText(item.timeRange);
        try {
            long currTime = 0;
            long startTime = 0;
            // Both times stay 0 when the item has no start time, so currTime > startTime is false
            // and the slot is never treated as past. Otherwise the start is parsed from the day
            // plus the start time in yyyy-MM-dd HH:mm form and compared in epoch milliseconds with
            // DateUtils' current date.
            if (!TextUtils.isEmpty(item.startTime)) {
                //获取当前时间
                currTime = DateUtils.getCurrentDate().getTime();
                //获取选择时间
                startTime = DateUtils.parse(day + " " + item.startTime, "yyyy-MM-dd HH:mm").getTime();
            }
            int status = item.getStatus();// 0下班 -3占位 -2表头 2已预约
            if (status == 0) {
                setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_time_off_work));
                setTextColor(Color.parseColor("#999999"));
            } else if (status == -3) {
                setBackgroundColor(Color.parseColor("#eeeeee"));
            } else if (status == 2) {
                //已预约
                if (currTime > startTime) {
                    // A booked slot whose start has passed turns grey like an off-work slot. One
                    // still ahead keeps the appointed background and text colour.
                    setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_time_off_work));
                    setTextColor(Color.parseColor("#999999"));
                } else {
                    setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_appointed));
                    setTextColor(Color.parseColor("#c3a373"));
                }
            } else if (status == 1) {
                // Status 1 has no past-time check. Selected shows the normal cell background;
                // unselected shows the off-work grey.
                if (item.selected) {
                    setTextColor(Color.parseColor("#333333"));
                    setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_view_bg));
                } else {
                    setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_time_off_work));
                    setTextColor(Color.parseColor("#999999"));
                }
            } else if (status == -2) {
                // In the header row, the selected flag switches the label between 取消全选 and 全选,
                // each with its own background.
                setTextColor(Color.parseColor("#222222"));
                if (item.selected) {
                    setText("取消全选");
                    setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {
                    setText("全选");
                    setBackgroundColor(getResources().getColor(android.R.color.white));
                }
            } else {
                //当前时间已过期
                if (currTime > startTime) {
                    // Any status other than 0, -3, 2, 1 and -2 is greyed once its start time has
                    // passed.
                    setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_time_off_work));
                    setTextColor(Color.parseColor("#999999"));
                } else {
                    if (item.selected) {
                        // A selected open slot is greyed like off-work inside
                        // ScheduleManageActivity. Under any other host context it shows the chosen
                        // background with white text.
                        if (getContext() instanceof ScheduleManageActivity) {
                            //排班管理
                            setTextColor(Color.parseColor("#999999"));
                            setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_time_off_work));
                        } else {
                            setTextColor(Color.parseColor("#ffffff"));
                            setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_schdule_choose));
                        }

                    } else {
                        setTextColor(Color.parseColor("#333333"));
                        setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_view_bg));
                    }
                }

            }
        } catch (Exception e) {

        }
    }
}
