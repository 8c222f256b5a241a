/*
 * Draws a pill-shaped toggle with a round thumb. When a listener is set, a tap only reports the
 * requested state; the listener decides and calls setState or its aliases toggleSwitch and
 * setChecked. Without a listener, a tap flips the state directly. onDraw derives the track from
 * the view height with a fixed height-to-width ratio of 0.6 and aligns it to the right edge.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关。点击时只通知监听者（打开 onStateOn / 关闭 onStateOff），由监听者调用
 * toggleSwitch / setState 真正改变状态；没有监听者时直接切换。
 * getState 返回 STATE_SWITCH_OFF（1）或 STATE_SWITCH_ON（4）。
 */
public class SwitchView extends View {
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_ON = 4;

    private static final int COLOR_ON = Color.parseColor("#4CD864");
    private static final int COLOR_OFF = Color.parseColor("#E3E3E3");

    public interface OnStateChangedListener {
        void onStateOn();

        void onStateOff();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = STATE_SWITCH_OFF;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public void setState(boolean isOn) {
        int newState = isOn ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
        // Redraws only when the state actually changes; repeated calls with the same value do
        // nothing.
        if (state != newState) {
            state = newState;
            invalidate();
        }
    }

    public void setChecked(boolean checked) {
        setState(checked);
    }

    public void toggleSwitch(boolean isOn) {
        setState(isOn);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled switch does not consume the event, so it passes on to the parent.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The target is the opposite of the current state. The listener is told that target,
            // but state stays unchanged until it calls setState.
            boolean toOn = state != STATE_SWITCH_ON;
            if (listener == null) {
                toggleSwitch(toOn);
            } else if (toOn) {
                listener.onStateOn();
            } else {
                listener.onStateOff();
            }
            // Runs any OnClickListener and accessibility click handling after the state decision.
            performClick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 52×32 dp converted to pixels; resolveSize lets an exact or smaller
        // parent spec win.
        int width = resolveSize((int) (52 * density), widthMeasureSpec);
        int height = resolveSize((int) (32 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track keeps height = 0.6 × width, shrinks to fit and sits at the right edge.
        // Example: a 200×60 view gives height 60, width 100, left 100 and radius 30. The thumb
        // radius is then 30 - 3.6 = 26.4, centred at x 170 when on and x 130 when off.
        float height = Math.min(getHeight(), getWidth() * 0.6f);
        float width = height / 0.6f;
        float left = getWidth() - width;
        float top = (getHeight() - height) / 2;
        float radius = height / 2;
        boolean on = state == STATE_SWITCH_ON;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? COLOR_ON : COLOR_OFF);
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float padding = height * 0.06f;
        float thumbRadius = radius - padding;
        float cx = on ? left + width - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
        if (!isEnabled()) {
            // Translucent white (alpha 0x33) drawn over the track and thumb fades them when
            // disabled.
            paint.setColor(0x33FFFFFF);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
