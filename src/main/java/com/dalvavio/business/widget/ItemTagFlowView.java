/*
 * Row that shows an InputField's payload, a list of strings, as one inflated tag view per string
 * inside a TagFlowLayout. Child views are found in onFinishInflate, so the view must come from XML
 * with fl_tag and v_full_bottom_line as children, and set has nothing to fill before then. Each
 * set removes all tags before adding new ones, so rebinding never stacks tags.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.ui.widget.FlowLayout;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ViewHelper;

import java.util.List;

/**
 * tag流布局
 */

public class ItemTagFlowView extends FrameLayout implements ValueSetter<InputField> {

    private TagFlowLayout tagFlowLayout;
    private View bottomLineView;
    private InputField    item;

    public ItemTagFlowView(@NonNull Context context) {
        this(context, null);
    }

    public ItemTagFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTagFlowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.fl_tag);
        bottomLineView = findViewById(R.id.v_full_bottom_line);
    }

    @Override
    public void set(InputField item) {
        this.item = item;
        // 决定底部线的位置
        boolean dirty = item.isDirty();
        // A dirty field draws the bottom line full width; otherwise the line starts 12 dp in from
        // the left.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomLineView.getLayoutParams();
        if (dirty) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 12.0F);
        }
        // Setting the params again makes the changed margin take effect in a new layout pass.
        bottomLineView.setLayoutParams(layoutParams);

        //清空tag
        tagFlowLayout.removeAllViews();
        //添加tag
        List<String> tags = (List<String>) item.getPayload();
        // The payload is cast unchecked and must be a non-null List of String. An empty list
        // leaves the flow empty.
        for (String tag : tags) {
            // Inflated without a parent, so sizing comes from the FlowLayout.LayoutParams built
            // below.
            View tagView = LayoutInflater.from(getContext()).inflate(getTagLayout(), null);
            TextView textView = ViewHelper.findView(tagView, R.id.text_tv);
            textView.setText(tag);
            //设置布局参数
            FlowLayout.LayoutParams layoutParams2 = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tag gets 8 dp above and 7 dp to its right, spacing rows and neighbours.
            layoutParams2.topMargin=DensityUtils.dp2px(getContext(),8.0F);
            layoutParams2.rightMargin=DensityUtils.dp2px(getContext(),7.0F);
            tagFlowLayout.addView(tagView, layoutParams2);
        }
    }

    protected int getTagLayout() {
        // Subclasses can swap the tag layout, but it must contain text_tv.
        return R.layout.flow_tag;
    }
}
