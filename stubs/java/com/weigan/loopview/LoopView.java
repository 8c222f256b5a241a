/*
 * Stand-in for the LoopView wheel-picker library, which no registry serves: a looping wheel of
 * text items. The selected item sits in the middle between two lines, the others above and below
 * it in a lighter colour; dragging turns the wheel one item per item height, wrapping around at
 * either end, and on release it settles on the middle item and tells the listener.
 */
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private final List<String> items = new ArrayList<String>();
    private OnItemSelectedListener listener;
    private int selectedItem;
    private int itemsVisibleCount = 7;
    private float textSize;
    /**
     * How far the wheel is dragged from the selected item, in pixels; under half an item height.
     */
    private float dragOffset;
    private float lastY;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        centerPaint.setColor(0xff313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xffafafaf);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffc5c5c5);
        setTextSize(16);
    }

    /**
     * @param size 字号，单位 sp
     */
    public void setTextSize(float size) {
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(textSize);
        outerPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    /**
     * An even count gets one more row, so the selected item keeps the middle.
     */
    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    public void setItems(List<String> newItems) {
        items.clear();
        items.addAll(newItems);
        setInitPosition(selectedItem);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A position outside the items selects the nearest end.
     */
    public void setInitPosition(int position) {
        selectedItem = Math.max(0, Math.min(position, items.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    private float itemHeight() {
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        int size = items.size();
        if (size == 0) {
            return;
        }
        int half = itemsVisibleCount / 2;
        for (int i = -half - 1; i <= half + 1; i++) {
            String text = items.get(((selectedItem + i) % size + size) % size);
            float top = centerY + i * h + dragOffset;
            Paint paint = i == 0 ? centerPaint : outerPaint;
            float baseline = top - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = items.size();
        if (size == 0) {
            return false;
        }
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings earlier items to the middle, dragging up later ones.
                while (dragOffset > h / 2) {
                    selectedItem = (selectedItem - 1 + size) % size;
                    dragOffset -= h;
                }
                while (dragOffset < -h / 2) {
                    selectedItem = (selectedItem + 1) % size;
                    dragOffset += h;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(selectedItem);
                }
                return true;
            default:
                return true;
        }
    }
}
