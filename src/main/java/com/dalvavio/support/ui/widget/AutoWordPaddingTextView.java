/*
 * Draws a label with its characters spread evenly across the view width and a colon ending at the
 * right edge. onSizeChanged records the size that onDraw spreads the text over; empty text or text
 * that is too wide falls back to normal TextView drawing. measureMaxWidth gives the widest of a
 * set of labels at a given sp size, with or without the colon.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.utils.DensityUtils;

import java.util.List;

public class AutoWordPaddingTextView extends TextView {
    /**
     * Set in onSizeChanged. Until then both are 0, so any non-empty text counts as too wide and is
     * drawn normally.
     */
    private int viewWidth;
    private int viewHeight;

    public AutoWordPaddingTextView(Context context) {
        super(context);
    }

    public AutoWordPaddingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoWordPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        int textSize = text.length();
        if(textSize==0){
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        Rect textRect = new Rect();
        paint.getTextBounds(text.toString(),0,textSize,textRect);
        int textWidth = textRect.width();

        //超过边界，采用默认的试图绘制
        if(textWidth>viewWidth){
            super.onDraw(canvas);
            return;
        }

        //注意，这里通过attr 获取的颜色，
        paint.setColor(getTextColors().getDefaultColor());

        // Each character is measured on its own; their sum allW is the text width without gaps.
        float[]ws = new float[textSize];
        float allW = 0f;
        for (int i = 0 ;i < textSize; i++) {
            ws[i]  =  paint.measureText(text.subSequence(i,i+1).toString());
            allW=allW+ws[i];
        }


        Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
        float needSpaceWidth = paint.measureText(":");
        int spaceSize = textSize;

        // The space left after the characters and the colon is split into textSize - 1 equal gaps.
        // Example: a 200 px view, a 10 px colon and four 30 px characters leave 70 px, so each gap
        // is about 23.3 px. The characters start at 0, 53.3, 106.7 and 160, and the colon spans
        // 190 to 200.
        float pre = viewWidth - needSpaceWidth - allW;
        int cutFigure = spaceSize - 1;

        float shiftLeft = pre/cutFigure;//每一个字的左边距

        //垂直方向的偏移，上下是均分的
        float y = (textRect.height() + viewHeight - fm.descent) / 2.0F;

        // The baseline y centers the text's bound height in the view, adjusted by the font
        // descent.
        float left = 0;
        for (int i = 0 ;i < textSize; i++) {
            canvas.drawText(text.subSequence(i,i+1).toString(),left,y,paint);
            // No gap is added after the last character, so the colon follows it directly.
            if(i == textSize -1){
                left=left+ws[i];
            }else {

                left=left+ws[i]+shiftLeft;
            }
        }

        canvas.drawText(":", left,y,paint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth =w;
        viewHeight=h;

    }


    /**
     * 计算 所有label的最大宽度，以":"结尾
     */
    public static int measureMaxWidth(List<String> labels,float tsp){
        // Includes the colon by default, matching what onDraw appends.
        return measureMaxWidth(labels,tsp,true);
    }


    /**
     * 计算labels的最大宽度
     * @param withColon 是否带":"
     */
    public static int measureMaxWidth(List<String > labels,float tsp,
                                      boolean withColon ){

        new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Builds a standalone paint with tsp converted to pixels through the application instance,
        // so no view is needed.
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DensityUtils
                .spToPx(MNJBaseApplication.getInstance(),tsp));
        paint.density = MNJBaseApplication.getAppResources().getDisplayMetrics().density;
        Rect rect=new Rect();
        int maxWidth=0;
        // Null or empty labels are skipped, and an empty list returns 0. Widths are glyph bounds,
        // not advance widths.
        for (String label : labels){
            if(TextUtils.isEmpty(label)){
                continue;
            }
            if(withColon){
                paint.getTextBounds(label+":",0,label.length()+1,rect);//计算宽度
            }else{
                paint.getTextBounds(label,0,label.length(),rect);//计算宽度
            }
            maxWidth=Math.max(maxWidth,rect.width());
        }
        return maxWidth;
    }
}
