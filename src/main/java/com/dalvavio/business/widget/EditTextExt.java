/*
 * Keeps an AppCompatEditText from growing wider than 70% of the screen by measuring normally, then
 * re-measuring at that cap when the result is too wide.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.dalvavio.support.utils.DensityUtils;

public class EditTextExt extends AppCompatEditText {
    private int maxWidth;

    public EditTextExt(Context context) {
        super(context);
    }

    public EditTextExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cap is computed after inflation. For a 1080 px wide screen it is 756 px.
        maxWidth = (int) (DensityUtils.getScreenWidth(getContext()) * 0.7f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() > maxWidth) {
            // Re-measures with an exact width equal to the cap and keeps the original height spec.
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
