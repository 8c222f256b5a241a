/*
 * Draws a blurred, offset copy of its children's opaque shape behind them. Each shadow setter
 * stores its value and calls updateShadow, which works out the x/y offset from the distance and
 * angle and pads all sides by distance plus radius. The requestLayout at its end marks the cached
 * shadow bitmap as stale. On the next dispatchDraw the children are rendered off-screen, reduced
 * to a blurred alpha mask, tinted and shifted into that bitmap, and the bitmap is drawn before the
 * children.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.support.annotation.FloatRange;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalvavio.shopkeeper.R;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.Math.sin;

public class ShadowLayout extends RelativeLayout {

    private static final float DEFAULT_SHADOW_RADIUS = 30.0F;
    private static final float DEFAULT_SHADOW_DISTANCE = 15.0F;
    private static final float DEFAULT_SHADOW_ANGLE = 45.0F;
    private static final int DEFAULT_SHADOW_COLOR = Color.DKGRAY;

    private static final int MAX_ALPHA = 255;
    private static final float FULL_CIRCLE_DEGREES = 360;

    private static final float MIN_SHADOW_RADIUS = 0.1f;
    private static final float MIN_SHADOW_DISTANCE = 0.0f;

    private boolean shadowed;
    private float shadowRadius;
    private float shadowDistance;
    private float shadowAngle;
    private int shadowColor;
    private Bitmap shadowBitmap;
    private float shadowDx;
    private float shadowDy;
    private int shadowAlpha;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setFilterBitmap(true);

        }
    };
    private final Canvas shadowCanvas = new Canvas();
    private final Rect bounds = new Rect();
    private boolean needsBitmap = true;


    public ShadowLayout(Context context) {
        this(context, null);
    }


    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);

        setLayerType(LAYER_TYPE_HARDWARE, shadowPaint);

        // Attributes are read by index, so the index order of the ShadowLayout styleable decides
        // which value goes to which setter.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        try {
            setIsShadowed(a.getBoolean(0, true));
            setShadowRadius(a.getDimension(3, DEFAULT_SHADOW_RADIUS));
            setShadowDistance(a.getDimension(1, DEFAULT_SHADOW_DISTANCE));
            setShadowAngle(a.getInteger(2, (int) DEFAULT_SHADOW_ANGLE));
            setShadowColor(a.getColor(4, DEFAULT_SHADOW_COLOR));
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shadowBitmap != null) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
    }

    @SuppressWarnings("unused")
    public boolean isShadowed() {
        return shadowed;
    }

    public void setIsShadowed(boolean isShadowed) {
        // Only a redraw is requested; the padding set by updateShadow stays even when the shadow
        // is turned off.
        this.shadowed = isShadowed;
        postInvalidate();
    }

    public float getShadowDistance() {
        return shadowDistance;
    }


    public void setShadowDistance(float shadowDistance) {
        this.shadowDistance = shadowDistance;
        updateShadow();
    }


    public float getShadowAngle() {
        return shadowAngle;
    }

    public void setShadowAngle(@FloatRange(from = 0.0, to = FULL_CIRCLE_DEGREES)
                               float shadowAngle) {
        // Out-of-range angles are clamped, so 400 becomes 360 and -10 becomes 0.
        this.shadowAngle = max(0f, min(shadowAngle, FULL_CIRCLE_DEGREES));
        updateShadow();
    }


    public float getShadowRadius() {
        return shadowRadius;
    }


    public void setShadowRadius(float shadowRadius) {
        // The radius is kept at 0.1 or more because BlurMaskFilter needs a positive radius. In
        // edit mode no filter is set and the padding is not recomputed here.
        this.shadowRadius = max(MIN_SHADOW_RADIUS, shadowRadius);
        if (!isInEditMode()) {
            shadowPaint.setMaskFilter(new BlurMaskFilter(this.shadowRadius, BlurMaskFilter.Blur.NORMAL));
            updateShadow();

        }
    }

    public int getShadowColor() {
        return shadowColor;
    }


    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowAlpha = Color.alpha(shadowColor);
        updateShadow();
    }


    public float getShadowDx() {
        return shadowDx;
    }


    public float getShadowDy() {
        return shadowDy;
    }

    /**
     * With distance 15 and angle 45, dx and dy each come to about 10.6. With radius 30 the padding
     * becomes (int)(15 + 30) = 45 on every side.
     */
    private void updateShadow() {
        //calculate shadow displacements
        shadowDx = (float) (shadowDistance * cos(shadowAngle / 180 * PI));
        shadowDy = (float) (shadowDistance * sin(shadowAngle / 180 * PI));

        //update padding to accommodate the shadow
        final int shadowPadding = (int) (shadowDistance + shadowRadius);
        setPadding(shadowPadding, shadowPadding, shadowPadding, shadowPadding);

        requestLayout();
    }

    /**
     * The shadow is painted into the bitmap with the color's own alpha (false). The finished
     * bitmap is then drawn with full alpha (true), so its already-translucent pixels are not faded
     * a second time.
     */
    private int resolveShadowColor(boolean isShadow) {
        return Color.argb(
                isShadow ? MAX_ALPHA : shadowAlpha,
                Color.red(shadowColor),
                Color.green(shadowColor),
                Color.blue(shadowColor)
        );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes, not the measured size, set the size of the shadow bitmap.
        bounds.set(0, 0, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void requestLayout() {
        // Every relayout, including each one that updateShadow triggers, makes the next draw
        // rebuild the shadow bitmap.
        needsBitmap = true;
        super.requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (shadowed) {
            if (needsBitmap) {
                // A zero-sized view cannot back a bitmap, so a 1x1 placeholder is used instead.
                // needsBitmap stays true so the next draw tries again.
                if (bounds.width() != 0 && bounds.height() != 0) {
                    shadowBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                    shadowCanvas.setBitmap(shadowBitmap);
                    needsBitmap = false;

                    //draw view's content on bitmap canvas
                    super.dispatchDraw(shadowCanvas);

                    //extract alpha from the bitmap to draw shadow based on content instead of bounds
                    int[] offset = new int[2];
                    // shadowPaint carries the blur mask filter, so the extracted alpha comes out
                    // already blurred and can extend past the content. offset receives where that
                    // mask's origin sits relative to the bitmap.
                    Bitmap alphaBitmap = shadowBitmap.extractAlpha(shadowPaint, offset);

                    //clear the original bitmap
                    shadowCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    //draw shadow
                    shadowPaint.setColor(resolveShadowColor(false));
                    shadowCanvas.setBitmap(shadowBitmap);
                    MaskFilter blur = shadowPaint.getMaskFilter();
                    // The mask is already blurred, so the filter is removed while drawing it to
                    // avoid blurring twice. It is restored afterwards for the next extractAlpha.
                    shadowPaint.setMaskFilter(null);
                    // An alpha-only bitmap is drawn in the paint's color, placed at the mask's own
                    // offset plus the shift derived from the angle.
                    shadowCanvas.drawBitmap(alphaBitmap, shadowDx + offset[0], shadowDy + offset[1], shadowPaint);
                    shadowPaint.setMaskFilter(blur);

                    //clear the temporary alpha bitmap
                    alphaBitmap.recycle();
                } else {
                    shadowBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                }
            }

            //draw the shadow for main content
            shadowPaint.setColor(resolveShadowColor(true));
            // onDetachedFromWindow can recycle the bitmap, so a recycled one is skipped instead of
            // drawn.
            if (shadowCanvas != null
                    && shadowBitmap != null
                    && !shadowBitmap.isRecycled()) {
                canvas.drawBitmap(shadowBitmap, 0, 0, shadowPaint);
            }
        }
        // Children are drawn last so they sit on top of their shadow. This call also draws them
        // normally when shadowed is false.
        super.dispatchDraw(canvas);
    }

}
