/*
 * Text area row with the same counter and input behaviour as ItemTextAreaView, differing only in
 * the extended layout it inflates. That layout may omit the counter, since each use of it is
 * null-checked.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvavio.business.R;

public class ItemTextAreaViewExt extends ItemTextAreaView {

    public ItemTextAreaViewExt(Context context) {
        super(context);
    }

    public ItemTextAreaViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTextAreaViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_component_text_area_ext;
    }

}
