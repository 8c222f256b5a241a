/*
 * Draws its own text as up to two lines, each sitting above a horizontal rule. The text is split
 * where it first gets wider than the view. The first part goes in the upper half above a line at
 * mid-height, and the remainder goes in the lower half above a line near the bottom. onSizeChanged
 * must run before onDraw, because drawing uses the size, paint and spacing it sets. super.onDraw
 * is never called, so the normal TextView text is not drawn.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalvavio.support.utils.DensityUtils;

/**
 * 华丽的分割线
 */

public class UnderLineTextView extends AppCompatTextView {

    private Paint linePaint;
    private int lineSpacing;
    private int viewWidth, viewHeight;

    public UnderLineTextView(Context context) {
        super(context);
    }

    public UnderLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnderLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //拿到宽度，高度
        viewWidth = w;
        viewHeight = h;

        //设置线条
        linePaint = new Paint();
        //消除锯齿
        linePaint.setAntiAlias(true);
        //设置颜色
        linePaint.setColor(Color.parseColor("#deddde"));
        lineSpacing = DensityUtils.dp2px(getContext(), 2.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String[] split = getMulText();
        TextPaint paint = getPaint();
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        //绘制文字
        if (!TextUtils.isEmpty(split[0])) {
            // The baseline sits above the midline by half the space left in the top half, minus
            // lineSpacing. For example, height 100 and text height 30 give 50 - 10 - lineSpacing.
            int y = viewHeight / 2 - (viewHeight / 2 - (metricsInt.descent - metricsInt.ascent)) / 2 - lineSpacing;
            canvas.drawText(split[0], 0, y, paint);
        }
        if (!TextUtils.isEmpty(split[1])) {
            int y = viewHeight - (viewHeight / 2 - (metricsInt.descent - metricsInt.ascent)) / 2 - lineSpacing * 2;
            canvas.drawText(split[1], 0, y, paint);
        }

        canvas.drawLine(0, viewHeight / 2, viewWidth, viewHeight / 2, linePaint);
        canvas.drawLine(0, viewHeight - lineSpacing, viewWidth, viewHeight - lineSpacing, linePaint);
    }


    /**
     * 将文字分成两行
     */
    private String[] getMulText() {
        String[] split = new String[2];
        TextPaint paint = getPaint();
        Rect bounds = new Rect();
        String text = getText().toString();
        int length = text.length();
        paint.getTextBounds(text, 0, length, bounds);
        // Bisects the prefix length. A prefix that is too wide pulls end halfway back toward
        // start, while one that fits moves start up to end and probes halfway to the text's end.
        // For example, with 10 chars where 6 fit, it probes 5, 7, 6, 8, 7, 6 and stops with start
        // 6. Empty text skips the loop, and text that fits whole leaves split[1] empty.
        int start = 0, end = length;
        //二分查找能填充布局宽度的文字长度
        while (start < end) {
            if (bounds.width() > viewWidth) {
                end = (end - start) / 2 + start;
            } else {
                start = end;
                end = start + (length - start) / 2;
            }
            paint.getTextBounds(text, 0, end, bounds);
        }
        split[0] = text.substring(0, start);
        split[1] = text.substring(start);
        return split;
    }

}
