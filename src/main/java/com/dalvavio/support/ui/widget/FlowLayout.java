/*
 * Lays children out left to right in rows, starting a new row when the next child would exceed the
 * available width. onMeasure builds the rows and records their widths and heights, and onLayout
 * places children from those lists, so layout relies on the last measure. The row limit is the
 * smaller of maxRow and maxLines. The first child that overflows it gets onChildOverflow, is
 * re-measured, and is kept only if it then fits the last row. Every later child is laid out at
 * zero size.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 view 从左到右排列，一行放不下时换行。
 * <p/>
 * maxRow / maxLines 限制行数，超出时对第一个放不下的子 view 调用 onChildOverflow，
 * 之后它若能放进最后一行则放入，其余子 view 不再显示。
 * mode / layoutMode 为 MODE_WRAP 时宽度取最宽一行的宽度，否则占满可用宽度。
 * setGravity 决定每行的水平对齐（左、右、居中）。
 */
public class FlowLayout extends ViewGroup {
    public static final int MODE_WRAP = 2;

    public int mode;
    public int layoutMode;
    /**
     * Only the smaller of maxRow and maxLines is used. Both default to no limit.
     */
    public int maxRow = Integer.MAX_VALUE;
    public int maxLines = Integer.MAX_VALUE;

    private int gravity = Gravity.LEFT;
    /**
     * rows, rowWidths and rowHeights are parallel lists: index i describes row i.
     */
    private final List<List<View>> rows = new ArrayList<>();
    private final List<Integer> rowWidths = new ArrayList<>();
    private final List<Integer> rowHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    /**
     * 第 childIndex 个子 view 超出了最大行数。子类可在此改变它（如改成 "..."），之后会重新测量它。
     */
    protected void onChildOverflow(int childIndex) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means no wrapping, so every child goes into one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int limit = Math.min(maxRow, maxLines);

        rows.clear();
        rowWidths.clear();
        rowHeights.clear();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        boolean overflowed = false;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || overflowed) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = childWidth(child);
            // The first child of a row is always added, even if it is wider than the available
            // width, so a row is never empty.
            if (!row.isEmpty() && rowWidth + childWidth > available) {
                // rows.size() counts finished rows, so rows.size() + 1 is the number of the
                // current row. With a limit of 2 and one row finished, the current row is the last
                // one allowed, and the child overflows.
                if (rows.size() + 1 >= limit) {
                    // 已是最后一行
                    overflowed = true;
                    onChildOverflow(i);
                    // The child is measured again because onChildOverflow may have changed its
                    // content or size.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    childWidth = childWidth(child);
                    if (rowWidth + childWidth <= available) {
                        row.add(child);
                        rowWidth += childWidth;
                        rowHeight = Math.max(rowHeight, childHeight(child));
                    }
                    continue;
                }
                addRow(row, rowWidth, rowHeight);
                row = new ArrayList<>();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(child);
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight(child));
        }
        // The row still open at the end of the loop is added here.
        if (!row.isEmpty()) {
            addRow(row, rowWidth, rowHeight);
        }

        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < rows.size(); i++) {
            contentWidth = Math.max(contentWidth, rowWidths.get(i));
            contentHeight += rowHeights.get(i);
        }
        int width;
        // EXACTLY uses the given width. Wrap mode or an unspecified width uses the widest row plus
        // padding. Otherwise the full size is taken. For example, with AT_MOST 300 and a widest
        // row of 180, wrap mode gives 180 plus padding and other modes give 300.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (isWrapMode() || widthMode == MeasureSpec.UNSPECIFIED) {
            width = contentWidth + getPaddingLeft() + getPaddingRight();
        } else {
            width = widthSize;
        }
        // resolveSize keeps the content height within an AT_MOST limit and uses an EXACTLY height
        // as is.
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private boolean isWrapMode() {
        return mode == MODE_WRAP || layoutMode == MODE_WRAP;
    }

    private void addRow(List<View> row, int width, int height) {
        rows.add(row);
        rowWidths.add(width);
        rowHeights.add(height);
    }

    private int childWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private int childHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 未放入任何一行的子 view（超出行数的）不显示
        for (int i = 0; i < getChildCount(); i++) {
            // Children placed in rows are positioned again below, so this leaves only the
            // overflowed children at zero size.
            getChildAt(i).layout(0, 0, 0, 0);
        }
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        // Only the horizontal part of gravity is used. Any value that is not right, end or centre
        // lays rows out from the left.
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int top = getPaddingTop();
        for (int i = 0; i < rows.size(); i++) {
            int left = getPaddingLeft();
            int free = innerWidth - rowWidths.get(i);
            if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                left += free;
            } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
                // For example, with an inner width of 300 and a row width of 200, right gravity
                // shifts the row by 100 and centre by 50. A row wider than the inner width gives
                // negative free space and shifts left.
                left += free / 2;
            }
            for (View child : rows.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                left += childWidth(child);
            }
            // Rows stack downwards, each as tall as its tallest child including margins. Children
            // are aligned to the top of their row.
            top += rowHeights.get(i);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Children need this class's MarginLayoutParams, because childWidth and childHeight cast
        // to MarginLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
