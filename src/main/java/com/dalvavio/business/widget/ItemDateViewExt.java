/*
 * Date row variant that inflates an extended layout and, when that layout has a v_next_fill area,
 * forwards taps on it to the inherited value view.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavio.business.R;

public class ItemDateViewExt extends ItemDateView {

    private    View nextFillView;

    public ItemDateViewExt(Context context) {
        super(context);
    }

    public ItemDateViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemDateViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The lookup is null-checked below, so the extended layout may leave the fill area out and
        // the row then has no extra tap target.
        nextFillView = findViewById(R.id.v_next_fill);
        if (nextFillView != null) {
            nextFillView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarding only while the value view is enabled keeps a disabled row inert
                    // however it is tapped.
                    if (valueView.isEnabled()) {
                        valueView.performClick();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_component_date_ext;
    }
}
