/*
 * A vertical A–Z plus "#" index bar that draws its letters in equal slots. Touch position is
 * turned into a slot index. When the index changes, the listener and an optional overlay TextView
 * are told. Release or cancel clears the highlight and hides the overlay. With autoScaleHeight,
 * the view's height is derived from the glyph height and a fixed gap.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.DensityUtils;

public class SideBar extends View {
    /**
     * 27 entries. Their order fixes both the drawing slots and the index-to-letter mapping for
     * touches.
     */
    public static final String[] LETTERS = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};
    /**
     * -1 means no letter is highlighted.
     */
    private int index = -1;
    private OnTouchingLetterChangedListener listener;
    private Paint paint;
    private TextView textView;
    private boolean autoScaleHeight;
    /**
     * Kept so dispatchTouchEvent can offer each event to this listener before handling it.
     */
    private OnTouchListener touchListener;
    private int margin;

    public SideBar(Context context) {
        super(context);
        paint = new Paint();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        readAttributes(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        readAttributes(context, attrs, defStyle);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideBar, defStyle, 0);
        autoScaleHeight = typedArray.getBoolean(R.styleable.SideBar_autoScaleHeight, false);
        // A fixed 5dp gap, not an XML attribute, used only by the auto height.
        margin = DensityUtils.dp2px(context, 5f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoScaleHeight) {
            paint.setColor(Color.parseColor("#222222"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(getResources().getDimension(R.dimen.slide_index_text_size));
            Rect rect = new Rect();
            paint.getTextBounds("A", 0, 1, rect);
            // Height is 27 glyph heights plus 26 gaps. Example: a 20px glyph with a 10px gap gives
            // 540 + 260 = 800px.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rect.height() * LETTERS.length + (LETTERS.length - 1) * margin, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division. Example: height 810 gives 30px slots. Each letter's baseline is the
        // bottom of its slot, so "A" sits at y = 30 and "#" at y = 810.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.parseColor("#222222"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(getResources().getDimension(R.dimen.slide_index_text_size));
            // The selected letter keeps the same colour and only gains fake bold on top of the
            // bold typeface.
            if (i == index) {
                paint.setColor(Color.parseColor("#222222"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // reset() drops the fake bold, which is why every paint setting is reapplied at the
            // top of each iteration.
            paint.reset();
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
        touchListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // If touchListener returns true, SideBar skips its own handling. The method still returns
        // true for the event.
        if (touchListener == null || !touchListener.onTouch(this, event)) {
            int action = event.getAction();
            final float y = event.getY();
            final int oldIndex = index;
            final OnTouchingLetterChangedListener listener = SideBar.this.listener;
            // The slot under the finger, truncated toward zero. Example: y = 100 on a 810px bar
            // gives 3.33, which is 3 ("D"). A y just above the bar also truncates to 0, while y
            // past the bottom gives 27 or more, which the range check below ignores.
            final int c = (int) (y / getHeight() * LETTERS.length);
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // ACTION_UP and ACTION_CANCEL clear the highlight and hide the overlay.
                    setBackgroundDrawable(new ColorDrawable(0x00000000));
                    index = -1;
                    invalidate();
                    if (textView != null)
                        textView.setVisibility(INVISIBLE);
                    break;
                default:
                    setBackgroundResource(R.drawable.sidebar_background);
                    // Fires only when the slot changes, so holding on one letter notifies once.
                    if (oldIndex != c) {
                        if (c >= 0 && c < LETTERS.length) {
                            if (listener != null) {
                                listener.onLetterSelected(LETTERS[c]);
                            }
                            if (textView != null) {
                                textView.setText(LETTERS[c]);
                                textView.setVisibility(VISIBLE);
                            }
                            index = c;
                            invalidate();
                        }
                    }
                    break;
            }
        }
        // Claims every event, so the bar keeps receiving the rest of a gesture it started.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the letter text, for example "A" or "#".
     */
    public interface OnTouchingLetterChangedListener {
        void onLetterSelected(String s);
    }
}
