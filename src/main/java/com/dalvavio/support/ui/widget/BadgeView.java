/*
 * A red badge with white text, sized in dp, that stays hidden until show() attaches it. On first
 * show it wraps the target in a BadgeContainer placed at the target's index with the target's
 * layout params, then adds itself at the container's top right. If the target is already in a
 * BadgeContainer, earlier badges there are removed before this one is added.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：显示在目标 view 右上角的小红圆和数字。
 * show 时把目标 view 放进一个 FrameLayout（同一目标只包一次，旧角标被替换），角标叠在其右上角。
 */
public class BadgeView extends TextView {
    private final View target;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        float density = getResources().getDisplayMetrics().density;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // Horizontal padding is 4dp, minimum size is 16dp by 16dp, and the corner radius is 8dp,
        // so a single digit shows as a circle. At density 2 these are 8px, 32px and 16px.
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        setVisibility(GONE);
    }

    public void show() {
        // A badge that already has a parent only becomes visible. If the target has no parent yet,
        // attachToTarget returns early, and the badge is marked visible but not shown until a
        // later show() succeeds.
        if (getParent() == null) {
            attachToTarget();
        }
        setVisibility(VISIBLE);
    }

    private void attachToTarget() {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        FrameLayout container;
        if (parent instanceof BadgeContainer) {
            container = (FrameLayout) parent;
            // The loop walks backwards so that removing a child does not shift the indexes still
            // to be visited.
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                if (container.getChildAt(i) instanceof BadgeView) {
                    container.removeViewAt(i);
                }
            }
        } else {
            container = new BadgeContainer(getContext());
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            // The container takes the target's slot and layout params, so the parent lays it out
            // where the target was, and the target fills the container.
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * 包住目标 view 和角标的容器。
     */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
