/*
 * Clips everything it draws, including its background, to a rounded rectangle that fills the view.
 * onSizeChanged records the new size and builds the bounds and a corner radius of 3.5dp, and
 * draw() clips the canvas to a rounded-rect path before calling super.draw.
 */
package com.dalvavio.shopkeeper.ui.widget.promo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavio.support.utils.DensityUtils;

public class JoinView extends View
{
    private int width;
    private int height;
    private int radius;
    private Paint paint;
    private RectF bounds;

    public JoinView(Context context)
    {
        super(context);
    }

    public JoinView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public JoinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas)
    {
        // bounds and radius are set in onSizeChanged; until a size has been assigned,
        // the view is drawn without clipping.
        if (bounds == null)
        {
            super.draw(canvas);
            return;
        }
        // The path is rebuilt on every draw from the bounds and radius saved in onSizeChanged.
        Path path = new Path();
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);

        canvas.clipPath(path);
        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        // The radius is given in dp and converted to pixels, so the corners keep their look on
        // screens of any density.
        radius = DensityUtils.dp2px(getContext(), 3.5f);

        bounds = new RectF(0, 0, width, height);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }
}
