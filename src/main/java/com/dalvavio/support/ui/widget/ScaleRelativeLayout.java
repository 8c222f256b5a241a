/*
 * A RelativeLayout whose height is its width times the scale attribute. The width is the parent's
 * exact width when given, otherwise the screen width minus this view's own left and right layout
 * margins. After each size change it reports itself to the hosting Context when that Context
 * implements DataCallback.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalvavio.support.R;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.utils.DensityUtils;

public class ScaleRelativeLayout extends RelativeLayout {
    /**
     * 0 disables the resizing. Only the code-only constructor keeps it, because XML inflation
     * defaults scale to 1.
     */
    private float scale = 0;

    public ScaleRelativeLayout(Context context) {
        super(context);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImage, defStyle, 0);
        scale = typedArray.getFloat(R.styleable.ScaleImage_scale, 1f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout editor preview is measured normally.
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (scale != 0) {
                int width;
                int height;
                // Example: no exact width on a 1080px screen with 16px margins each side gives
                // width 1048, and scale 0.5 then gives height 524. Margins are subtracted only
                // when the layout params support margins.
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                    width = MeasureSpec.getSize(widthMeasureSpec);
                } else {
                    width = DensityUtils.getScreenWidth(getContext());
                    ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        width = width - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin;
                    }
                }
                height = (int) (width * scale);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sends the tag "onSizeChanged" with this view, so the host can react once the real size
        // is known. A Context that does not implement DataCallback gets no notice.
        if (getContext() instanceof DataCallback)
            ((DataCallback) getContext()).onResult2("onSizeChanged", this);
    }
}
