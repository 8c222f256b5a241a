/*
 * Advances a ViewPager's pages on a timer and pauses while the pager is touched. initHandler
 * creates ScrollHandler, which receives message 0 after each interval, moves one page with
 * slideToNext and queues the next message. The pager's private scroller is swapped through
 * reflection so the duration factor can differ between timed moves and other scrolling.
 * dispatchTouchEvent stops and restarts the timer around a touch and decides, at the first and
 * last page, whether the parent may take the gesture. onMeasure can force the height from the
 * screen width and the scale attribute.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class AutoScrollViewPager extends MnjViewPager {

    /**
     * DIRECTION_LEFT moves to the previous page and DIRECTION_RIGHT, the default, moves to the
     * next one; getDirection reports any value other than DIRECTION_LEFT as right.
     */
    public static final int DIRECTION_LEFT = 0;
    /**
     * 向右滑动的常量
     */
    public static final int DIRECTION_RIGHT = 1;

    /**
     * 默认时间
     */
    public static final int DEFAULT_INTERVAL = 1500;

    /**
     * Slide border mode 无处理，继续传递到父view
     */
    public static final int SLIDE_BORDER_MODE_NONE = 0;

    public static final int SLIDE_BORDER_MODE_STOP = 0;

    /**
     * Slide border mode 自滚装
     */
    public static final int SLIDE_BORDER_MODE_SELF = 1;

    /**
     * Slide border mode 交由父view处理
     */
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    /**
     * 时间间隔
     */
    private long interval = DEFAULT_INTERVAL;

    /** 方向 */
    private int direction = DIRECTION_RIGHT;

    /** 是否循环 */
    private boolean cycle = true;
    /**
     * whether stop auto scroll when touching, default is true
     */
    private boolean stopScrollWhenTouch = true;
    /**
     * The default NONE skips the border handling in dispatchTouchEvent entirely; only SELF and
     * TO_PARENT turn it on.
     */
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    /**
     * whether allow sliding page with animation  at left and right border, default is true
     */
    private boolean borderAnimation = true;

    /**
     * 自动滚动时的时长系数
     */

    private double autoScrollDurationFactor = 1.0;

    /**
     * Put back on the scroller after each timed move, and also used in the first delay computed by
     * startAutoScroll.
     */
    private double swipeScrollDurationFactor = 1.0;

    /**
     * Only message 0 is used. scheduleNext and stopAutoScroll both remove pending 0 messages, so
     * at most one timed move is queued at a time.
     */
    private Handler scrollHandler;

    private boolean autoScrolling = false;

    /**
     * Set when a touch interrupts auto scrolling, so the timer restarts on the matching up or
     * cancel only if it was running before the touch.
     */
    private boolean resumeAfterTouch = false;

    /**
     * downX is the x where the current gesture began and touchX is the latest x; comparing them
     * gives the drag direction at the borders.
     */
    private float touchX = 0f, downX = 0f;
    /**
     * Height-to-width ratio read from the scale attribute, defaulting to 1; zero leaves measuring
     * to the superclass.
     */
    private float scaleFactor;

    private CustomDurationScroller scroller = null;

    public AutoScrollViewPager(Context paramContext) {
        super(paramContext);
        initHandler();
        readAttributes(paramContext,null,0);
    }

    public AutoScrollViewPager(Context paramContext,
                               AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initHandler();
        readAttributes(paramContext,paramAttributeSet,0);
    }
    /**
     * 初始化 handler
     */
    private void initHandler() {
        scrollHandler = new ScrollHandler(this);
        replaceScroller();
    }

    /**
     * 读取view上的属性
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr){
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ScaleImage, defStyleAttr, 0);
        scaleFactor = styledAttributes.getFloat(R.styleable.ScaleImage_scale,1);
        styledAttributes.recycle();//typearray木有用了，要进行回收
    }

    /**
     * 开始滚动
     */
    public void startAutoScroll() {
        this.autoScrolling = true;


        // The first delay is the interval plus the scroller duration scaled by swipe/auto. With an
        // interval of 1500, a duration of 400, an auto factor of 2.0 and a swipe factor of 1.0,
        // the delay is 1500 + 200 = 1700 ms. With no scroller, the delay is just the interval.
        this.scheduleNext(
                interval
                        + (scroller == null ? 0 : (long) ((scroller.getDuration() / autoScrollDurationFactor) * swipeScrollDurationFactor)));// 下次滚动
    }

    /**
     * 开始滚动
     * @param delayTimeInMills
     */
    public void startAutoScroll(int delayTimeInMills) {
        this.autoScrolling = true;
        // Uses the given delay as-is for the first move only; later moves use the handler's
        // interval-plus-duration delay.
        this.scheduleNext(delayTimeInMills);
    }

    /**
     * 停止滚动
     */
    public void stopAutoScroll() {
        this.autoScrolling = false;
        // Clearing the flag also stops a later touch from being treated as an interruption that
        // needs a restart.
        scrollHandler.removeMessages(0);
    }

    /**
     * 手滑动时要乘的值
     * @param swipeScrollDurationFactor
     */
    public void setSwipeScrollDurationFactor(
            double swipeScrollDurationFactor) {
        this.swipeScrollDurationFactor = swipeScrollDurationFactor;
    }

    /**
     * 自动滚动时间
     * @param autoScrollDurationFactor
     */
    public void setAutoScrollDurationFactor(
            double autoScrollDurationFactor) {
        this.autoScrollDurationFactor = autoScrollDurationFactor;
    }
    /**
     * execute next message
     *
     * @param delayTimeInMills
     *            execute after delayTimeInMills
     */
    private void scheduleNext(long delayTimeInMills) {
        // Removing the pending message first keeps repeated calls from stacking timers.
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessageDelayed(0, delayTimeInMills);
    }

    /**
     * 用自自定义的替换默认的时间
     */
    @SuppressWarnings("unchecked")
    private void replaceScroller() {
        try {
            // Reads ViewPager's private scroller and interpolator fields by name, then installs a
            // CustomDurationScroller with the same interpolator. If either lookup fails, the
            // exception is printed and scroller stays null, which every duration calculation
            // treats as zero extra delay.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class
                    .getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            scroller = new CustomDurationScroller(getContext(),
                    (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于手动切换viewpager到下一页
     */
    public void slideToNext() {


        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int totalCount;
        // Does nothing when there is no adapter or fewer than two pages.
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }

        // At an edge, cycle wraps to the other end, using borderAnimation to decide on smooth
        // scrolling; without cycle the page stays put. Example: with 5 pages moving right from
        // item 4, nextItem is 5, which equals the count, so the pager goes to item 0.
        int nextItem = direction == DIRECTION_LEFT ? currentItem - 1
                : currentItem + 1;
        if (nextItem < 0) {
            if (cycle) {
                setCurrentItem(totalCount - 1, borderAnimation);
            }
        } else if (nextItem == totalCount) {
            if (cycle) {
                setCurrentItem(0, borderAnimation);
            }
        } else {
            setCurrentItem(nextItem, true);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        try {
            super.setCurrentItem(item, smoothScroll);
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);

        // A down event while auto scrolling pauses the timer; the later up or cancel restarts it
        // with the full startAutoScroll delay.
        if (stopScrollWhenTouch) {
            if ((action == MotionEvent.ACTION_DOWN) && autoScrolling) {
                resumeAfterTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                    && resumeAfterTouch) {
                resumeAfterTouch = false;
                startAutoScroll();
            }
        }
        if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT
                || slideBorderMode == SLIDE_BORDER_MODE_SELF) {
            touchX = ev.getX();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = touchX;
            }
            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int pageCount = adapter == null ? 0 : adapter.getCount();
            // The border case is the first page while dragging right (x not decreasing) or the
            // last page while dragging left. A zero-length drag counts at both ends.
            if ((currentItem == 0 && downX <= touchX)
                    || (currentItem == pageCount - 1 && downX >= touchX)) {//左边界或者右边界
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    // TO_PARENT lets the parent intercept the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    if (pageCount > 1 && downX != touchX) {
                        // SELF jumps to the mirror page pageCount - currentItem - 1 and keeps the
                        // gesture. With 5 pages, item 0 goes to 4 and item 4 goes to 0.
                        setCurrentItem(pageCount - currentItem - 1,
                                borderAnimation);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.dispatchTouchEvent(ev);
            }
        }

        // Away from the borders, or in NONE mode, the parent is told not to intercept, so drags
        // stay with this pager.
        getParent().requestDisallowInterceptTouchEvent(true);


        return super.dispatchTouchEvent(ev);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
    public int getDirection() {
        return (this.direction == DIRECTION_LEFT ? DIRECTION_LEFT
                : DIRECTION_RIGHT);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }
    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }
    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public boolean isBorderAnimation() {
        return borderAnimation;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In the layout editor the normal measure is used, without screen metrics.
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // A non-zero scaleFactor fixes both dimensions exactly and ignores the parent's specs: a
        // 1080 px screen and a scale of 0.5 give 1080 by 540.
        if(scaleFactor !=0){
            int width = DensityUtils.getScreenWidth(getContext());
            int height = (int) (width * scaleFactor);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void setCurrentItem(int item) {
        try {
            super.setCurrentItem(item);
        } catch (Exception e) {
        }
    }


    /**
     * 定时切换到下一页
     */
    private static class ScrollHandler extends Handler {
        /**
         * The weak reference keeps a queued delayed message from holding the pager alive. Once the
         * reference is cleared, the tick is dropped and no further tick is scheduled.
         */
        private final WeakReference<AutoScrollViewPager> viewPagerRef;

        public ScrollHandler(AutoScrollViewPager viewPager) {
            viewPagerRef = new WeakReference<>(viewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 滚动到下一页
                    final AutoScrollViewPager viewPager = this.viewPagerRef.get();
                    if(viewPager!=null){
                        // The auto factor is set only around slideToNext; afterwards the scroller
                        // goes back to the swipe factor for any other scrolling.
                        if (viewPager.scroller != null) viewPager.scroller.setDurationFactor(viewPager.autoScrollDurationFactor);
                        viewPager.slideToNext();
                        if (viewPager.scroller != null) viewPager.scroller.setDurationFactor(viewPager.swipeScrollDurationFactor);
                        // The next delay adds the scroller's current duration, read after the
                        // swipe factor is back in place.
                        viewPager.scheduleNext(viewPager.interval+ (viewPager.scroller == null ? 0 : viewPager.scroller.getDuration()));


                    }
                    break;

                default:
                    break;
            }

        }
    }
}
