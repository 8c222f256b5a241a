/*
 * A date field row. Tapping the value or the arrow opens a date picker set to the field's current
 * date, or to today when that is missing or not in date format. startTime and endTime, when set,
 * bound the choice. The chosen date is written into the field, and the row then shows the field's
 * description, or the value when there is no description.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.widget.picker.DateSetListener;
import com.dalvavio.support.widget.picker.DateTimePicker;

import java.util.Date;

/**
 * 类描述：日期选择项，点击弹出日期选择框
 */

public class ItemDateView extends ItemInputView implements ValueSetter<InputField>{

    private View nextIcon;
    /**
     * Epoch milliseconds, each optional, turned into the picker's minimum and maximum dates; null
     * leaves that side open.
     */
    public Long startTime;
    public Long endTime;

    public ItemDateView(Context context) {
        super(context);
    }

    public ItemDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(){
        super.initViews();
        nextIcon = findViewById(R.id.next_iv);
        nextIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the value's click listener, so the arrow and the value share one
                // path.
                valueView.performClick();
            }
        });

        // The inherited text watcher is detached because the value is set only through the picker.
        valueView.removeTextChangedListener(textWatcher);
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Any failure is caught and printed, including a context that is not a
                // FragmentActivity or a date that does not split into three "-" parts, so the tap
                // then does nothing.
                try {
                    String date = DateUtils.formatNow("yyyy-MM-dd");
                    String dateRet = item.getValue();
                    //变量年月 保存上次日期
                    if (!TextUtils.isEmpty(dateRet) && DateUtil.isDateFormat(dateRet)) {
                        date = dateRet;
                    }
                    String[] fil = date.split("-");
                    int year = NumberUtils.parseInt(fil[0]);
                    int month = NumberUtils.parseInt(fil[1]);
                    int day = NumberUtils.parseInt(fil[2]);
                    //通过activity
                    FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                    DateTimePicker.Builder dialog = new DateTimePicker.Builder(fragmentManager).setType(1).setListener(new DateSetListener(1) {
                        @Override
                        protected void onDateSet(String date, String dateStr) {
                            // After the value is stored, the row shows the description when one is
                            // non-empty, so the picked date shows only when there is no
                            // description.
                            item.setValue((Object) date);
                            String desc = item.getDescription();
                            String value = TextUtils.isEmpty(desc) ? item.getValue() : desc;
                            valueView.setText(value);
                        }
                    });

                    // Month and day are zero-padded back to two digits before parsing. Example: a
                    // month of 7 and a day of 9 become "07" and "09".
                    dialog.setInitialDate(DateUtils.parse(year + "-" + (month < 10 ? "0" + month : month ) + "-" + (day < 10 ? "0" + day : day), "yyyy-MM-dd"));
                    //添加暂存 字段 储存日期
                    if (startTime != null) {
                        dialog.setMinDate(new Date(startTime));
                    }
                    if (endTime != null) {
                        dialog.setMaxDate(new Date(endTime));
                    }
                    dialog.set24Hour(true).build().show();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void set(InputField detail){
        super.set(detail);
        // The arrow shows only for editable fields; GONE lets the value take its space.
        if (detail.isTrimmed()){
            nextIcon.setVisibility(View.VISIBLE);
        } else {
            nextIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
           return R.layout.item_component_date;
    }

}
