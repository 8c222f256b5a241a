/*
 * Input row that keeps all of ItemInputView's binding and editing behaviour and only inflates an
 * extended layout, which still needs name_tv because the parent sets the name unchecked.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvavio.business.R;

public class ItemInputViewExt extends ItemInputView {
    public ItemInputViewExt(Context context) {
        super(context);
    }

    public ItemInputViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemInputViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_component_input_ext;
    }
}
