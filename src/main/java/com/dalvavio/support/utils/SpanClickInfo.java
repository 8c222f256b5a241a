/*
 * Holds what SpanClickMovement sends in its messages: the spans under the touch, set only on
 * press, and the TextView touched.
 */
package com.dalvavio.support.utils;

import android.widget.TextView;

public class SpanClickInfo {
	private Object data;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	private TextView view;

	public TextView getView() {
		return view;
	}

	public void setView(TextView view) {
		this.view = view;
	}


}
