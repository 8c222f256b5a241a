/*
 * Frame layout that measures itself square, using its exact width as its height, except in the
 * layout editor.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareAccountView extends FrameLayout {
    public SquareAccountView(Context context) {
        super(context);
    }

    public SquareAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY width spec is reused; with a wrap or unspecified width, or in the layout
        // editor, both specs are passed through unchanged.
        boolean isWidthSpecExactly =
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;

        boolean isInEditMode = isInEditMode();
        boolean isSquire = !isInEditMode && isWidthSpecExactly;
        boolean canMeasure = isSquire;
        // reuse the width spec as height to keep the view square
        if(canMeasure)
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
