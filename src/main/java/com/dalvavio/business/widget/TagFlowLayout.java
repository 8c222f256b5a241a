/*
 * Lays out tag views in a flow and marks where the tags stop fitting. When the flow reports an
 * overflowing child, that tag's text becomes "...". Each measure pass then hides every visible tag
 * after the "..." tag, so the row ends with the ellipsis.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.ui.widget.FlowLayout;
import com.dalvavio.support.utils.ViewHelper;

public class TagFlowLayout extends FlowLayout {

	public TagFlowLayout(Context context) {
		super(context);
	}

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onChildOverflow(int childIndex) {
		super.onChildOverflow(childIndex);
		// Only children after the first are relabelled, so a first tag that overflows keeps its
		// own text.
		if (childIndex > 0) {
			TextView tv = (TextView) ViewHelper.findView(getChildAt(childIndex), R.id.text_tv);
			tv.setText("...");
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is rebuilt as EXACTLY with the same size, so the layout always fills the
		// width it is offered, even under AT_MOST or UNSPECIFIED.
		super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
				heightMeasureSpec);

		// hide every visible child that follows the "..." tag
		boolean isOverflow = false;
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// For example, with visible tags A, B, "...", D, E, the loop reads A and B, meets
			// "..." and sets the flag, then sets D and E to GONE. Children already GONE are
			// skipped before any text is read.
			if (isOverflow) {
				child.setVisibility(GONE);
			} else {
				TextView textView = (TextView) ViewHelper.findView(child, R.id.text_tv);
				String str = textView.getText().toString();
				if ("...".equals(str)) {
					isOverflow = true;
				}
			}
		}
	}
}
