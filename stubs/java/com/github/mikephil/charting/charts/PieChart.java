/*
 * Stand-in for MPAndroidChart, which no registry serves (only a git-based repository has it): a
 * plain pie chart view. Each entry is drawn as an arc sized by its share of the total, in the
 * data set's colours, from the rotation angle clockwise, with the hole, the translucent ring
 * around it, the centre text, the values (as percentages when asked) and the description. A
 * tap, when touch and highlight-per-tap are on, moves the slice under it out and tells the
 * listener; a drag, when rotation is on, turns the pie (it does not spin on after a fling).
 * animateY grows the slices from nothing with the given easing.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {

    private PieData data;
    private OnChartValueSelectedListener selectionListener;

    private boolean usePercentValues;
    private String description = "Description";
    private float extraLeft, extraTop, extraRight, extraBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private CharSequence centerText = "";
    private Typeface centerTextTypeface;
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadiusPercent = 55f;
    private boolean touchEnabled = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean drawMarkerViews = true;

    /**
     * Animated part of each slice's sweep, 0 to 1.
     */
    private float phaseY = 1f;
    private int highlightedIndex = -1;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    private float touchStartX, touchStartY, lastTouchAngle;
    private boolean dragged;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(PieData data) {
        this.data = data;
        highlightedIndex = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /**
     * Room kept free around the pie, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /**
     * Kept for a fling after a drag; this chart stops as soon as the finger lifts.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /**
     * @param percent hole radius as a percentage of the pie's radius
     */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /**
     * @param percent ring radius as a percentage of the pie's radius
     */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * @param angle where the first slice starts, in degrees clockwise from 3 o'clock
     */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /**
     * This chart draws no marker views; the setting is kept for callers that read it back.
     */
    public void setDrawMarkerViews(boolean enabled) {
        drawMarkerViews = enabled;
    }

    /**
     * null or an empty array clears the highlight; otherwise the first highlight's x is the slice
     * index.
     */
    public void highlightValues(Highlight[] highs) {
        if (highs == null || highs.length == 0) {
            highlightedIndex = -1;
        } else {
            highlightedIndex = (int) highs[0].getX();
        }
        invalidate();
    }

    public void animateY(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new android.animation.TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return easing.getInterpolation(input);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float radius() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - dp(extraLeft) - dp(extraRight);
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - dp(extraTop) - dp(extraBottom);
        float shift = data == null ? 0f : dp(data.getDataSet().getSelectionShift());
        return Math.max(0f, Math.min(width, height) / 2f - shift);
    }

    private float centerX() {
        return getPaddingLeft() + dp(extraLeft)
                + (getWidth() - getPaddingLeft() - getPaddingRight() - dp(extraLeft) - dp(extraRight)) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + dp(extraTop)
                + (getHeight() - getPaddingTop() - getPaddingBottom() - dp(extraTop) - dp(extraBottom)) / 2f;
    }

    /**
     * Draws no legend, unlike the MPAndroidChart pie chart, which shows one below the pie by
     * default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float cx = centerX();
        float cy = centerY();
        float r = radius();
        PieDataSet set = data.getDataSet();
        float sum = set.getYValueSum();
        int count = set.getEntryCount();

        if (sum > 0f) {
            float angle = rotationAngle;
            for (int i = 0; i < count; i++) {
                float sweep = set.getEntryForIndex(i).getValue() / sum * 360f * phaseY;
                float sliceRadius = i == highlightedIndex ? r + dp(set.getSelectionShift()) : r;
                box.set(cx - sliceRadius, cy - sliceRadius, cx + sliceRadius, cy + sliceRadius);
                float space = (float) Math.toDegrees(dp(set.getSliceSpace()) / Math.max(r, 1f));
                slicePaint.setColor(set.getColor(i));
                if (sweep > space) {
                    canvas.drawArc(box, angle + space / 2f, sweep - space, true, slicePaint);
                }
                angle += sweep;
            }
        }

        float holeRadius = r * holeRadiusPercent / 100f;
        if (drawHole) {
            float ringRadius = r * transparentCircleRadiusPercent / 100f;
            if (ringRadius > holeRadius) {
                holePaint.setColor(transparentCircleColor);
                holePaint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, ringRadius, holePaint);
            }
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadius, holePaint);
        }

        if (sum > 0f) {
            drawValues(canvas, set, sum, cx, cy, drawHole ? (r + holeRadius) / 2f : r * 0.6f);
        }

        if (drawHole && drawCenterText && centerText.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(12));
            textPaint.setTypeface(centerTextTypeface != null ? centerTextTypeface : Typeface.DEFAULT);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }

        if (description != null && description.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(8));
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(10), getHeight() - getPaddingBottom() - dp(10), textPaint);
        }
    }

    private void drawValues(Canvas canvas, PieDataSet set, float sum, float cx, float cy, float labelRadius) {
        int color = data.getValueTextColor();
        boolean drawValues = Color.alpha(color) != 0;
        if (!drawValues && !drawEntryLabels) {
            return;
        }
        textPaint.setTextSize(dp(data.getValueTextSize()));
        textPaint.setTypeface(data.getValueTypeface() != null ? data.getValueTypeface() : Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        IValueFormatter formatter = data.getValueFormatter();
        float lineHeight = textPaint.descent() - textPaint.ascent();
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / sum * 360f * phaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (labelRadius * Math.cos(middle));
            float y = cy + (float) (labelRadius * Math.sin(middle));
            float value = usePercentValues ? entry.getValue() / sum * 100f : entry.getValue();
            if (drawValues) {
                String text = formatter != null ? formatter.getFormattedValue(value, entry, 0) : String.valueOf(value);
                textPaint.setColor(color);
                canvas.drawText(text, x, y, textPaint);
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                textPaint.setColor(Color.WHITE);
                canvas.drawText(entry.getLabel(), x, drawValues ? y + lineHeight : y, textPaint);
            }
            angle += sweep;
        }
    }

    private float angleAt(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
        return (float) ((degrees + 360) % 360);
    }

    /**
     * @return index of the slice under the point, or -1 when it is off the pie or in the hole
     */
    private int indexAt(float x, float y) {
        if (data == null) {
            return -1;
        }
        PieDataSet set = data.getDataSet();
        float sum = set.getYValueSum();
        float distance = (float) Math.hypot(x - centerX(), y - centerY());
        float r = radius();
        if (sum <= 0f || distance > r || (drawHole && distance < r * holeRadiusPercent / 100f)) {
            return -1;
        }
        float angle = ((angleAt(x, y) - rotationAngle) % 360 + 360) % 360;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += set.getEntryForIndex(i).getValue() / sum * 360f;
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                lastTouchAngle = angleAt(event.getX(), event.getY());
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - touchStartX, event.getY() - touchStartY) > dp(8)) {
                    dragged = true;
                }
                if (dragged && rotationEnabled) {
                    float now = angleAt(event.getX(), event.getY());
                    rotationAngle = (rotationAngle + now - lastTouchAngle + 360) % 360;
                    lastTouchAngle = now;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && highlightPerTapEnabled) {
                    onTap(indexAt(event.getX(), event.getY()));
                }
                return true;
            default:
                return true;
        }
    }

    private void onTap(int index) {
        // A tap on the highlighted slice, or off the pie, clears the highlight.
        if (index < 0 || index == highlightedIndex) {
            highlightedIndex = -1;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        highlightedIndex = index;
        invalidate();
        if (selectionListener != null) {
            PieEntry entry = data.getDataSet().getEntryForIndex(index);
            selectionListener.onValueSelected(entry, new Highlight(index, entry.getValue(), 0));
        }
    }
}
