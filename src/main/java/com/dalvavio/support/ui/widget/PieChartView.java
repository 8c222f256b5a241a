/*
 * Draws a ring chart of ServiceSlot scores with a labelled leader line and an optional icon for
 * each slice. setData turns scores into sweep angles in degrees, may shift startAngle, and derives
 * each slice's start and middle angle. onMeasure centres a square of side 2 * radius in the view.
 * onDraw paints nothing until show() sets ready, then draws full pie wedges and covers their
 * centre with a white disc to leave a ring. When rotatable, drags advance startAngle and redraw.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalvavio.support.bean.ServiceSlot;
import com.dalvavio.support.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PieChartView extends View {
    private Paint paint;
    private RectF outerRect;
    private RectF innerRect;
    private float offsetX = 0;
    private float offsetY = 0;
    /**
     * These field initializers run after the View super constructor returns, so getContext() is
     * already set when the dp and sp values are converted to pixels.
     */
    private float radius = DensityUtils.dp2px(getContext(), 81.5f);
    private float ringWidth = DensityUtils.dp2px(getContext(), 49.5f);
    /**
     * Degrees in Canvas convention: 0 points right and angles grow clockwise, so 270 is the top of
     * the circle.
     */
    private float startAngle = 270f;
    /**
     * sweepAngles, arcStarts and labelAngles are parallel to items and are reallocated together by
     * allocArrays on every setData call.
     */
    private float[] sweepAngles;
    private float[] arcStarts;
    private float[] labelAngles;
    private float totalValue;
    /**
     * onDraw reads colors[i] by item position, so this array needs an entry for every item index
     * that has a positive sweep.
     */
    private int[] colors = new int[]{Color.parseColor("#ea4d6e"), Color.parseColor("#4071d9"), Color.BLUE, Color.YELLOW, Color.GRAY, Color.BLACK};
    private List<ServiceSlot> items;
    /**
     * Set only by show(). Until then onDraw returns before drawing anything, even after setData.
     */
    private boolean ready = false;
    private int labelColor = Color.parseColor("#666666");
    private int valueColor = Color.parseColor("#666666");
    private float labelSize = DensityUtils.sp2px(getContext(), 13f);
    private float valueSize = DensityUtils.sp2px(getContext(), 11f);
    private boolean rotatable = false;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void updateRects() {
        // The ring is the band between these two squares. innerRect is inset by ringWidth on each
        // side, so the ring is ringWidth thick and its inner radius is radius - ringWidth.
        outerRect = new RectF(offsetX, offsetY, offsetX + radius * 2, offsetY + radius * 2);
        innerRect = new RectF(offsetX + ringWidth, offsetY + ringWidth, offsetX + radius * 2 - ringWidth, offsetY + radius * 2 - ringWidth);
    }

    /**
     * Example: scores 1, 1, 2 give a total of 4 and sweeps of 90, 90 and 180. Nothing is
     * invalidated here, so call show() afterwards. A null list becomes an empty list with a zero
     * total.
     */
    public PieChartView setData(List<ServiceSlot> items) {
        if (items == null) {
            this.items = new ArrayList<>();
            allocArrays(this.items);
            totalValue = 0;
        } else {
            this.items = items;
            allocArrays(items);
            totalValue = 0;
            for (ServiceSlot item : items) {
                totalValue += item.getScore();
            }
            // With a zero total, arcStarts and labelAngles keep their zeros from allocation, and
            // onDraw takes its grey-ring branch.
            if (totalValue == 0) {
                for (int i = 0; i < items.size(); i++) {
                    sweepAngles[i] = 0;
                }
            } else {
                for (int i = 0; i < items.size(); i++) {
                    sweepAngles[i] = items.get(i).getScore() / totalValue * 360;
                }
                adjustStart();
                computeAngles();
            }
        }
        return this;
    }

    /**
     * Runs i from 0 to length - 3 with a running sum of sweeps. Whenever slices i and i+1 together
     * cover under 90 degrees, it subtracts the running sum from startAngle. Example: sweeps 20,
     * 30, 310 give only i = 0, sum 20, 20 + 30 < 90, so 270 becomes 250. startAngle is not reset
     * first, so each setData call shifts from the previous value. Lists with fewer than three
     * items change nothing.
     */
    private void adjustStart() {
        float sum = 0;
        for (int i = 0; i < sweepAngles.length - 2; i++) {
            sum += sweepAngles[i];
            if (sweepAngles[i] + sweepAngles[i + 1] < 90) {
                startAngle -= sum;
            }
        }
    }

    /**
     * Each start is startAngle plus the sweeps before it, and each label angle is the slice's
     * middle. Example: start 270 with sweeps 90, 90, 180 gives starts 270, 360, 450 and labels
     * 315, 405, 540. onDraw wraps these into 0 to 360.
     */
    private void computeAngles() {
        float sum = 0;
        for (int i = 0; i < sweepAngles.length; i++) {
            // 每个扇形中间
            sum += sweepAngles[i];
            labelAngles[i] = startAngle + sum - sweepAngles[i] / 2;
            arcStarts[i] = startAngle + sum - sweepAngles[i];
        }
    }

    public PieChartView setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public PieChartView setTextColors(int labelColor, int valueColor) {
        this.labelColor = labelColor;
        this.valueColor = valueColor;
        return this;
    }

    public PieChartView setTextSizes(float labelSize, float valueSize) {
        this.labelSize = labelSize;
        this.valueSize = valueSize;
        return this;
    }

    /**
     * Takes effect only when computeAngles next runs, through setData or a drag. Calling it after
     * setData alone leaves the drawn angles unchanged.
     */
    public PieChartView setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    /**
     * radius and ringWidth reach the rectangles only through updateRects, on the next measure or
     * show(). Centring offsets are recomputed only in onMeasure.
     */
    public PieChartView setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public PieChartView setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
        return this;
    }

    public PieChartView setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
        return this;
    }

    private void allocArrays(List<ServiceSlot> items) {
        sweepAngles = new float[items.size()];
        arcStarts = new float[items.size()];
        labelAngles = new float[items.size()];
    }

    /**
     * Measured width, used in onDraw as the right edge that right-half leader lines and labels run
     * to.
     */
    private int viewWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Centres the chart. Example: width 400 and radius 150 give offsetX 50. A view narrower
        // than the diameter clamps the offset to 0 instead of going negative.
        offsetX = (viewWidth - radius * 2) / 2;
        offsetX = offsetX < 0 ? 0 : offsetX;
        offsetY = (viewHeight - radius * 2) / 2;
        offsetY = offsetY < 0 ? 0 : offsetY;
        updateRects();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready)
            return;
        // A zero total draws a full grey disc, which the white inner disc at the end turns into a
        // grey ring.
        if (totalValue == 0) {
            paint.setColor(Color.parseColor("#dddddd"));
            canvas.drawArc(outerRect, 0, 360, true, paint);
        } else {
            for (int i = 0; i < sweepAngles.length; i++) {
                // Empty slices get no wedge, dot, line, text or icon.
                if (sweepAngles[i] <= 0)
                    continue;
                ServiceSlot item = items.get(i);
                // Wraps any angle into [0, 360). Example: -30 becomes 330 and 405 becomes 45. The
                // half-plane tests below depend on this range.
                float angle = ((labelAngles[i] % 360) + 360) % 360;
                if (totalValue == 0) {
                } else {
                    paint.setColor(colors[i]);
                    canvas.drawArc(outerRect, arcStarts[i], sweepAngles[i], true, paint);
                }
                float cx;
                // The chart centre is (radius, radius) before the offsets are added. The dot sits
                // 9dp outside the ring on the slice's middle angle. Canvas y grows downward, so
                // sin and cos here follow the same clockwise angles as drawArc.
                float cy = (float) (radius + (radius + DensityUtils.dp2px(getContext(), 9)) * Math.sin(angle / 180 * Math.PI));
                cx = (float) (radius + (radius + DensityUtils.dp2px(getContext(), 9)) * Math.cos(angle / 180 * Math.PI));
                cy += offsetY;
                cx += offsetX;
                paint.setColor(colors[i]);
                canvas.drawCircle(cx, cy, DensityUtils.dp2px(getContext(), 3), paint);
                float cx2, cy2;
                paint.setStrokeWidth(1);
                // Elbow point 20dp outside the ring. The short line runs dot to elbow, then a
                // horizontal line runs to the view's left edge (x = 0) for angles strictly between
                // 90 and 270, or to viewWidth otherwise.
                cy2 = (float) (radius + (radius + DensityUtils.dp2px(getContext(), 20)) * Math.sin(angle / 180 * Math.PI));
                cx2 = (float) (radius + (radius + DensityUtils.dp2px(getContext(), 20)) * Math.cos(angle / 180 * Math.PI));
                cy2 += offsetY;
                cx2 += offsetX;
                canvas.drawLine(cx, cy, cx2, cy2, paint);
                if (angle > 90 && angle < 270) {
                    canvas.drawLine(cx2, cy2, 0, cy2, paint);
                } else {
                    canvas.drawLine(cx2, cy2, viewWidth, cy2, paint);
                }
                if (angle > 90 && angle < 270) {
                    paint.setColor(labelColor);
                    paint.setTextSize(labelSize);
                    // Left-half text starts at x = 0. getRemark sits 8px above the horizontal line
                    // and getLabel about one value text size below it.
                    canvas.drawText(item.getRemark(), 0, cy2 - 8, paint);
                    paint.setColor(valueColor);
                    paint.setTextSize(valueSize);
                    canvas.drawText(item.getLabel(), 0, cy2 + valueSize, paint);
                } else {
                    paint.setColor(labelColor);
                    paint.setTextSize(labelSize);
                    // Right-half text is right-aligned by estimation instead of Paint.measureText.
                    // Example: "AB中" measures 2.0 units, so it starts 2 * labelSize (plus
                    // labelSize / 8) left of the right edge.
                    float width = measureText(item.getRemark());
                    canvas.drawText(item.getRemark(), viewWidth - width * labelSize - labelSize / 8, cy2 - 8, paint);
                    paint.setColor(valueColor);
                    paint.setTextSize(valueSize);
                    canvas.drawText(item.getLabel(), viewWidth - measureText(item.getLabel()) * valueSize - 4, cy2 + valueSize, paint);
                }
                try {
                    // getSortOrder is used as a drawable resource id. A drawable that is not a
                    // BitmapDrawable, or a bad id, throws here and only the icon for that slice is
                    // skipped.
                    Drawable drawable = getContext().getResources().getDrawable(item.getSortOrder());
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Shadows the field with the ring's centre-line radius, so the icon is centred
                    // within the band. Only slices wider than 30 degrees get one.
                    float radius = this.radius - ringWidth / 2;
                    if (sweepAngles[i] > 30) {
                        cx = (float) (this.radius + radius * Math.cos(angle / 180 * Math.PI)) + offsetX;
                        cy = (float) (this.radius + radius * Math.sin(angle / 180 * Math.PI)) + offsetY;
                        canvas.drawBitmap(bitmap, cx - width / 2, cy - height / 2, paint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Drawn after every wedge so it covers their inner part and leaves the ring.
        paint.setColor(Color.WHITE);
        canvas.drawArc(innerRect, 0, 360, true, paint);
    }

    /**
     * Counts each char in 0x00–0xFF as half a unit and any other char as one unit, because each
     * non-Latin-1 char is replaced by two chars before halving. A null text throws inside the try,
     * which is caught, and yields 0.
     */
    public float measureText(String text) {
        float width = 0;
        try {
            width = text.replaceAll("[^\\x00-\\xff]", "**").length() / 2.0f;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return width;
    }

    /**
     * Rebuilds the rectangles from the current radius, ringWidth and offsets before invalidating,
     * so size setters called earlier take effect here.
     */
    public void show() {
        ready = true;
        updateRects();
        invalidate();
    }

    private float lastX = 0, lastY = 0;

    /**
     * In rotatable mode every event returns true, so the view keeps receiving the MOVE events of a
     * drag it started.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        if (!rotatable) {
            result = super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    rotateBy(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
        }
        return result;
    }

    /**
     * The step is sqrt(|dx| + |dy|) degrees and is never negative, so any drag direction turns the
     * chart clockwise. Example: dx 3 and dy -6 give sqrt(9) = 3 degrees. show() then redraws.
     */
    private void rotateBy(float dx, float dy) {
        float sum = (float) Math.sqrt(Math.abs(dx) + Math.abs(dy));
        startAngle += Math.abs(sum);
        computeAngles();
        show();
    }
}
