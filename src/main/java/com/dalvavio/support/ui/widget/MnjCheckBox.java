/*
 * A CheckBox that remembers the drawable given to setButtonDrawable and sets the text's left inset
 * from that drawable's intrinsic width plus 5dp.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.dalvavio.support.utils.DensityUtils;

public class MnjCheckBox extends CheckBox {

	private Drawable buttonDrawable;
	
	public MnjCheckBox(Context context) {
		super(context);
	}

	public MnjCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MnjCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setButtonDrawable(@Nullable Drawable d) {
		super.setButtonDrawable(d);
		// Kept so getCompoundPaddingLeft can read its width; with no drawable the inset is 5dp
		// alone.
		this.buttonDrawable = d;
	}

	// 左边距为按钮图标宽度加5dp
	@Override
	public int getCompoundPaddingLeft() {
		// The view's own left padding is not added, so only the icon width and the 5dp gap apply.
		int left = DensityUtils.dip2px(getContext(), 5f);
		return left + (buttonDrawable != null ? buttonDrawable.getIntrinsicWidth() : 0);
	}

}
