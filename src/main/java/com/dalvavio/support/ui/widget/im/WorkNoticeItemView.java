/*
 * Shows a work notice card with an optional picture, title, description and a "more" row, and
 * reports taps on the whole card. Both shorter constructors chain to the three-argument one, so
 * initViews() runs exactly once. initViews() binds the views and installs a click listener that
 * passes the latest message given to set() to the onMessageClick hook. set() stores that message
 * first, then fills each part from its attribute and hides the parts whose attribute is empty. The
 * title background depends on whether the picture is visible, so the picture must be handled
 * before the title.
 */
package com.dalvavio.support.ui.widget.im;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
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

public class WorkNoticeItemView extends FrameLayout {


    private TextView timeTv;
    private TextView descriptionTv;
    private TextView titleTv;
    private ImageView imageView;
    private TextView moreTitleTv;
    private ImageView moreUrlImageView;

    public WorkNoticeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public WorkNoticeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public WorkNoticeItemView(@NonNull Context context) {
        this(context, null);
    }

    private View moreRow;

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.adapter_work_notice, this);
        timeTv = ViewHelper.findView(view, R.id.time_tv);
        titleTv = ViewHelper.findView(view, R.id.tv_title);
        descriptionTv = ViewHelper.findView(view, R.id.text_tv);
        imageView = ViewHelper.findView(view, R.id.iv_image);
        moreTitleTv = ViewHelper.findView(view, R.id.tv_more_title);
        moreUrlImageView = ViewHelper.findView(view, R.id.iv_more_url);
        moreRow = ViewHelper.findView(view, R.id.rl_more);

        // The listener reads the message field when tapped, not when installed, so it passes
        // whatever set() stored last, or null before the first set().
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMessageClick(message);
            }
        });
    }

    /**
     * Does nothing here; subclasses override it to act on a tapped card.
     */
    protected void onMessageClick(EMMessage message) {

    }

    private EMMessage message;

    public void set(EMMessage message) {
        this.message = message;
        try {
            long time = message.getMsgTime();

            timeTv.setText(StringUtils.formatTime(time));

            String image = MessageAttributes.getString(message, "picture");
            if(TextUtils.isEmpty(image)) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);

                // An image view not yet laid out has width 0, so it is measured alone with the
                // screen width as an upper bound. A height spec of 0 is UNSPECIFIED mode with size
                // 0, which leaves the height free.
                if(imageView.getMeasuredWidth() == 0) {
                    int widthMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth(getContext()), MeasureSpec.AT_MOST);
                    int heightMeasureSpec = 0;
                    imageView.measure(widthMeasureSpec, heightMeasureSpec);
                }

                // The measured size is used to request a thumbnail of matching size, and fit()
                // then scales the loaded bitmap to the view's bounds.
                String imageUrl = ImageUrlUtils.buildThumbnailUrl(image, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
                PicassoManager.from(getContext()).load(imageUrl)
                        .skipMemoryCache()
                        .fit()
                        .placeholder(R.drawable.ic_work_notice)
                        .error(R.drawable.ic_work_notice)
                        .skipMemoryCache()
                        .tag(getContext())
                        .into(imageView);
            }

            String description = MessageAttributes.getString(message, "description");
            if(TextUtils.isEmpty(description)) {
                descriptionTv.setVisibility(GONE);
            } else {
                descriptionTv.setVisibility(VISIBLE);
                if(description.contains("<")) {
                    descriptionTv.setText(Html.fromHtml(description));
                } else {
                    descriptionTv.setText(description);
                }
            }

            String title = MessageAttributes.getString(message, "title");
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

            // The title takes the work_notice_top_rounder drawable when the picture is hidden and
            // plain white when it is shown. This reads the visibility set above, so it must run
            // after the picture step.
            if(imageView.getVisibility() != VISIBLE) {
                titleTv.setBackgroundResource(R.drawable.work_notice_top_rounder);
            }else {
                titleTv.setBackgroundResource(R.color.white);
            }


            String moreTitle = MessageAttributes.getString(message, "more_title");
            if(TextUtils.isEmpty(moreTitle)) {
                moreTitleTv.setVisibility(GONE);
            } else {
                moreTitleTv.setVisibility(VISIBLE);
                if(moreTitle.contains("<")) {
                    moreTitleTv.setText(Html.fromHtml(moreTitle));
                } else {
                    moreTitleTv.setText(moreTitle);
                }
            }

            String moreUrl = MessageAttributes.getString(message, "more_url");

            // more_url only decides whether moreUrlImageView is shown; the URL itself is not used
            // anywhere else in this view.
            if(TextUtils.isEmpty(moreUrl)) {
                moreUrlImageView.setVisibility(GONE);
            } else {
                moreUrlImageView.setVisibility(VISIBLE);
            }

            // The whole more row stays visible if either more_title or more_url has text, so a URL
            // with no title shows the row with only its icon.
            if(TextUtils.isEmpty(moreTitle) && TextUtils.isEmpty(moreUrl)) {
                moreRow.setVisibility(GONE);
            } else {
                moreRow.setVisibility(VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
