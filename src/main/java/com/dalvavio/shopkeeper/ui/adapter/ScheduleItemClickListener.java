/*
 * Handles a click on one schedule slot: it toggles the slot's scheduleType between day-off (1) and
 * normal (3), recolours the slot's checkbox and asks the adapter to redraw.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.view.View;

import com.dalvavio.shopkeeper.R;

import java.util.Map;

class ScheduleItemClickListener implements View.OnClickListener{
    final int scheduleType;
    final ScheduleGVAdapter adapter;
    final ScheduleGVAdapter.ViewHolder viewHolder;
    final Map currentScheduleItem;

    ScheduleItemClickListener(ScheduleGVAdapter adapter, int scheduleType, ScheduleGVAdapter.ViewHolder viewHolder, Map currentScheduleItem){
        this.adapter = adapter;
        this.scheduleType = scheduleType;
        this.viewHolder = viewHolder;
        this.currentScheduleItem = currentScheduleItem;
    }

    @Override
    public void onClick(View v) {
        // scheduleType is the value captured at construction and is not re-read from the map.
        // Appointments (2) are only recoloured and keep type 2, and only the normal-to-day-off
        // branch refreshes the adapter's counts.
        if(2 == scheduleType){
            viewHolder.hourItem.setBackgroundResource(R.color.moccasin);
        }else if(1 == scheduleType){
            currentScheduleItem.put("scheduleType", 3);
            viewHolder.hourItem.setBackgroundResource(R.color.yellow);
        }else if(3 == scheduleType){
            currentScheduleItem.put("scheduleType", 1);
            viewHolder.hourItem.setBackgroundResource(R.color.text_style_b3b3b3);

            adapter.resetScheduleTypeNum();
        }

        adapter.notifyDataSetChanged();
    }
}
