/*
 * Clips a frame layout to a pill shape and pads its inner text view so the text clears the rounded
 * ends. onFinishInflate finds the text_tv child, onSizeChanged sizes the clip rectangle and
 * margins from the new size, and draw applies the clip. The layout must come from XML with a
 * text_tv child, and its size must be set before the first draw, because both bounds and textView
 * start out null.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvavio.business.R;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ViewHelper;

public class TagFrameLayout extends FrameLayout {

    private RectF bounds;
    private int cornerRadius;
    private View textView;

    public TagFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TagFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        // The radius is cornerRadius / 2, which is half the height, so each end is a half circle.
        // With h = 40 the radius is 20. The integer division makes h = 41 give 20 as well.
        path.addRoundRect(bounds, cornerRadius / 2, cornerRadius / 2, Path.Direction.CW);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The clip is set before super.draw, so children and background are cut to the rounded
        // shape too.
        canvas.clipPath(path);

        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds = new RectF(0, 0, w, h);
        // The full height is stored, and both draw and the margin code halve it.
        cornerRadius = h;
        MarginLayoutParams layoutParams = (MarginLayoutParams) textView.getLayoutParams();
        // Each side margin is the end radius plus 2dp. With h = 40 at density 2, that is 20 + 4 =
        // 24px.
        layoutParams.leftMargin = cornerRadius / 2 + DensityUtils.dipToPx(getContext(), 2.0F);
        layoutParams.rightMargin = layoutParams.leftMargin;

        textView.setLayoutParams(layoutParams);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // This lookup runs once after inflation, and onSizeChanged depends on it having run first.
        textView = ViewHelper.findView(this, R.id.text_tv);
    }
}
