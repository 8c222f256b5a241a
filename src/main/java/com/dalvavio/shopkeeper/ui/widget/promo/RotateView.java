/*
 * Draws its content rotated about the view's center and clipped to a rectangle inset from each
 * edge. The angle comes from the ScaleImage styleable when the view is built. onSizeChanged
 * computes the inset bounds, and draw() saves the canvas, rotates it, clips it to those bounds,
 * draws and restores it.
 */
package com.dalvavio.shopkeeper.ui.widget.promo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavio.support.R;

public class RotateView extends View
{

    private int width;
    private int height;
    private Paint paint;
    private RectF bounds;
    private float angle = 0;

    public RotateView(Context context)
    {
        this(context, null);
    }

    public RotateView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RotateView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ScaleImage, defStyleAttr, 0);

        // Reads the float at index 2 of the ScaleImage styleable as the angle in degrees,
        // defaulting to 0, which means no rotation.
        angle = typedArray.getFloat(2, 0);

        typedArray.recycle();
    }

    @Override
    public void draw(Canvas canvas)
    {
        // The save/restore pair keeps the rotation and clip from affecting anything drawn on this
        // canvas after this view.
        canvas.save();

        float x = width / 2f;
        float y = height / 2f;

        // The canvas is rotated before clipping, so the clip rectangle turns with the content.
        canvas.rotate(angle, x, y);

        Path path = new Path();
        path.addRect(bounds, Path.Direction.CW);

        canvas.clipPath(path);
        super.draw(canvas);

        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        // The inset uses the width for both axes: at width 200 it is 29.4, giving bounds of 29.4
        // to 170.6 across and 29.4 to height minus 29.4 down.
        float offset = 0.147f * width;

        bounds = new RectF(offset, offset, width - offset, height - offset);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }
}
