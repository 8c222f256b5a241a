/*
 * A checkout pay button that fires through a horizontal swipe. A drag of more than 100 pixels
 * takes over the touch gesture and plays a slide animation on the pay content. When the animation
 * ends, performClick runs on the pay button, so whatever click listener the caller set on that
 * button runs. The touch-down X position is kept in a field between touch events.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.animation.PaymentSwitchAnimation;

/**
 * Description: 结账界面的按钮结账
 */
public class DoCashView extends FrameLayout {

    private View payButton, payContent;

    private float downX;
    /**
     * Created on the first swipe and reused for every later animation.
     */
    private Animation.AnimationListener animListener;

    public DoCashView(@NonNull Context context) {
        this(context, null);
    }

    public DoCashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoCashView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_do_cash, this, true);
        payButton = findViewById(R.id.fl_bottom_pay);
        payContent = findViewById(R.id.ll_pay_content);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Returning false on touch-down lets children receive the gesture, so a plain tap
                // still reaches the pay button.
                return false;
            case MotionEvent.ACTION_MOVE:
                // The distance is in raw pixels in either direction. For example, a press at x=50
                // and a move to x=160 gives 110 > 100 and starts the slide. Returning true hands
                // the rest of the gesture to this view, so the slide starts once per gesture.
                if (Math.abs(ev.getX() - downX) > 100) {
                    //开启滑动动画
                    startSlideOut();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 开启右滑动画
     */
    private void startSlideOut() {
        PaymentSwitchAnimation anim = new PaymentSwitchAnimation();
        payContent.startAnimation(anim);
        if (animListener == null) {
            animListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //动画结束，立马执行点击事件
                    payButton.performClick();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
        }
        // The listener is attached right after startAnimation; its onAnimationEnd is what performs
        // the click.
        anim.setAnimationListener(animListener);
    }
}
