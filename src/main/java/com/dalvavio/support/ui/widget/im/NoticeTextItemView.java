/*
 * Shows a plain-text notice: set() writes the formatted message time, an optional title and the
 * detailText attribute into a layout inflated once at construction.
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

public class NoticeTextItemView extends FrameLayout {


    private TextView timeTv;
    private TextView textTv;
    private TextView titleTv;

    public NoticeTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public NoticeTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NoticeTextItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.adapter_chat_notice_text, this);
        timeTv = ViewHelper.findView(view, R.id.time_tv);
        textTv = ViewHelper.findView(view, R.id.text_tv);
        titleTv = ViewHelper.findView(view, R.id.tv_title);
    }

    public void set(EMMessage message) {
        try {
            long time = message.getMsgTime();

            timeTv.setText(StringUtils.formatTime(time));

            String title = MessageAttributes.getString(message, "title");
            String content = MessageAttributes.getString(message, "detailText");

            // An empty or missing title hides the title view. Its old text is left in place and is
            // only replaced when a later message has a title.
            if(TextUtils.isEmpty(title)) {
                titleTv.setVisibility(GONE);
            } else {
                titleTv.setVisibility(VISIBLE);
                titleTv.setText(title);
            }

            // Unlike the title, the body view is never hidden, so an empty detailText leaves a
            // blank text area.
            textTv.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
