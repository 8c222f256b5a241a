/*
 * Shows a chat message that carries an activity. A fixed layout is inflated once at construction,
 * and set() fills the time, title and comment text from the message and loads a thumbnail sized to
 * the image view. Each call to set() rewrites every field, so one instance can be reused for
 * another message.
 */
package com.dalvavio.support.ui.widget.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.dalvavio.support.R;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.MessageAttributes;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;

public class ActivityItemView extends FrameLayout {


    private TextView timeTv;
    private TextView titleTv;
    private ImageView imageView;
    private TextView commentTv;

    public ActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ActivityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public ActivityItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.adapter_chat_activity, this);
        timeTv = ViewHelper.findView(view, R.id.time_tv);
        titleTv = ViewHelper.findView(view, R.id.activityTitle_tv);
        imageView = ViewHelper.findView(view, R.id.activityImg);
        commentTv = ViewHelper.findView(view, R.id.comment_tv);
    }

    /**
     * Reads the activityTitle, activityImg and comment attributes through MessageAttributes. Any
     * exception on the way is printed and swallowed, so the fields set before it show the new
     * message while later ones keep the old one.
     */
    public void set(EMMessage message) {
        try {
            String title = MessageAttributes.getString(message, "activityTitle");
            String img = MessageAttributes.getString(message, "activityImg");
            String comment = MessageAttributes.getString(message, "comment");
            long time = message.getMsgTime();
            timeTv.setText(StringUtils.formatTime(time));
            titleTv.setText(title);

            // The thumbnail URL needs the image view's measured size, so a view not yet laid out
            // is measured here with the screen size as an upper bound on both sides.
            if (getMeasuredWidth() == 0) {
                int widthMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth(getContext()), MeasureSpec.AT_MOST);
                int heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtils.getScreenHeight(getContext()), MeasureSpec.AT_MOST);
                measure(widthMeasureSpec, heightMeasureSpec);
            }

            String imageUrl = ImageUrlUtils.buildThumbnailUrl(img, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            PicassoManager.from(getContext()).load(imageUrl).placeholder(R.color.place_img_color).error(R.color.place_img_color).skipMemoryCache().tag(getContext()).into(imageView);
            commentTv.setText(comment);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
