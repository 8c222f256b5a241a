/*
 * An EditText that scrolls its own text inside a scrolling parent. On each touch down it checks
 * whether the text is taller than the view. If it is, it asks the parent not to intercept so drags
 * scroll the text. When the text's scroll position reaches its top or bottom, it lets the parent
 * intercept again.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class ScrollEditText extends AppCompatEditText {
    private int viewHeight;// 该view本身的显示高度
    /**
     * true lets the parent intercept touches. onTouchEvent applies it to the parent on every
     * event, and onScrollChanged updates it as the text scrolls.
     */
    private boolean parentIntercept = true;

    public ScrollEditText(Context context) {
        super(context);
        init();
    }
    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init() {

    }

    /**
     * Positive only when the text needs scrolling. It then equals the largest vertical scroll
     * offset.
     */
    private int overflowHeight;// 偏移总高度（此时计算出内容的实际高度，减去本身高度）

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int contentHeight = getLayout().getHeight();
        int paddingHeight = getTotalPaddingTop() + getTotalPaddingBottom();
        // getHeight() here is the size from the previous layout pass, not the one being measured,
        // which is why the touch-down handler recomputes both values.
        viewHeight = getHeight();
        overflowHeight = contentHeight + paddingHeight - viewHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Decided once per gesture, on ACTION_DOWN, from the current layout and height.
            viewHeight = getHeight();
            overflowHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - viewHeight;
            // A zero height means the view has not been laid out, so the parent keeps control as
            // it does when nothing overflows.
            if (overflowHeight <= 0 || viewHeight == 0) {
                parentIntercept = true;
            } else {
                parentIntercept = false;
            }
            Log.e("dispatchTouchEvent", "mOffsetHeight: " + overflowHeight);
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent is told on every event, not only on ACTION_DOWN, so a change made by
        // onScrollChanged mid-gesture takes effect at once.
        boolean handled = super.onTouchEvent(event);
        if (!parentIntercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // t is the vertical scroll offset. Example with 200px of overflow: t = 100 blocks the
        // parent, while t = 0 (top) or 200 (bottom) release it, so a continued drag can move the
        // outer container.
        if (t != overflowHeight && t != 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
            parentIntercept = false;
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
            parentIntercept = true;
        }
    }
}
