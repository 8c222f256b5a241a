/*
 * Forces the pager to an exact height computed from the screen width, ignoring the height the
 * parent offers, so every page gets the same fixed height.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavio.support.ui.widget.MnjViewPager;
import com.dalvavio.support.utils.DensityUtils;

public class FestivalViewPager extends MnjViewPager {
    public FestivalViewPager(Context context) {
        super(context);
    }

    public FestivalViewPager(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        float screenWidth = DensityUtils.getScreenWidth(getContext());
        // Six-sevenths of the screen width plus 40dp converted to pixels, truncated to int. For
        // example, a 1050 px wide screen gives 900 plus the converted 40dp.
        int extraHeight = (int) (screenWidth / 7.0F * 6.0F + DensityUtils.dp2px(getContext(), 40.0F));
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(extraHeight, View.MeasureSpec.EXACTLY));
    }
}
