/*
 * Draws a small line chart of up to pointCount ItemOption prices, with name labels along the
 * bottom and each price above its node. Callers supply data through setData, setHighlight and
 * setNextPoint, which all feed the shared maxValue scale. They then call refresh, which recomputes
 * xs and ys and sets ready. onMeasure recomputes spacing and positions whenever the view is sized,
 * and onDraw draws nothing until refresh has run with a non-empty list. Selected items get a
 * filled halo and larger value text, and an optional next point is joined from the last node to
 * the right edge.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavio.support.bean.ItemOption;
import com.dalvavio.support.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {

	public LineChartView(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	/**
	 * pointStep is one spacing unit in pixels; pointGap, four units, is the horizontal distance
	 * between neighbouring nodes.
	 */
	private int pointStep;
	private int pointGap;
	private int width, height;

	private int[] xs;
	private int[] ys;
	/**
	 * Upper bound on plotted items: setData keeps only the first pointCount, and computeSpacing
	 * divides the width as if this many were present.
	 */
	private int pointCount = 5;
	private Paint paint;

	private List<ItemOption> data;
	/**
	 * Set only by refresh; while false, onDraw returns at once.
	 */
	private boolean ready = false;
	private ItemOption highlighted;
	/**
	 * Price mapped to the top of the plot area; the setters only ever raise it when they see a
	 * larger price.
	 */
	private float maxValue;

	private Path path;
	private PathEffect dashEffect;
	private ItemOption nextPoint;
	private boolean nextPointDashed;

	private int lineColor = Color.parseColor("#c3a373");
	private int strokeWidth = DensityUtils.dip2px(getContext(), 1f);
	private int textColor = Color.BLACK;
	private int labelColor = Color.parseColor("#999999");
	private int highlightColor = Color.parseColor("#c3a373");
	private int labelSize = DensityUtils.sp2px(getContext(), 13f);
	private int valueSize = DensityUtils.sp2px(getContext(), 11f);
	private int highlightSize = DensityUtils.sp2px(getContext(), 14f);
	private float pointRadius = DensityUtils.dip2px(getContext(), 3.5f);

	private int fillColor = Color.parseColor("#55c3a373");
	private int dashColor = Color.parseColor("#55c3a373");

	public LineChartView(Context context) {
		this(context, null);
	}

	public LineChartView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);

		computeSpacing();
		computePositions();
	}

	/**
	 * 间距
	 */
	private void computeSpacing() {
		// 所有点之间总共 (pointCount - 1) * 4 个单位间距，左右边距分别为1个单位间距
		pointStep = width / ((pointCount - 1) * 4 + 2);
		// For example, width 1000 and pointCount 5 give 1000 / 18 = 55 for pointStep and 220 for
		// pointGap.
		pointGap = pointStep * 4; // 两点之间间距为4倍单位间距
	}

	public LineChartView setData(List<ItemOption> data) {
		if (data == null) {
			this.data = new ArrayList<>();
			return this;
		}

		// Longer lists are cut to a subList view of the first pointCount items.
		if (data.size() <= pointCount) {
			this.data = data;
		} else {
			// 最多pointCount个数据
			this.data = data.subList(0, pointCount);
		}

		// xs and ys are sized to the kept items so computePositions fills one slot per item.
		xs = new int[this.data.size()];
		ys = new int[this.data.size()];
		for (ItemOption item : this.data) {
			if (item.getPrice() > maxValue) {
				maxValue = item.getPrice();
			}
		}
		computePositions();
		return this;
	}

	public LineChartView setHighlight(ItemOption highlight) {
		this.highlighted = highlight;
		if (this.highlighted != null && this.highlighted.getPrice() > maxValue) {
			maxValue = this.highlighted.getPrice();
		}
		return this;
	}

	/**
	 * 连接下一个点
	 */
	public LineChartView setNextPoint(ItemOption nextPoint) {
		setNextPointWithStyle(nextPoint, true);
		return this;
	}

	public LineChartView setNextPointWithStyle(ItemOption nextPoint,
			boolean dashed) {
		this.nextPoint = nextPoint;
		this.nextPointDashed = dashed;
		if (this.nextPoint != null && this.nextPoint.getPrice() > maxValue) {
			maxValue = this.nextPoint.getPrice();
		}
		return this;
	}

	private void computePositions() {
		if (data == null || data.size() == 0)
			return;

		// Centres the used span: with width 1000, step 55, gap 220 and three items, offsetX =
		// (1000 - 440 - 110) / 2 = 225, giving x values 280, 500 and 720.
		int offsetX = (width - (data.size() - 1) * pointGap - pointStep * 2) / 2;
		for (int i = 0; i < data.size(); i++) {
			xs[i] = offsetX + pointStep + pointGap * i;
			ys[i] = (int) valueToY(data.get(i).getPrice());
		}

		// The path and dash effect are created only if a next point was set before this runs, so
		// setNextPoint must come before refresh for onDraw to have them.
		if (nextPoint != null) {
			path = new Path();
			dashEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!ready)
			return;
		// 连接y轴与第一个点的线
		if (highlighted != null) {
			// Line in the dash colour from the left edge, at the highlight's scaled height, to the
			// first node.
			float baseY = valueToY(highlighted.getPrice());
			paint.setColor(dashColor);
			paint.setStrokeWidth(strokeWidth);
			canvas.drawLine(0, baseY, xs[0], ys[0], paint);
		}

		if (xs != null && xs.length > 0) {
			for (int i = 0; i < xs.length; i++) {
				ItemOption item = data.get(i);
				// 绘制横坐标标签
				paint.setColor(textColor);
				paint.setTextSize(labelSize);
				String label = item.getName();
				if (label != null) {
					// Label width is estimated as measureText units times the text size, so
					// subtracting half of it centres the label under the node; the baseline sits
					// half a label size above the bottom.
					canvas.drawText(
							label,
							xs[i] - (measureText(label) * labelSize / 2),
							height - labelSize / 2, paint);
				}
				// 连接线
				if (i < xs.length - 1) {
					paint.setColor(lineColor);
					paint.setStrokeWidth(strokeWidth);
					canvas.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1], paint);
				}
				// 绘制高亮点外圈
				if (item.isSelected()) {
					paint.setColor(fillColor);
					canvas.drawCircle(xs[i], ys[i], pointRadius * 1.5f, paint);
				}
				// 绘制节点
				paint.setColor(lineColor);
				canvas.drawCircle(xs[i], ys[i], pointRadius, paint);
				// 绘制节点值
				String value = item.getPrice() + "";
				if (item.isSelected()) {
					paint.setColor(highlightColor);
					paint.setTextSize(highlightSize);
					// Value text is centred over the node. It is pushed right to 0 if it would
					// start off-screen, and pulled left to end about half a character before width
					// if it would overrun. Its baseline is the halo radius plus 5 px above the
					// node.
					float tsx = xs[i]
							- (measureText(value) * highlightSize / 2);
					if (tsx < 0)
						tsx = 0;
					if (tsx + (measureText(value) * highlightSize) > width) {
						tsx = width - (measureText(value) + 0.5f)
								* highlightSize;
					}
					canvas.drawText(value, tsx,
							ys[i] - pointRadius * 1.5f - 5, paint);
				} else {
					paint.setColor(labelColor);
					paint.setTextSize(valueSize);
					float tsx = xs[i] - (measureText(value) * valueSize / 2);
					if (tsx < 0)
						tsx = 0;
					if (tsx + (measureText(value) * valueSize) > width) {
						tsx = width - (measureText(value) + 0.5f) * valueSize;
					}
					canvas.drawText(value, tsx,
							ys[i] - pointRadius * 1.5f - 5, paint);
				}

			}
		}

		// 与下一个点连接
		if (nextPoint != null) {
			// Dashed mode strokes a path from the last node to the right edge at the next point's
			// height.
			if (nextPointDashed) {
				path.moveTo(xs[xs.length - 1], ys[ys.length - 1]);
				path.lineTo(width, valueToY(nextPoint.getPrice()));
				paint.setColor(dashColor);
				paint.setStrokeWidth(strokeWidth);
				paint.setStyle(Paint.Style.STROKE);
				paint.setPathEffect(dashEffect);
				canvas.drawPath(path, paint);
				// Resets the effect and style on the shared paint so later circles and text are
				// filled and undashed.
				paint.setPathEffect(null);
				paint.setStyle(Paint.Style.FILL);
				// Redraws the last node in the dash colour over the line's start.
				canvas.drawCircle(xs[xs.length - 1], ys[ys.length - 1],
						pointRadius, paint);
			} else {
				paint.setColor(dashColor);
				paint.setStrokeWidth(strokeWidth);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawLine(xs[xs.length - 1], ys[ys.length - 1], width,
						valueToY(nextPoint.getPrice()), paint);
			}
		}
	}

	/**
	 * Call after the setters: it recomputes positions, marks the view drawable only for a
	 * non-empty list, then invalidates.
	 */
	public void refresh() {
		computePositions();
		if (data == null || data.size() == 0) {
			ready = false;
		} else {
			ready = true;
		}
		invalidate();
	}

	/**
	 * Counts each character outside 0x00-0xff as two and the rest as one, then halves: "ab中"
	 * becomes "ab**", length 4, result 2.0. Callers multiply this by a text size to get a rough
	 * pixel width.
	 */
	public float measureText(String text) {
		try {
			return text.replaceAll("[^\\x00-\\xff]", "**").length() / 2f;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 将values转换为坐标系y坐标
	 */
	private float valueToY(float value) {
		// 上下留出标签位置
		int valHeight = height - labelSize * 3
				- Math.max(valueSize, highlightSize);
		// Reserves two label sizes at the bottom, and one more label plus the larger value size
		// above. Example: height 300, labels 20, values 16 and highlight 24 give valHeight 216.
		// Price 0 maps to y 260, maxValue to 44 and half of it to 152. With maxValue 0, every
		// point sits on the 260 baseline.
		float pad = 0;
		if (maxValue == 0) {
			pad = height - labelSize * 2;
		} else {
			float percent = value / maxValue;
			pad = height - labelSize * 2 - valHeight * percent;
		}
		return pad;
	}

	/**
	 * Takes effect on the next setData and onMeasure; current spacing and positions are not
	 * recomputed here.
	 */
	public LineChartView setPointCount(int pointCount) {
		this.pointCount = pointCount;
		return this;
	}

	public LineChartView setLineColor(int lineColor) {
		this.lineColor = lineColor;
		return this;
	}

	public LineChartView setTextColor(int textColor) {
		this.textColor = textColor;
		return this;
	}

	public LineChartView setLabelColor(int labelColor) {
		this.labelColor = labelColor;
		return this;
	}

	public LineChartView setHighlightColor(int highlightColor) {
		this.highlightColor = highlightColor;
		return this;
	}

	public LineChartView setLabelSize(int labelSize) {
		this.labelSize = labelSize;
		return this;
	}

	public LineChartView setValueSize(int valueSize) {
		this.valueSize = valueSize;
		return this;
	}

	public LineChartView setHighlightSize(int highlightSize) {
		this.highlightSize = highlightSize;
		return this;
	}

	public LineChartView setPointRadius(float pointRadius) {
		this.pointRadius = pointRadius;
		return this;
	}

	public LineChartView setFillColor(int fillColor) {
		this.fillColor = fillColor;
		return this;
	}

	public LineChartView setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		return this;
	}
	
	public LineChartView setDashColor(int dashColor){
		this.dashColor = dashColor;
		return this;
	}

}
