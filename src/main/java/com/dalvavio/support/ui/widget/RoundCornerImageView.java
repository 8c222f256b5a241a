/*
 * Clips an image view's drawing to a rounded rectangle covering the whole view, with an optional
 * stroked border drawn on the same outline. Corner radius (default 5dp), border width (default
 * 3dp) and border colour come from the RoundRectangleScaleImageView styleable. A border paint
 * exists only when the colour attribute is non-zero or setBorder has been called.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.DensityUtils;

/**
 * 直接将View置成圆角，不使用第三方插件
 */
public class RoundCornerImageView extends AppCompatImageView {
    private float borderWidth;
    private float cornerRadius;
    private Paint borderPaint;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    protected void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectangleScaleImageView, defStyleAttr, 0);
        cornerRadius = typedArray.getDimension(R.styleable.RoundRectangleScaleImageView_radius, DensityUtils.dp2px(context, 5f));
        borderWidth = typedArray.getDimension(R.styleable.RoundRectangleScaleImageView_roundRectangleBorderWidth, DensityUtils.dp2px(context, 3f));
        // A colour of 0, meaning fully transparent or unset, leaves borderPaint null, so onDraw
        // draws no border.
        int borderColor = typedArray.getColor(R.styleable.RoundRectangleScaleImageView_roundRectangleBorderColor, 0);
        if (borderColor != 0) {
            borderPaint = new Paint();
            borderPaint.setColor(borderColor);
            borderPaint.setAntiAlias(true);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
        typedArray.recycle();
    }

    /**
     * Width is in pixels, not dp. Creates the stroke paint on first use and otherwise updates it
     * in place. It then redraws.
     */
    public void setBorder(int color, int width) {
        if (borderPaint != null) {
            borderPaint.setColor(color);
            borderPaint.setStrokeWidth(width);
        } else {
            borderPaint = new Paint();
            borderPaint.setColor(color);
            borderPaint.setStrokeWidth(width);
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is applied before super.onDraw so image pixels outside the corners are dropped.
        // The clip is still active for the border, so only the inner half of its stroke, which is
        // centred on the view's edge, is visible.
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (borderPaint != null) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
