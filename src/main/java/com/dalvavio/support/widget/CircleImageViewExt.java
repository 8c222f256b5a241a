/*
 * Draws a filled circle behind the image of a CircleImageView by reading the parent's private fill
 * fields through reflection before the normal draw. If a field cannot be found or read, the
 * exception is logged and only the normal drawing happens.
 */
package com.dalvavio.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;

/**
 * @description: 添加颜色填充的圆形imageview
 */
public class CircleImageViewExt extends CircleImageView {
  public CircleImageViewExt(Context context) {
    super(context);
  }

  public CircleImageViewExt(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    try {

      Field field1 = CircleImageView.class.getDeclaredField("mFillColor");
      field1.setAccessible(true);
      Field field = CircleImageView.class.getDeclaredField("mBorderRadius");
      field.setAccessible(true);
      Field field2 = CircleImageView.class.getDeclaredField("mFillPaint");
      field2.setAccessible(true);

      // A fill colour of 0 means no fill. Otherwise the circle uses the parent's border radius and
      // fill paint, centred in the view.
      int radius = field1.getInt(this);
      if (radius != 0) {
        canvas.drawCircle(
            this.getWidth() / 2.0f,
            this.getHeight() / 2.0f,
            field.getFloat(this),
            (Paint) field2.get(this));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Called after the fill so the image is drawn on top of it.
    super.onDraw(canvas);
  }

}
