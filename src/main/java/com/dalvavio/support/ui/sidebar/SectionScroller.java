/*
 * Draws and drives an alphabetical index strip along the right edge of a RecyclerView, with a
 * fading background and an enlarged balloon for the letter under the finger. draw, onTouchEvent
 * and onSizeChanged take the host view's events, and bounds only exists after onSizeChanged, so
 * that must run before any draw or touch. A four-state machine in setState plus a Handler changes
 * alpha every 10 ms and hides the strip 3 s after it was last shown or used. A touch maps y to a
 * section with sectionAt and scrolls the layout manager to that section's first position from the
 * SectionIndexer.
 */
package com.dalvavio.support.ui.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

public class SectionScroller {
    /**
     * 隐藏的状态
     */
    private static final int STATE_HIDDEN = 0;

    /**
     * 显示状态
     */
    private static final int STATE_SHOWING = 1;

    /**
     * 可见状态
     */
    private static final int STATE_VISIBLE = 2;

    /**
     * 正在隐藏的状态
     */
    private static final int STATE_HIDING = 3;

    /**
     * 渐显渐隐动画的Handler
     */
    private Handler handler = new Handler() {

        // Each message is one animation tick; the work depends on the current state, not on the
        // message.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (state) {
                case STATE_HIDDEN:
                    break;
                case STATE_SHOWING:
                    // Closes 20% of the remaining gap to 1 per tick, 0 → 0.2 → 0.36 → 0.488; the
                    // gap is 0.8^n, so alpha passes 0.9 on tick 11 and snaps to 1.
                    alpha = (float) (alpha + (1 - alpha) * 0.2);

                    if (alpha > 0.9) {
                        alpha = 1;
                        setState(STATE_VISIBLE);
                    }
                    recyclerView.invalidate();

                    // This still runs after the switch to VISIBLE, so one more tick arrives 10 ms
                    // later and the VISIBLE case starts the hide countdown.
                    scheduleNext(10);
                    break;
                case STATE_VISIBLE:
                    // Reached only through that trailing tick; HIDING first waits 3000 ms at full
                    // opacity before fading.
                    setState(STATE_HIDING);

                    break;
                case STATE_HIDING:
                    // Shrinks alpha by 20% per tick, 1 → 0.8 → 0.64; 0.8^11 ≈ 0.086 is the first
                    // value under 0.1, so it snaps to 0 after 11 ticks.
                    alpha = (float) (alpha - alpha * 0.2);

                    if (alpha < 0.1) {
                        alpha = 0;
                        setState(STATE_HIDDEN);
                    }
                    recyclerView.invalidate();

                    // After the switch to HIDDEN one more tick is queued, and the HIDDEN case
                    // ignores it.
                    scheduleNext(10);
                    break;
            }
        }
    };

    /**
     * 当前状态
     */
    private int state = 0;

    /**
     * 当前索引
     */
    private int selectedIndex = -1;

    /**
     * 是否滑动
     */
    private boolean touching = false;

    /**
     * recyclerView
     */
    private RecyclerView recyclerView = null;

    /**
     * Set only when the adapter implements SectionIndexer; it supplies both the letters and the
     * positions scrolled to.
     */
    private SectionIndexer sectionIndexer = null;

    /**
     * 获取分组名index
     */
    private String[] sections = null;

    /**
     * 控件高度
     */
    private int height;

    /**
     * 控件宽度
     */
    private int width;

    /**
     * 透明度
     */
    private float alpha;

    /**
     * 像素密度
     */
    private float density;

    /**
     * 字体像素密度
     */
    private float scaledDensity;

    /**
     * 边框线
     */
    private RectF bounds;

    /**
     * 每个索引字母框的宽度
     */
    private float letterWidth;

    /**
     * 索引框上下边距
     */
    private float padding;

    /**
     * 放大提示框边距
     */
    private float margin;

    /**
     * Converts dp sizes to pixels once; at density 3 the strip is 60px wide with 30px padding and
     * a 15px balloon margin.
     */
    public SectionScroller(Context context, RecyclerView recyclerView) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.recyclerView = recyclerView;
        // Sections are read only here and in setAdapter, so a later or replaced adapter needs
        // another setAdapter call.
        setAdapter(this.recyclerView.getAdapter());
        this.letterWidth = 20 * this.density;
        this.padding = 10 * this.density;
        this.margin = 5 * this.density;
    }

    public void draw(Canvas c)
    {
        if (this.state == STATE_HIDDEN)
        {
            return;
        }

        // Background
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);
        // At full visibility the background alpha is 64 of 255, a light translucent black.
        backgroundPaint.setAlpha((int) (64 * this.alpha));
        backgroundPaint.setAntiAlias(true);

        // Draw background
        c.drawRoundRect(this.bounds, 5 * this.density, 5 * this.density, backgroundPaint);

        if (this.sections != null && this.sections.length > 0)
        {
            // selectedIndex is -1 except between an ACTION_DOWN on the strip and the following UP
            // or CANCEL, so the balloon shows only while touching.
            if (this.selectedIndex >= 0)
            {
                // Paints
                Paint selectedLetterBackgroundPaint = new Paint();
                selectedLetterBackgroundPaint.setColor(Color.BLACK);
                selectedLetterBackgroundPaint.setAlpha(96);
                selectedLetterBackgroundPaint.setAntiAlias(true);
                selectedLetterBackgroundPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

                Paint selectedLetterForegroundPaint = new Paint();
                selectedLetterForegroundPaint.setColor(Color.WHITE);
                selectedLetterForegroundPaint.setAntiAlias(true);
                selectedLetterForegroundPaint.setTextSize(50 * this.scaledDensity);

                // Calculate text widht and rectangle size
                float textWidth = selectedLetterForegroundPaint.measureText(this.sections[this.selectedIndex]);
                // The balloon is a square whose side is one 50sp text line plus margin above and
                // below; it is centred in the whole view.
                float size = this.margin * 2 + selectedLetterForegroundPaint.descent() - selectedLetterForegroundPaint.ascent();

                // Draw balloon
                RectF rect = new RectF((this.width - size) / 2, (this.height - size) / 2, (this.width - size) / 2 + size, (this.height - size) / 2 + size);
                c.drawRoundRect(rect, 5 * this.density, 5 * this.density, selectedLetterBackgroundPaint);

                // Draw letter
                c.drawText(this.sections[this.selectedIndex], rect.left + (size - textWidth) / 2 - 1, rect.top + this.margin - selectedLetterForegroundPaint.ascent() + 1, selectedLetterForegroundPaint);
            }

            // Paints
            Paint letterPaint = new Paint();
            letterPaint.setColor(Color.WHITE);
            letterPaint.setAlpha((int) (255 * this.alpha));
            letterPaint.setAntiAlias(true);
            letterPaint.setTextSize(12 * this.scaledDensity);

            // Draw letters
            float letterHeight = (this.bounds.height() - 2 * this.padding) / this.sections.length;
            // Vertical offset that centres a text line in each slot; with bounds height 1860,
            // padding 30 and 26 sections, each slot is (1860 − 60) / 26 ≈ 69.2px.
            float textY = (letterHeight - (letterPaint.descent() - letterPaint.ascent())) / 2;

            for (int i = 0; i < this.sections.length; i++)
            {
                // Centres each letter horizontally within letterWidth.
                float textX = (this.letterWidth - letterPaint.measureText(this.sections[i])) / 2;
                // Ascent is negative, so subtracting it turns the centred slot top into the text
                // baseline.
                c.drawText(this.sections[i], this.bounds.left + textX, this.bounds.top + this.padding + i * letterHeight + textY - letterPaint.ascent(), letterPaint);
            }
        }
    }


    /**
     * Returns true only for gestures that start on the visible strip, so the host can pass every
     * other event on to normal handling.
     */
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If are hidden then ignore
                if (this.state == STATE_HIDDEN) {
                    break;
                }

                // If it's not on the handle then ignore
                if (!this.contains(event.getX(), event.getY())) {
                    break;
                }

                // Stay visible while touching
                this.setState(STATE_VISIBLE);

                this.touching = true;
                this.selectedIndex = this.sectionAt(event.getY());
                // Converts the touched section to its first adapter position and jumps there
                // without animation.
                this.recyclerView.getLayoutManager().scrollToPosition(sectionIndexer.getPositionForSection(this.selectedIndex));

                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.touching) {
                    this.touching = false;
                    this.selectedIndex = -1;
                }
                // Releasing restarts HIDING, which waits 3 s at full opacity before fading.
                if (this.state == STATE_VISIBLE) {
                    this.setState(STATE_HIDING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touching) {
                    // Moves outside the strip keep the last selection but still consume the event.
                    if (this.contains(event.getX(), event.getY())) {
                        this.selectedIndex = this.sectionAt(event.getY());
                        this.recyclerView.getLayoutManager().scrollToPosition(sectionIndexer.getPositionForSection(this.selectedIndex));
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * With w=1080, h=1920 and density 3, bounds is left 990, right 1050, top 30, bottom 1890.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        this.width = w;
        this.height = h;

        this.bounds = new RectF(w - this.padding - this.letterWidth, this.padding, w - this.padding, h - this.padding);
    }

    /**
     * From HIDDEN this fades in; from HIDING it re-enters HIDING, which resets alpha to 1 and
     * restarts the 3 s delay, so continued scrolling keeps the strip up. SHOWING and VISIBLE are
     * left as they are.
     */
    public void show()
    {
        if (this.state == STATE_HIDDEN)
        {
            setState(STATE_SHOWING);
        }
        else if (this.state == STATE_HIDING)
        {
            setState(STATE_HIDING);
        }
    }

    /**
     * Only a fully visible strip starts the delayed fade; other states are unaffected.
     */
    public void hide()
    {
        if (this.state == STATE_VISIBLE)
        {
            setState(STATE_HIDING);
        }
    }


    public void setAdapter(RecyclerView.Adapter adapter)
    {
        if (adapter instanceof SectionIndexer)
        {
            this.sectionIndexer = (SectionIndexer) adapter;
            // The adapter's getSections must return a String array for this cast to succeed.
            this.sections = (String[]) this.sectionIndexer.getSections();
        }
    }

    private void setState(int state)
    {
        // Values outside 0 to 3 are ignored, and the current state is kept.
        if (state < STATE_HIDDEN || state > STATE_HIDING)
        {
            return;
        }

        this.state = state;

        switch (this.state)
        {
            case STATE_HIDDEN:
                // HIDDEN and VISIBLE both stop the tick loop; only SHOWING and HIDING schedule
                // ticks.
                this.handler.removeMessages(0);
                break;
            case STATE_SHOWING:
                // Fading in always starts from fully transparent, and the first tick runs at once.
                this.alpha = 0;
                scheduleNext(0);
                break;
            case STATE_VISIBLE:
                this.handler.removeMessages(0);
                break;
            case STATE_HIDING:
                // Hiding always restarts from full opacity, with the first fade tick 3000 ms away.
                this.alpha = 1;
                scheduleNext(3000);
                break;
        }
    }

    public boolean contains(float x, float y)
    {
        // Only the left, top and bottom edges are checked, so touches in the padding to the right
        // of the strip also count.
        return (x >= this.bounds.left && y >= this.bounds.top && y <= this.bounds.top + this.bounds.height());
    }

    /**
     * Clamps to the first or last section at the padded ends; with top 30, height 1860, padding 30
     * and 26 sections, y=200 gives (200 − 60) / 69.2 ≈ 2.02, which is section 2.
     */
    private int sectionAt(float y)
    {
        if (this.sections == null || this.sections.length == 0)
        {
            return 0;
        }

        if (y < this.bounds.top + this.padding)
        {
            return 0;
        }
        else if (y >= this.bounds.top + this.bounds.height() - this.padding)
        {
            return this.sections.length - 1;
        }
        else
        {
            return (int) ((y - this.bounds.top - this.padding) / ((this.bounds.height() - 2 * this.padding) / this.sections.length));
        }
    }

    private void scheduleNext(long delay)
    {
        // Removing pending ticks first keeps at most one message queued, so fades never run at
        // double speed.
        this.handler.removeMessages(0);
        // sendEmptyMessageAtTime expects uptimeMillis time, so the delay is added to that clock.
        this.handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }
}
