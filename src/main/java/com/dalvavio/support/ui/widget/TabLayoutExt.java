/*
 * Appends a count in parentheses to each tab title. The bare title is kept in the tab's tag, so
 * repeated updates replace the count instead of stacking it.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 标题后可显示数量的 TabLayout，如 "全部(12)"。
 */
public class TabLayoutExt extends MnjTabLayout {

    public TabLayoutExt(Context context) {
        super(context);
    }

    public TabLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按顺序给各个 tab 的标题加上数量；原标题在第一次调用时记在 tab 的 tag 上。
     */
    public void setCounts(List<String> counts) {
        // Only the first min(tabs, counts) tabs change; extra counts are ignored and extra tabs
        // keep their text.
        int size = Math.min(getTabCount(), counts.size());
        for (int i = 0; i < size; i++) {
            Tab tab = getTabAt(i);
            if (tab == null) {
                continue;
            }
            // Example: "全部" becomes "全部(12)", and a later call with 15 gives "全部(15)", not
            // "全部(12)(15)". A tag already set elsewhere is used as the base title.
            if (tab.getTag() == null) {
                tab.setTag(tab.getText() == null ? "" : tab.getText().toString());
            }
            tab.setText(tab.getTag() + "(" + counts.get(i) + ")");
        }
    }
}
