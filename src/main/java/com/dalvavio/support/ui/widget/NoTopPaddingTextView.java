/*
 * A TextView that shifts its drawing up by the gap between the font's top and ascent metrics
 * before TextView draws, so the glyphs start nearer the view's top edge.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoTopPaddingTextView extends TextView {

	public NoTopPaddingTextView(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NoTopPaddingTextView(Context context) {
		super(context);
	}

	public NoTopPaddingTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Reused on every draw and filled in place from the current paint.
	 */
	Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

	@Override
	protected void onDraw(Canvas canvas) {

		TextPaint paint = getPaint();
		paint.getFontMetricsInt(fontMetrics);

		// For top -30 and ascent -26, the canvas moves up 4 px; only drawing shifts, and the
		// measured size is unchanged.
		int lineTop = fontMetrics.top;
		int fontTop = fontMetrics.ascent;

		// 上移画布以去掉文字上方的留白
		canvas.translate(0, lineTop - fontTop);
		super.onDraw(canvas);

	}

}
