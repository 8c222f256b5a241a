/*
 * A single shared touch handler for TextViews: each create call points it at one handler and span
 * type, which then apply to every view using it. A touch down over a matching span selects that
 * span's text and sends MSG_PRESSED carrying the spans and view; a touch up over one sends
 * MSG_RELEASED with the view only. Touches off such spans go to LinkMovementMethod, while touches
 * on them return false once the handler has been collected.
 */
package com.dalvavio.support.utils;

import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * 将TextView中指定类型span的按下/抬起事件以消息形式发送给Handler
 */
public class SpanClickMovement extends LinkMovementMethod {
	private static LinkMovementMethod INSTANCE;
	private Class spanType = null;

	/**
	 * Weak, so the shared static instance does not keep the handler alive.
	 */
	private WeakReference<Handler> handlerRef = null;

	public static final int  MSG_PRESSED = 1001;
	public static final int  MSG_RELEASED = 2002;

	public static MovementMethod create(Handler handler, Class spanType) {
		if (INSTANCE == null){
			INSTANCE = new SpanClickMovement();
		}
		SpanClickMovement instance =((SpanClickMovement)INSTANCE);
		instance.handlerRef = new WeakReference<Handler>(handler,new ReferenceQueue<Handler>(){
			
		});
		instance.spanType = spanType;
		return INSTANCE;
	}

	@Override
	public boolean canSelectArbitrarily() {
		return true;
	}

	@Override
	public boolean onKeyUp(TextView widget, Spannable buffer, int keyCode, KeyEvent event) {
		// Bypasses LinkMovementMethod's key handling, so a key-up never clicks a link.
		return false;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Turns the touch point into layout coordinates, e.g. x 50 with 10 px left padding and
			// a scroll of 30 gives x 70.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();
			x += widget.getScrollX();
			y += widget.getScrollY();
			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			Object[] spans = buffer.getSpans(off, off, spanType);

			if (spans.length != 0) {
				if (action == MotionEvent.ACTION_DOWN){
					 // Only the first span sets the selection.
					 Selection.setSelection(buffer, buffer.getSpanStart(spans[0]),
							 buffer.getSpanEnd(spans[0]));
					SpanClickInfo info = new SpanClickInfo();
					// All matching spans at the offset, as an array.
					info.setData(spans);
					info.setView(widget);

					Handler handler = handlerRef.get();
					if (handler != null){
						Message msg = handler.obtainMessage();
						msg.obj = info;
						msg.what = MSG_PRESSED;
						msg.sendToTarget();
						return true;
					}else {
						return false;
					}
				} else if (action == MotionEvent.ACTION_UP) {
					Handler handler = handlerRef.get();
					if (handler != null){
						SpanClickInfo info = new SpanClickInfo();
						info.setView(widget);
						Message msg = handler.obtainMessage();
						msg.obj = info;
						msg.what = MSG_RELEASED;
						msg.sendToTarget();
						return true;
					}else {
						return false;
					}
				}

			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}

}
