/*
 * Vertical picker whose position is the pair currentItem plus a pixel offset from the centre row.
 * Drags call scrollBy directly. On release a Scroller fling starts, and computeScroll feeds its
 * deltas through the same scrollBy, which steps to the neighbouring item whenever the offset
 * passes half an item. When movement ends, snap clears the offset and finishScrolling notifies
 * both listener lists. The scrolling flag makes start and finish fire once per gesture.
 */
package com.dalvavio.support.ui.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.dalvavio.support.ui.widget.wheelview.wheeladapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向显示 visibleItems 个选项，中间一项为当前选中项；上下拖动或快速滑动切换，
 * 停下时对齐到某一项。cyclic 为 true 时首尾相接。
 */
public class WheelView extends View {
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#AAAAAA");
    private static final int COLOR_LINE = Color.parseColor("#DDDDDD");

    private NumericWheelAdapter adapter;
    private int currentItem = 0;
    /**
     * Number of rows shown; onMeasure sizes the view to this many item heights.
     */
    private int visibleItems = 5;
    private boolean cyclic = false;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final float textSize;
    /** 当前项相对中间位置的偏移（像素），向上为负 */
    private float offset = 0;
    private float lastY;
    /**
     * Scroller position already applied, so computeScroll passes only the change since then to
     * scrollBy.
     */
    private int lastScrollerY;
    /**
     * True between startScrolling and finishScrolling; it stops duplicate start or finish
     * notifications.
     */
    private boolean scrolling = false;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the selection inside the new adapter's range. For example, item 8 with a 5-item
        // adapter becomes 4, and an empty adapter gives 0.
        if (currentItem >= itemsCount()) {
            currentItem = Math.max(0, itemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo wraps negative values: with 10 items, -3 → 7 and 12 → 2.
            // Non-cyclic indexes are clamped to 0..count-1.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        // Jumps without animation and without listener calls.
        offset = 0;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        // 2.2 × the 16 sp text size; onMeasure, onDraw and scrollBy all rely on this same height.
        return (int) (textSize * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize((int) (textSize * 5), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;

        paint.setColor(COLOR_LINE);
        // Two lines bound the centre row, where the selected item rests.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (count == 0) {
            return;
        }

        // Draws one extra row on each side so items sliding in during a scroll appear. Example: 5
        // visible items give rows -3..3.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // Only the centre row is highlighted, and only while it is less than half an item away
            // from the centre.
            paint.setColor(i == 0 && Math.abs(offset) < itemHeight / 2f ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawText(text.toString(), centerX, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling so the finger takes over. scrolling is still true then, so
                // no second start event fires.
                scroller.forceFinished(true);
                lastY = event.getY();
                startScrolling();
                // Stops parents such as a scroll container from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down gives a positive dy, which moves items down and selects
                // earlier items.
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity in pixels per second, as the fling expects.
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The fling starts at 0, and computeScroll applies each change from this baseline.
                lastScrollerY = 0;
                // Bounds of ±Integer.MAX_VALUE / 2 leave the fling effectively unlimited; item
                // limits are enforced by scrollBy.
                scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                // If the fling is already over, align now; otherwise invalidate so computeScroll
                // runs on the next frame.
                if (scroller.isFinished()) {
                    snap();
                } else {
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 按像素移动选项，越过半个选项高度时切换当前项。
     */
    private void scrollBy(float dy) {
        int count = itemsCount();
        int itemHeight = itemHeight();
        offset += dy;
        // Example: itemHeight 44, offset 0 and dy 30 give offset 30 > 22, so currentItem drops by
        // one and offset becomes -14. A long move loops through several items.
        while (offset > itemHeight / 2f) {
            if (!cyclic && currentItem == 0) {
                // At the first item a non-cyclic wheel stops, with the offset capped at half an
                // item.
                offset = Math.min(offset, itemHeight / 2f);
                break;
            }
            // Adding count keeps the index non-negative when a cyclic wheel wraps from 0 to
            // count-1.
            currentItem = (currentItem - 1 + count) % count;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2f) {
            if (!cyclic && currentItem == count - 1) {
                offset = Math.max(offset, -itemHeight / 2f);
                break;
            }
            currentItem = (currentItem + 1) % count;
            offset += itemHeight;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing; each frame advances the fling and applies only
        // the change since lastScrollerY.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                snap();
            } else {
                invalidate();
            }
        }
    }

    /**
     * 对齐到当前项并结束滚动。
     */
    private void snap() {
        // Drops any remaining offset without animation, leaving currentItem as the selection.
        offset = 0;
        invalidate();
        finishScrolling();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            // On both start and finish, changing listeners are notified before scroll listeners.
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onScrollStarted(this);
            }
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onScrollFinished(this);
            }
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
