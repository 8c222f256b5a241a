/*
 * Header bar that shows a date label and opens a SelectBetweenDateDialog when tapped, passing the
 * picked start and end dates on to its own listener. It does not update the label itself; callers
 * show the result through setDataShow.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.business.R;

public class SelectBetweenDateHeaderView extends FrameLayout {
    private TextView dateText;
    private OnDateSelectListener dateSelectListener;
    private SelectBetweenDateDialog dialog;

    public SelectBetweenDateHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public SelectBetweenDateHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectBetweenDateHeaderView(@NonNull Context context, @Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_consume_analysis, this, true);
        dateText = (TextView) findViewById(R.id.tv_date);
        // 初始化对话框，以及对话框的监听。
        dialog = new SelectBetweenDateDialog(getContext());
        dialog.setOnDateSelectListener(new SelectBetweenDateDialog.OnDateSelectedListener() {
            @Override
            public void onDatesSelected(String startDate, String endDate) {
                // With no listener set the selection is dropped, but the dialog still closes,
                // because this inner listener is always registered with it.
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(startDate, endDate);
                }
            }
        });
        // 点击自身时显示对话框。
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same dialog instance, built once in initView, is shown again on every tap.
                dialog.show();
            }
        });
    }

    /**
     * Only sets the label text; the dialog's pickers keep their own values.
     */
    public void setDataShow(String date) {
        dateText.setText(date);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    public interface OnDateSelectListener {
        void onDateSelected(String startDate, String endDate);
    }
}
