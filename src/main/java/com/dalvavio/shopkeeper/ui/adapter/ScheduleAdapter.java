/*
 * Lists fixed half-hour schedule slots and binds each slot's cell view against a date string.
 * loadTimeSlots fills the items with 28 slots, from 09:00-09:30 through 22:30-23:00, and the
 * constructor calls it so a new adapter starts full. bindView passes each slot and the date string
 * to CellView.bind.
 */
package com.dalvavio.shopkeeper.ui.adapter;

import android.view.View;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.ScheduleCellItem;
import com.dalvavio.shopkeeper.ui.widget.CellView;
import com.dalvavio.support.ui.MnjBaseAdapter;
import com.dalvavio.support.utils.DateUtils;

import java.util.ArrayList;

public class ScheduleAdapter extends MnjBaseAdapter<ScheduleCellItem> {

	public ScheduleAdapter() {
		super(new ArrayList<ScheduleCellItem>(), R.layout.adapter_schedule_item);
		loadTimeSlots();
	}

	/**
	 * Calls clear() first, so reloading does not add the 28 slots again.
	 */
	public void loadTimeSlots(){
		clear();
		items.add(new ScheduleCellItem("09:00-09:30"));
		items.add(new ScheduleCellItem("09:30-10:00"));
		items.add(new ScheduleCellItem("10:00-10:30"));
		items.add(new ScheduleCellItem("10:30-11:00"));
		items.add(new ScheduleCellItem("11:00-11:30"));
		items.add(new ScheduleCellItem("11:30-12:00"));
		items.add(new ScheduleCellItem("12:00-12:30"));
		items.add(new ScheduleCellItem("12:30-13:00"));
		items.add(new ScheduleCellItem("13:00-13:30"));
		items.add(new ScheduleCellItem("13:30-14:00"));
		items.add(new ScheduleCellItem("14:00-14:30"));
		items.add(new ScheduleCellItem("14:30-15:00"));
		items.add(new ScheduleCellItem("15:00-15:30"));
		items.add(new ScheduleCellItem("15:30-16:00"));
		items.add(new ScheduleCellItem("16:00-16:30"));
		items.add(new ScheduleCellItem("16:30-17:00"));
		items.add(new ScheduleCellItem("17:00-17:30"));
		items.add(new ScheduleCellItem("17:30-18:00"));
		items.add(new ScheduleCellItem("18:00-18:30"));
		items.add(new ScheduleCellItem("18:30-19:00"));
		items.add(new ScheduleCellItem("19:00-19:30"));
		items.add(new ScheduleCellItem("19:30-20:00"));
		items.add(new ScheduleCellItem("20:00-20:30"));
		items.add(new ScheduleCellItem("20:30-21:00"));
		items.add(new ScheduleCellItem("21:00-21:30"));
		items.add(new ScheduleCellItem("21:30-22:00"));
		items.add(new ScheduleCellItem("22:00-22:30"));
		items.add(new ScheduleCellItem("22:30-23:00"));
	}

	/**
	 * The cell is bound with the item looked up by position, and the view must be a CellView
	 * because it is cast without a check.
	 */
	@Override
	public void bindView(View view, ScheduleCellItem item, int position) {
		ScheduleCellItem data = getItem(position);
		((CellView) view).bind(data, getTodayDate());
	}

	/**
	 * Returns DateUtils.format with the pattern yyyy-MM-dd. It is called once for each bound cell.
	 */
	public String getTodayDate() {
		return DateUtils.format("yyyy-MM-dd");
	}
}
