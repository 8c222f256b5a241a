/*
 * Centered dialog with two SelectDateView pickers for a start and an end date. setDates pre-fills
 * either picker from a hyphen-separated year-month-day string, and confirm delivers both picked
 * dates to the listener only when the start is not after the end. The chained setters return the
 * dialog itself.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import com.dalvavio.business.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.SimpleDialog;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.NumberUtils;

/**
 * 类描述：时间段选择，使用SelectDateView
 */

public class SelectBetweenDateDialog extends SimpleDialog implements View.OnClickListener {
    private SelectDateView startDateView;
    private SelectDateView endDateView;
    private OnDateSelectedListener dateSelectListener;
    /**
     * Kept to show the error toast, which casts it to MnjBaseActivity, so the dialog must be
     * created from such an activity for that path.
     */
    private Context context;

    public SelectBetweenDateDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentLayout(R.layout.dialog_select_between_view);
        setPadding(0, 0);
        setGravity(Gravity.CENTER);
        startDateView = (SelectDateView) findViewById(R.id.sdv_start);
        endDateView = (SelectDateView) findViewById(R.id.sdv_end);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public SelectBetweenDateDialog setDates(String startDate, String endDate) {
        // A string failing DateUtil.isDateFormat leaves that picker unchanged; the parts are
        // passed as read, with the month not shifted to zero-based.
        if (DateUtil.isDateFormat(startDate)) {
            String[] startDateArr = startDate.split("-");
            startDateView.setDate(NumberUtils.parseInt(startDateArr[0]), NumberUtils.parseInt(startDateArr[1]), NumberUtils.parseInt(startDateArr[2]));
        }
        if (DateUtil.isDateFormat(endDate)) {
            String[] endDateArr = endDate.split("-");
            endDateView.setDate(NumberUtils.parseInt(endDateArr[0]), NumberUtils.parseInt(endDateArr[1]), NumberUtils.parseInt(endDateArr[2]));
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // Without a listener the confirm button does nothing and the dialog stays open.
            if (dateSelectListener != null) {
                // Same-day ranges pass; on failure the dialog stays open so the user can correct
                // the dates.
                if (DateUtil.isNotAfter(startDateView.getSelectDate(), endDateView.getSelectDate())) {
                    dateSelectListener.onDatesSelected(startDateView.getSelectDate(), endDateView.getSelectDate());
                    dismiss();
                } else {
                    ((MnjBaseActivity) context).showLongToast("开始日期必须在结束日期之前");
                }
            }
        }
    }

    public SelectBetweenDateDialog setOnDateSelectListener(OnDateSelectedListener listener) {
        this.dateSelectListener = listener;
        return this;
    }

    public interface OnDateSelectedListener {
        void onDatesSelected(String startDate, String endDate);
    }
}
