/*
 * Month calendar view. set() parses a yyyy-MM-dd date, shows the month title and installs a fresh
 * CalendarAdapter whose cells can be customised through hooks that subclasses override: cell
 * layout, cell text span and click interception. The adapter highlights the date passed to set()
 * as the current day and shows counts from dateCounts in each cell. When expireGrey is on, it also
 * greys out and disables days before today. After each layout the first and last date keys are
 * reported to eventListener, and on detach the adapter's lunar cache is cleared. set() must run
 * before the first layout, because onLayout reads the adapter's keys.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalendarLayoutView extends LinearLayout implements View.OnClickListener {
	private GridView gridView;
	private String title;
	private TextView monthTitle;
	protected CalendarAdapter adapter;

	@Override
	public void onClick(View v) {

	}

	public String date;
	/**
	 * Maps a date key, in the adapter's key format, to a number shown in that day's cell. Days
	 * with no entry have that view hidden.
	 */
	public HashMap<String,Integer>dateCounts=new HashMap<String,Integer>(){
		@Override
		public  void putAll(Map map) {
			super.putAll(map);
		}
	};

	public CalendarLayoutView(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
	}

	public CalendarLayoutView(Context paramContext) {
		super(paramContext);
	}

	public CalendarLayoutView(Context context, AttributeSet paramAttributeSet, int paramInt) {
		super(context, paramAttributeSet, paramInt);
	}

	private SimpleDateFormat dateFormat;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (isInEditMode()) {
			return;
		}
		findViewById(R.id.prevMonth).setOnClickListener(this);
		findViewById(R.id.nextMonth).setOnClickListener(this);
		monthTitle = ((TextView) findViewById(R.id.currentMonth));
		gridView = ((GridView) findViewById(R.id.gridview));
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		minDate = null;
	}

	/**
	 * If the first pass measured this view taller than its children's stacked heights, it is
	 * measured again at exactly that sum. For example, a 900-pixel result with children of 100 and
	 * 600 pixels becomes 700.
	 */
	@Override
	protected void onMeasure(int paramInt1, int paramInt2) {
		super.onMeasure(paramInt1, paramInt2);
		int h = getMeasuredHeight();
		int count=getChildCount();
		int height=0;
		for(int i=0;i<count;i++){
			height+=getChildAt(i).getMeasuredHeight();
		}
		if(h>height){
			super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	/**
	 * Expects at least three dash-separated numeric parts; fewer parts or non-numeric parts throw.
	 * Each call builds and installs a new adapter.
	 */
	public void set(String date) {
		this.date=date;
		String[] ts = date.split("-");
		title = getResources().getString(R.string.calendar_title, ts[0],ts[1]);
		monthTitle = ((TextView) findViewById(R.id.currentMonth));
		// Posting defers setting the title until the text view's queue runs it.
		monthTitle.post(new Runnable() {
			@Override
			public void run() {
				monthTitle.setText(Html.fromHtml(title));
			}
		});

		int year=Integer.parseInt(ts[0]);
		int month=Integer.parseInt(ts[1]);
		int day=Integer.parseInt(ts[2]);
		adapter = new CalendarAdapter(getContext(), getResources(),0,0,year,month,day){
			@Override
			protected void interceptCellClick(TextView cell) {
				if(!CalendarLayoutView.this.interceptCellClick(cell)){
					super.interceptCellClick(cell);
				}
			}

			@Override
			protected boolean isToday(int position) {
				String dateKey=dateKeys[position];
				boolean b=(dateFilter!=null) ? dateFilter.accept(dateKey) : true;
				return (b&&CalendarLayoutView.this.date.equals(dateKey));
			}

			@Override
			protected void onBindText(TextView item, int position, String dateKey) {
				super.onBindText(item, position, dateKey);
				Integer count=dateCounts.get(dateKey);
				if(count!=null) {
					item.setVisibility(View.VISIBLE);
					item.setText(count + "");
				}else{
					item.setVisibility(View.GONE);
				}
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View item=super.getView(position, convertView, parent);
				if(expireGrey) {
					TextView mTextView = (TextView) item.findViewById(R.id.tvtext);
					if (null != mTextView) {
						try {
							// Reads the date key the adapter stored under the data tag. A parse
							// failure is printed and the cell keeps its normal colour.
							Date itemDate = dateFormat.parse((String) item.getTag(R.id.data));
							// Today's date is parsed once and cached in minDate, so later cells
							// compare against the same value.
							if (minDate == null) {
								minDate = dateFormat.parse(DateUtils.formatNow("yyyy-MM-dd"));
							}
							if (itemDate.before(minDate)) {
								mTextView.setTextColor(Color.GRAY);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return item;
			}

			@Override
			public boolean isEnabled(int position) {
				boolean enable=true;
				if(expireGrey) {
					try {
						Date itemDate = dateFormat.parse(dateKeys[position]);
						if (minDate  == null) {
							minDate = dateFormat.parse(DateUtils.formatNow("yyyy-MM-dd"));
						}
						if (itemDate.before(minDate)) {
							enable=false;
						}
					} catch (Exception e) {
						return enable;
					}
				}else{
					return super.isEnabled(position);
				}
				return enable;
			}

			@Override
			protected void bindDayText(int position, TextView item, String day, String lunar, boolean isHoliday) {
				String dateKey=dateKeys[position];
				// A non-null span from the subclass replaces the default day and lunar text
				// entirely.
				SpannableString span=buildCellSpan(position,day,lunar,dateKey,isHoliday,isToday(position));
				if(span!=null){
					item.setText(span);
				}else{
					super.bindDayText(position, item, day, lunar, isHoliday);
				}
			}

			@Override
			protected int getLayoutResId() {
				// Zero means no custom layout, so the adapter's own layout is used.
				int layoutId=getCellLayout();
				return layoutId!=0 ? layoutId : super.getLayoutResId();
			}
		};
		gridView.setAdapter(adapter);

	}

	/**
	 * Subclass hooks: returning 0, null or false keeps the adapter's default behaviour.
	 */
	protected int getCellLayout() {
		return 0;
	}

	protected SpannableString buildCellSpan(int position, String day, String lunar, String dateKey, boolean isHoliday,boolean isToday) {
		return null;
	}

	protected boolean interceptCellClick(TextView cell) {
		return false;
	}

	/**
	 * Optional test on a date key. When set, a key it rejects is never shown as today.
	 */
	public DateFilter dateFilter;
	private Date minDate;
	private boolean expireGrey = false;

	public void setExpireGrey(boolean expireGrey) {
		this.expireGrey = expireGrey;
	}

    public DataCallback eventListener;



	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs on every layout pass, so the listener may be told the same range many times. The
		// adapter must exist and hold at least one key.
		String start=adapter.dateKeys[0];
		String end=adapter.dateKeys[adapter.getCount()-1];
		if(eventListener!=null){
			eventListener.onResult2("onLayout",new String[]{start,end});
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LunarCalendar.clearCache(adapter.lunarCache);
	}

	public interface DateFilter{
		boolean accept(String date);
    }

}
