/*
 * Makes a LinearLayout act as a Checkable by passing check state through to the first
 * CompoundButton found among its children or grandchildren once inflation finishes. With no such
 * button it reads as unchecked and ignores set and toggle calls.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

	private CompoundButton checkBox;

	public CheckableLinearLayout(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			if (view instanceof CompoundButton) {
				checkBox = (CompoundButton) view;
				break;
			} else if (view instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup) view;
				for (int j = 0; j < viewGroup.getChildCount(); j++) {
					View childView = viewGroup.getChildAt(j);
					if (childView instanceof CompoundButton) {
						checkBox = (CompoundButton) childView;
						return;
					}
				}
			}
		}
	}

	@Override
	public boolean isChecked() {
		return checkBox != null && checkBox.isChecked();
	}

	@Override
	public void setChecked(boolean b) {
		if (checkBox != null) {
			checkBox.setChecked(b);
		}
	}

	@Override
	public void toggle() {
		if (checkBox != null) {
			checkBox.toggle();
		}
	}
}
