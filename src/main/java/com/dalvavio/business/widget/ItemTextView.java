/*
 * Input row that reuses all of ItemInputView's binding unchanged with its own text layout, which
 * still needs name_tv because the parent sets the name unchecked.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvavio.business.R;

public class ItemTextView extends ItemInputView {

    public ItemTextView(Context context) {
        super(context);
    }

    public ItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_component_text;
    }

}
