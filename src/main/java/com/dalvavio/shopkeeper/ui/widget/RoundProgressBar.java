/*
 * A custom view that draws a circular progress ring with a centred percentage. The setters store
 * into volatile fields and call postInvalidate, which is why they may be called off the main
 * thread. onDraw then recomputes every shape from the view size and the screen density.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色圆环上按 progress/max 画出进度弧，中间显示百分比。
 * setProgress 可在非主线程调用。
 */
public class RoundProgressBar extends View {
    private static final int RING_COLOR = Color.parseColor("#EEEEEE");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF5A8C");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * One paint is reused for the ring, the arc and the text, so onDraw resets the style and
     * colour before each shape.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private volatile int max = 100;
    private volatile int progress = 0;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public void setProgress(int progress) {
        // Clamped against the current max, so 150 with max 100 stores 100. Changing max later does
        // not clamp the stored value again.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float ringWidth = 4 * density;
        float size = Math.min(getWidth(), getHeight());
        // The whole ring width is subtracted, so the stroke, which is drawn centred on the circle,
        // stays inside the view.
        float radius = size / 2 - ringWidth;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(RING_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(PROGRESS_COLOR);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 starts at twelve o'clock and the arc runs clockwise, so progress 25 of 100 sweeps 90
        // degrees. A max of 0 or less draws no arc and shows 0%.
        float sweep = max > 0 ? 360f * progress / max : 0;
        canvas.drawArc(oval, -90, sweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TEXT_COLOR);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // Integer division truncates, so 2 of 3 shows 66%.
        int percent = max > 0 ? progress * 100 / max : 0;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Offsetting by half of ascent plus descent centres the text vertically on cy.
        canvas.drawText(percent + "%", cx, cy - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
