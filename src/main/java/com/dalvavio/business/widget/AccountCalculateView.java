/*
 * Slides this LinearLayout vertically whenever its visibility changes. Making it VISIBLE plays a
 * slide-in from one full own height below, and any other value plays a slide-out downward by its
 * own height. Both animations are built once in onFinishInflate and reused, so setVisibility
 * depends on inflation having finished first. Each call cancels any unfinished slide before
 * starting the new one.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class AccountCalculateView extends LinearLayout {

    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;

    public AccountCalculateView(Context context) {
        super(context);
    }

    public AccountCalculateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountCalculateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setVisibility(int visibility) {
        // Stop any slide still in progress, so that only the animation for the requested state
        // runs.
        if (!slideInAnimation.hasEnded()) {
            slideInAnimation.cancel();
        }
        if (!slideOutAnimation.hasEnded()) {
            slideOutAnimation.cancel();
        }
        if (visibility == View.VISIBLE) {
            startAnimation(slideInAnimation);
        } else {
            startAnimation(slideOutAnimation);
        }
        // The real visibility is applied after the slide starts. A hidden view still shows its
        // slide-out, because a ViewGroup keeps drawing a child that has an animation attached.
        super.setVisibility(visibility);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Y runs from 1 (one own height below the slot) to 0 and X stays 0, so the view rises into
        // place over 250 ms.
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        slideInAnimation.setDuration(250);

        // The mirror of the slide-in: Y runs from 0 to 1 own height, carrying the view down out of
        // its slot over 250 ms.
        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        slideOutAnimation.setDuration(250);
    }

}
