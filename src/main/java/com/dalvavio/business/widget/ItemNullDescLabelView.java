/*
 * Label-only row that shows an InputField's name and binds no value, hint or listener. The layout
 * is inflated once on the constructor path and the label looked up from it. Subclasses can swap
 * the layout through getLayout as long as it keeps tv_name.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.ViewHelper;

public class ItemNullDescLabelView extends FrameLayout implements ValueSetter<InputField> {

    protected TextView labelView;
    protected InputField item;
    private View starView;
    private View rootView;

    public ItemNullDescLabelView(Context context) {
        super(context);
        initViews();
    }

    public ItemNullDescLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ItemNullDescLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews() {
        if (rootView == null) {
            // attachToRoot true makes the layout's views children of this FrameLayout. The null
            // check stops a repeated initViews call from inflating a second copy.
            rootView = LayoutInflater.from(getContext()).inflate(getLayout(), this, true);
        }
        labelView = ViewHelper.findView(rootView, R.id.tv_name);
        starView = ViewHelper.findView(rootView, R.id.tv_star);
    }

    protected int getLayout() {
        // Overriding this is the only way subclasses change the inflated layout, and it runs
        // during construction.
        return R.layout.item_null_label;
    }

    @Override
    public void set(InputField item) {
        String labelStr = item.getName();
        // The name is always written, even when empty, so a reused view does not keep the previous
        // label.
        if (labelView != null) {
            labelView.setText(labelStr);
        }
    }
}
