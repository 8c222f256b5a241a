/*
 * Shows a structured notice message as a title, a time and up to four key/value pairs. initViews()
 * binds the inflated layout once, and set() reads the pairs, the length count and pic1 from the
 * message attributes. It then shows or hides each row so empty rows take no space. The rows are
 * named one lower than their keys: row1 holds key2/value2, row2 holds key3/value3 and row3 holds
 * key4/value4, while key1/value1 sit in picRow.
 */
package com.dalvavio.support.ui.widget.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.dalvavio.support.R;
import com.dalvavio.support.utils.MessageAttributes;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;

public class NoticeItemView extends FrameLayout {


    private TextView timeTv;
    private TextView titleTv;
    private TextView key1Tv;
    private TextView value1Tv;
    private TextView key2Tv;
    private TextView value2Tv;
    private TextView key3Tv;
    private TextView value3Tv;
    private TextView key4Tv;
    private TextView value4Tv;
    private View row1;
    private View row2;
    private View row3;
    private View detailView;
    private View picRow;

    public NoticeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public NoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NoticeItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.adapter_chat_notice, this);
        timeTv = ViewHelper.findView(view, R.id.time_tv);
        titleTv = ViewHelper.findView(view, R.id.title);

        picRow = ViewHelper.findView(view, R.id.pic1_ll);

        key1Tv = ViewHelper.findView(view, R.id.key1);
        value1Tv = ViewHelper.findView(view, R.id.value1);

        detailView = ViewHelper.findView(view, R.id.detail_rl);

        row1 = ViewHelper.findView(view, R.id.ll1);
        key2Tv = ViewHelper.findView(view, R.id.key2);
        value2Tv = ViewHelper.findView(view, R.id.value2);

        row2 = ViewHelper.findView(view, R.id.ll2);
        key3Tv = ViewHelper.findView(view, R.id.key3);
        value3Tv = ViewHelper.findView(view, R.id.value3);

        row3 = ViewHelper.findView(view, R.id.ll3);
        key4Tv = ViewHelper.findView(view, R.id.key4);
        value4Tv = ViewHelper.findView(view, R.id.value4);

    }

    public void set(EMMessage message) {
        try {
            long time = message.getMsgTime();
            int length = MessageAttributes.getInt(message, "length");

            // A length of 0 or 1 hides the detail block, and 2 or more shows it. The pair rows
            // below are toggled on their own content, apart from this count.
            if( length <= 1) {
                detailView.setVisibility(GONE);
            } else {
                detailView.setVisibility(VISIBLE);
            }

            String title = MessageAttributes.getString(message, "title");

            String pic1 = MessageAttributes.getString(message, "pic1");

            String key1 = MessageAttributes.getString(message, "key1");
            String value1 = MessageAttributes.getString(message, "value1");

            String key2 = MessageAttributes.getString(message, "key2");
            String value2 = MessageAttributes.getString(message, "value2");

            String key3 = MessageAttributes.getString(message, "key3");
            String value3 = MessageAttributes.getString(message, "value3");

            String key4 = MessageAttributes.getString(message, "key4");
            String value4 = MessageAttributes.getString(message, "value4");

            timeTv.setText(StringUtils.formatTime(time));

            titleTv.setText(title);


            // picRow stays visible if any one of pic1, key1 or key2 has text. pic1 only affects
            // visibility here and is not drawn.
            if(StringUtils.isNullOrEmpty(pic1) && StringUtils.isNullOrEmpty(key1) && StringUtils.isNullOrEmpty(key2)) {
                picRow.setVisibility(GONE);
            } else {
                picRow.setVisibility(VISIBLE);
            }

            key1Tv.setText(key1);
            value1Tv.setText(value1);

            // A row is hidden only when both its key and its value are empty, so a key with no
            // value still shows.
            if(TextUtils.isEmpty(key2) && TextUtils.isEmpty(value2)) {
                row1.setVisibility(GONE);
            }else {
                row1.setVisibility(VISIBLE);
            }

            key2Tv.setText(key2);
            // value2 is forced to a non-null string so replaceAll can run. It then drops every "
            // null" piece, so "Building 3 null" becomes "Building 3".
            if(TextUtils.isEmpty(value2)) value2 = "";
            value2Tv.setText(value2.replaceAll(" null", ""));


            if(TextUtils.isEmpty(key3) && TextUtils.isEmpty(value3)) {
                row2.setVisibility(GONE);
            }else {
                row2.setVisibility(VISIBLE);
            }
            // Text is written even on hidden rows, so each row always holds this message's values
            // if it becomes visible.
            key3Tv.setText(key3);
            value3Tv.setText(value3);

            if(TextUtils.isEmpty(key4) && TextUtils.isEmpty(value4)) {
                row3.setVisibility(GONE);
            }else {
                row3.setVisibility(VISIBLE);
            }
            key4Tv.setText(key4);
            value4Tv.setText(value4);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
