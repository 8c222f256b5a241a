/*
 * Shows a dialog with year and month wheels for choosing a month. The year runs from 2000 to the
 * current year, and the wheels start from the public date field, which defaults to today. Done
 * sends the choice as a zero-padded yyyy-MM string to pickerListener under the key "date_picker",
 * then closes the dialog.
 */
package com.dalvavio.business.fragment.account;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

/**
 * Description:年月滑动
 */
public class DatePickerFragment extends DialogFragment {

    private TextView titleView;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private int minYear = 2000;
    private int maxYear;
    /**
     * Set by the caller before showing the dialog; the year is read from its first dash-separated
     * part and the month from its second.
     */
    public String date;
    public DataCallback pickerListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.activity_account_date_picker, null);
        titleView = ViewHelper.findView(root, R.id.date_picker_title);

        ViewHelper.findView(root, R.id.done_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = yearPicker.getValue();
                int month = monthPicker.getValue();
                if (pickerListener != null) {
                    // Pads single-digit months, so 3 becomes "03" and 11 stays "11".
                    String date = year + "-" + (month > 9 ? month : "0" + month);
                    pickerListener.onResult2("date_picker", date);
                }
                dismiss();
            }
        });

        yearPicker = ViewHelper.findView(root, R.id.year_rv);
        monthPicker = ViewHelper.findView(root, R.id.month_rv);
        if(TextUtils.isEmpty(date)) {
            date = DateUtils.formatNow("yyyy-MM-dd");
        }

        // Removes a trailing dash and two digits, so a yyyy-MM-dd value is shown as year and
        // month.
        String title = date.replaceAll("-\\d{2}$", "");
        titleView.setText(title);

        String s = DateUtils.getYear(DateUtils.now());
        maxYear = NumberUtils.parseInt(s);
        // The maximum is set before the minimum, and the year wheel stops at the current year.
        yearPicker.setMaxValue(maxYear);
        yearPicker.setMinValue(minYear);
        if(TextUtils.isEmpty(date)) {
            yearPicker.setValue(maxYear);
        } else {
            yearPicker.setValue(NumberUtils.parseInt(date.split("-")[0]));
        }

        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        monthPicker.setValue(NumberUtils.parseInt(date.split("-")[1]));
        return root;
    }
}
