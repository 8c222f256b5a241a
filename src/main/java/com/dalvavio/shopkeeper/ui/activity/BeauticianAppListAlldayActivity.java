/*
 * Reuses the today list and changes only the title and the query's end date.
 */
package com.dalvavio.shopkeeper.ui.activity;

import com.dalvavio.support.utils.AppointmentTimeUtil;

/**
 * 某位美容师的全部预约: 与今日预约相同的列表, 查询今天起 30 天内的预约
 * (与门店全部预约页的日期范围一致).
 */
public class BeauticianAppListAlldayActivity extends BeauticianAppListTodayActivity {

    private static final int NUM_OF_DAYS = 30;

    @Override
    protected String getTitleText() {
        return "全部预约";
    }

    @Override
    protected String getEndDate() {
        // Offset 0 is today, so NUM_OF_DAYS - 1 = 29 makes the range end on the 30th day counted
        // from today.
        return AppointmentTimeUtil.getAppointmentTime(NUM_OF_DAYS - 1).getAppointmentTime();
    }
}
