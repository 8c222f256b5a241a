/*
 * Grows this RelativeLayout's height when the comment text inside it would spill past the space
 * reserved in a 68 dp header. onFinishInflate caches the header height and the comment TextView.
 * onMeasure then pre-measures that TextView at half the screen width less 33 dp and, if the text
 * is too tall, enlarges the height passed on to the normal RelativeLayout measure.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ViewHelper;

public class AccountRelativeLayout extends RelativeLayout {

    private int headerHeight;
    private TextView commentView;


    public AccountRelativeLayout(Context context) {
        super(context);
    }

    public AccountRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerHeight = DensityUtils.dpToPx(getContext(), 68);
        // Must resolve, because onMeasure measures this view on every pass.
        commentView = (TextView) ViewHelper.findView(this, R.id.comment_tv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desireCommentHeight = DensityUtils.dpToPx(getContext(), 31);
        int widthSpec = View.MeasureSpec.makeMeasureSpec((DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 33)) / 2, View.MeasureSpec.AT_MOST);
        // An UNSPECIFIED height lets the TextView report its full wrapped height, however many
        // lines it needs.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        commentView.measure(widthSpec, heightSpec);
        int actualCommentHeight = commentView.getMeasuredHeight();
        // This is the gap left above and below a 31 dp comment centred in the 68 dp header. At
        // density 2 that is (136 - 62) / 2 = 37 px.
        int heightPadding = (headerHeight - desireCommentHeight) / 2;
        int overflowHeigth = actualCommentHeight - heightPadding;
        if (overflowHeigth > 0) {
            int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Example at density 2: an 80 px comment overflows by 43 px, so the incoming size
            // grows by 86 px and becomes EXACTLY. An UNSPECIFIED incoming spec with size 0 yields
            // just the 86 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight + overflowHeigth * 2, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
