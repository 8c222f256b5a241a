/*
 * Shrinks a TextView's text size until the text fits inside the padded view area, and allows more
 * lines when the height has room. initPaint copies the view's paint into a separate measuring
 * TextPaint and picks the starting size. fitText runs on every text change and size change, and
 * does nothing until the view has a non-zero width and height.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoFitTextView extends TextView {
    /**
     * Sizes are in pixels. A starting size at or below MIN_SIZE is replaced by MAX_SIZE, and
     * fitting never goes below MIN_SIZE.
     */
    private static float MIN_SIZE = 15;
    private static float MAX_SIZE = 50;

    private TextPaint textPaint;
    private float minTextSize;
    private float currentTextSize;
    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * 初始化paint
     */
    private void initPaint() {
        textPaint = new TextPaint();
        textPaint.set(getPaint());
        currentTextSize = getTextSize();
        if(currentTextSize<=MIN_SIZE){
            currentTextSize=MAX_SIZE;
        }

        minTextSize = MIN_SIZE;

    }

    /**
     * 适配容器宽度
     */
    private void fitText(String text, int width, int height) {
        // A zero width or height, as before the first layout, skips fitting entirely.
        if (width > 0 && height>0) {

            int availableWidth = width - this.getPaddingLeft()
                    - this.getPaddingRight();
            int availableHeight = height
                    - this.getPaddingBottom() - this.getPaddingTop();
            


            float lineSpaceMultiplier = 1.f;
            float lineSpaceExtra = 0.f;
            if (Build.VERSION.SDK_INT > 16) {
                lineSpaceMultiplier = getLineSpacingMultiplier();
                lineSpaceExtra = getLineSpacingExtra();
            }
            float trySize = currentTextSize;
            textPaint.setTextSize(trySize);
            int targetWidth = availableWidth;

            int maxLine=1;
            int curMaxLine=1;
            // Each pass either accepts the current size, raises the allowed line count, or shrinks
            // the size by 1 px. Example: with 300 px of width and 100 px of height, text that
            // measures 500 px does not fit on one line. Once a line is 50 px tall, 100/50 allows 2
            // lines, the target becomes 600 px, and the loop ends at that size.
            while(trySize>minTextSize){
                int textMaxWidth = (int)textPaint.measureText(text);
                int textHeight = roundToInt(textPaint.getFontMetricsInt(null) * lineSpaceMultiplier + lineSpaceExtra);
                
                if(textMaxWidth<targetWidth){
                    break;
                }else{
                    curMaxLine = availableHeight/textHeight;
                    if(curMaxLine > maxLine){

                        maxLine = curMaxLine;
                        targetWidth = availableWidth*maxLine;
                    }else{
                        trySize=trySize-1;
                        if(trySize<=minTextSize){
                            trySize=minTextSize;
                            break;
                        }else{
                            textPaint.setTextSize(trySize);
                        }
                    }
                }
            }
            // Multi-line mode is turned on only when the last height check allowed two or more
            // lines; otherwise the line settings are left unchanged.
            if(curMaxLine>=2){

                setSingleLine(false);
                setMaxLines(curMaxLine);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        fitText(text.toString(), this.getWidth(), this.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.e("TagSizeChange","new("+w+","+h+") old("+oldw+oldh+")");
        if (w != oldw || h != oldh) {
            fitText(this.getText().toString(), w, h);
        }
    }

    /**
     * convert a float to a int number
     */
    public static int roundToInt(final float v) {
        // Rounds half up using 24-bit fixed point. Adding 2^23 adds one half before the shift
        // drops the fraction, so 2.5 becomes 3 and 2.4 becomes 2.
        return (int) (((long) (v * (float) (1 << 24)) + (1L << 23)) >> 24);
    }

}
