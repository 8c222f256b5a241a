/*
 * Shows one row of a customer's consumption history and opens its detail screen on tap.
 * bindConsume copies date, amount and detail into text views and stores the record and its id.
 * onClick later serializes the record to JSON in a Bundle for the detail activity. bindConsume
 * must run before the row is clicked, since onClick reads the stored record.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.finance.CustomerConsumeDetailActivity;
import com.dalvavio.business.activity.finance.OnlineCourseCardConsumeDetailActivity;
import com.dalvavio.business.bean.CustomerConsumeCategory;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;

import io.swagger.client.model.ConsumeSummary;

public class CustomerConsumeRecorderView extends FrameLayout implements View.OnClickListener {
    private TextView timeText;
    private TextView operatorText;
    private TextView detailText;
    private TextView amountText;
    private ConsumeSummary consume;
    /**
     * Id handed on to the detail screen. It is only stored here and sent along on click.
     */
    private int consumeId;

    public CustomerConsumeRecorderView(@NonNull Context context) {
        this(context, null);
    }

    public CustomerConsumeRecorderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerConsumeRecorderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated with attachToRoot true, so the layout's views become children of this frame and
        // can be found directly.
        LayoutInflater.from(getContext()).inflate(R.layout.item_customer_consume, this, true);
        timeText = (TextView) findViewById(R.id.tv_recording_time);
        operatorText = (TextView) findViewById(R.id.operator);
        detailText = (TextView) findViewById(R.id.tv_detail);
        amountText = (TextView) findViewById(R.id.tv_amount);
        setOnClickListener(this);
    }

    public void bindConsume(ConsumeSummary consume, int consumeId) {
        this.consume = consume;
        this.consumeId = consumeId;
        timeText.setText(consume.getDate());
        amountText.setText(consume.getAmount());
        detailText.setText(consume.getDetail());
        // Online orders and online card purchases show no operator. Offline card consumption and
        // every other category show the record's operator.
        if (isOnlineCategory(consume.getCategory())) {
            operatorText.setText("");
        } else if (isOfflineCategory(consume.getCategory())) {
            operatorText.setText(consume.getOperator());
        } else {
            operatorText.setText(consume.getOperator());
        }
    }

    /**
     * Compares from the constant side, so a null category returns false instead of throwing.
     */
    public boolean isOnlineCategory(String category) {
        return CustomerConsumeCategory.ONLINE_ORDER.getCategory().equals(category)
                || CustomerConsumeCategory.ONLINE_RECHARGE_CARD_BUY.getCategory().equals(category)
                || CustomerConsumeCategory.ONLINE_COURSE_CARD_BUY.getCategory().equals(category);
    }

    public boolean isOfflineCategory(String category) {
        return CustomerConsumeCategory.OFFLINE_RECHARGE_CARD_CONSUME.getCategory().equals(category)
                || CustomerConsumeCategory.OFFLINE_COURSE_CARD_CONSUME.getCategory().equals(category);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The detail screen receives the whole record as JSON under "data" and the id under "id".
        bundle.putString("data", JsonUtils.toJson(consume));
        bundle.putInt("id", consumeId);
        String category = consume.getCategory();
        // Only the online group purchase category opens the course card detail screen. All other
        // categories, including null, open the general consume detail screen.
        if (CustomerConsumeCategory.ONLINE_GROUP_PURCHASE_CUSTOMER.getCategory().equals(category)) {
            ActivityNavigator.startActivity(getContext(), OnlineCourseCardConsumeDetailActivity.class, bundle);
        } else {
            ActivityNavigator.startActivity(getContext(), CustomerConsumeDetailActivity.class, bundle);
        }
    }
}
