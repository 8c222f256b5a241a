/*
 * A RecyclerView that claims a gesture once it turns clearly horizontal, then asks its parent not
 * to intercept the rest of that gesture. onInterceptTouchEvent records the down point and pointer
 * id. On each move it compares horizontal travel with the paging touch slop and with vertical
 * travel. When horizontal travel wins, the parent is told to disallow interception and the event
 * is taken.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;

/**
 * 拦截明显的横向滑动，并阻止父布局拦截该手势
 */

public class FestivalRecyclerView extends MnjBaseRecyclerView {

    public FestivalRecyclerView(Context context) {
        super(context);
    }

    public FestivalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set in onFinishInflate, which Android calls only for views inflated from XML, so a view
     * built in code keeps 0 here.
     */
    private int touchSlop;
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;

    private static final int INVALID_POINTER_ID = -1;

    private int activePointerId = INVALID_POINTER_ID;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The touch slop should be calculated using ViewConfiguration
        // constants.
        touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // If the base class already takes the gesture, its decision stands and no tracking happens
        // for this event.
        boolean intercepted = super.onInterceptTouchEvent(ev);

        if (intercepted) {
            return true;
        } else {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    startX = lastX = ev.getX();
                    startY = lastY = ev.getY();
                    // Only the first pointer is tracked; later pointers going down or up leave
                    // activePointerId unchanged.
                    activePointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (activePointerId != INVALID_POINTER_ID) {
                        final int pointerIndex = ev.findPointerIndex(activePointerId);
                        // A negative index means the tracked pointer is not in this event, so the
                        // move is ignored.
                        if (pointerIndex < 0) {
                            break;
                        }
                        final float x = ev.getX(pointerIndex);
                        final float dx = x - lastX;
                        final float xDiff = Math.abs(dx);
                        final float y = ev.getY(pointerIndex);
                        final float yDiff = Math.abs(y - startY);
                        // dx is measured from lastX and dy from startY, and the first must pass
                        // the slop and be more than twice the second. With slop 24, dx 40 and dy
                        // 15 the drag is claimed, since 40 > 24 and 20 > 15; with dy 25 it is not.
                        if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
                            requestParentDisallowIntercept(true);
                            // lastX moves to one slop from the start in the drag direction, e.g.
                            // startX 100 and slop 24 give 124 for a rightward drag and 76 for a
                            // leftward one.
                            lastX = dx > 0 ? startX + touchSlop : startX
                                    - touchSlop;
                            lastY = y;
                            return true;
                        }
                    }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
            }
        }
        return false;
    }

    /**
     * Does nothing when the view has no parent.
     */
    private void requestParentDisallowIntercept(boolean disallow) {
        // Keep the parent from taking over the horizontal drag.
        ViewParent viewParent = getParent();
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
