/*
 * Clips the image to a rectangle with 4 dp rounded corners, then adds the getCoverRect area back
 * into the clip so corners inside that area stay square. The default bottom-half cover leaves only
 * the top corners rounded.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 上边两个角为圆角的图片：整体按圆角裁剪，getCoverRect 覆盖的区域保持直角（默认为下半部分）。
 */
public class TopRounderImageView extends ImageView {
    private final Path clipPath = new Path();
    private final float radius;

    public TopRounderImageView(Context context) {
        this(context, null);
    }

    public TopRounderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * 不做圆角的区域。
     */
    @NonNull
    protected RectF getCoverRect() {
        return new RectF(0, getHeight() / 2.0F, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Both shapes share one path with the default winding fill and the same direction, so the
        // clip is their union. A cover rectangle from a subclass must reach the corners it wants
        // to keep square.
        clipPath.addRect(getCoverRect(), Path.Direction.CW);
        // save and restore limit the clip to the image drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
