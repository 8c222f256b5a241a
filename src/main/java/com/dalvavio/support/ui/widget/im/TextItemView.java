/*
 * Shows an ordinary chat message: set() keeps the message, writes its time, renders the body text
 * that EaseCommonUtils produces for it and shows an optional title attribute. Both texts go
 * through Html.fromHtml when they contain a '<' character and are set as plain text otherwise.
 */
package com.dalvavio.support.ui.widget.im;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.dalvavio.support.R;
import com.dalvavio.support.utils.MessageAttributes;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;

public class TextItemView extends FrameLayout {


    private TextView timeTv;
    private TextView textTv;
    private TextView titleTv;
    /**
     * Holds the last message passed to set() for subclasses, and is null until then.
     */
    protected EMMessage message;

    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public TextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TextItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.adapter_chat_text, this);
        timeTv = ViewHelper.findView(view, R.id.time_tv);
        textTv = ViewHelper.findView(view, R.id.text_tv);
        titleTv = ViewHelper.findView(view, R.id.title_tv);
    }

    public void set(EMMessage message) {
        this.message = message;
        try {
            long time = message.getMsgTime();
            timeTv.setText(StringUtils.formatTime(time));

            String content = EaseCommonUtils.getMessageDigest(message, getContext());
            // Any '<' counts as markup, so text like "a < b" is also parsed as HTML, while text
            // whose only markup is entities such as "&amp;" is shown raw.
            if(content.contains("<")) {
                textTv.setText(Html.fromHtml(content));
            } else {
                textTv.setText(content);
            }


            String title = MessageAttributes.getString(message, "title");
            // The title view is hidden when the title attribute is empty or missing, and its
            // previous text then stays unchanged.
            if(TextUtils.isEmpty(title)) {
                titleTv.setVisibility(GONE);
            } else {
                titleTv.setVisibility(VISIBLE);
                if(title.contains("<")) {
                    titleTv.setText(Html.fromHtml(title));
                } else {
                    titleTv.setText(title);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
