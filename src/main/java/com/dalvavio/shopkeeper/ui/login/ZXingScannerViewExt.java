/*
 * Barcode scanner view that swaps the library's viewfinder for a subclass drawing a white hint
 * line centred under the framing rectangle. onFinishInflate prepares the paint, the reusable
 * bounds rectangle and the hint text, and onDraw reads all three. createViewFinderView reads
 * settings from BarcodeScannerView's declared fields by reflection and passes them to the new
 * viewfinder's setters. It then forces a square viewfinder.
 */
package com.dalvavio.shopkeeper.ui.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.dalvavio.support.utils.DensityUtils;

import java.lang.reflect.Field;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ZXingScannerViewExt extends ZXingScannerView {
    private Paint textPaint;
    private String hintText;
    private Rect textBounds;

    public ZXingScannerViewExt(final Context context) {
        super(context);
    }

    public ZXingScannerViewExt(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.textPaint = new Paint();
        this.textPaint.setColor(0xFFFFFFFF);
        // Size 14 is scaled by the font density, e.g. a scaledDensity of 2.0 gives 28 pixels.
        this.textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        this.textBounds = new Rect();
        this.hintText = "将二维码放入框内即可自动扫描";
    }

    @Override
    protected IViewFinder createViewFinderView(final Context context) {
        final ViewFinderView viewFinderView = new ViewFinderView(context) {
            @Override
            public void onDraw(final Canvas canvas) {
                super.onDraw(canvas);
                final Rect framingRect = this.getFramingRect();
                // Bounds are measured again on every draw into the one shared Rect.
                textPaint.getTextBounds(hintText.toString(), 0, hintText.length(), textBounds);
                // Centres the text horizontally, e.g. a 1080-pixel canvas and 400-pixel text start
                // at x = 340.
                final float textX = (canvas.getWidth() - textBounds.width()) / 2.0f;
                // The baseline sits 19 dp below the frame's bottom edge plus one text height, so
                // the whole line clears the frame.
                canvas.drawText(hintText, textX, framingRect.bottom + DensityUtils.dpToPx(getContext(), 19.0f) + textBounds.height(), textPaint);
            }
        };
        // Copies the scanner's private view finder settings onto the custom view finder
        try {
            // Each value is cast straight to the setter's int or boolean type, and the fields are
            // read one after another. A missing field or a failed cast stops the remaining copies.
            final Field borderColorField = BarcodeScannerView.class.getDeclaredField("k");
            borderColorField.setAccessible(true);
            viewFinderView.setBorderColor((int) borderColorField.get(this));
            final Field viewfinderColorField = BarcodeScannerView.class.getDeclaredField("j");
            viewfinderColorField.setAccessible(true);
            viewFinderView.setLaserColor((int) viewfinderColorField.get(this));

            final Field laserEnabledField = BarcodeScannerView.class.getDeclaredField("i");
            laserEnabledField.setAccessible(true);
            viewFinderView.setLaserEnabled((boolean) laserEnabledField.get(this));

            final Field borderWidthField = BarcodeScannerView.class.getDeclaredField("m");
            borderWidthField.setAccessible(true);
            viewFinderView.setBorderStrokeWidth((int) borderWidthField.get(this));

            final Field borderLengthField = BarcodeScannerView.class.getDeclaredField("n");
            borderLengthField.setAccessible(true);
            viewFinderView.setBorderLineLength((int) borderLengthField.get(this));

            final Field maskColorField = BarcodeScannerView.class.getDeclaredField("l");
            maskColorField.setAccessible(true);
            viewFinderView.setMaskColor((int) maskColorField.get(this));

            final Field roundedCornerField = BarcodeScannerView.class.getDeclaredField("o");
            roundedCornerField.setAccessible(true);
            viewFinderView.setBorderCornerRounded((boolean) roundedCornerField.get(this));

            final Field cornerRadiusField = BarcodeScannerView.class.getDeclaredField("p");
            cornerRadiusField.setAccessible(true);
            viewFinderView.setBorderCornerRadius((int) cornerRadiusField.get(this));

            final Field squaredFinderField = BarcodeScannerView.class.getDeclaredField("q");
            squaredFinderField.setAccessible(true);
            viewFinderView.setSquareViewFinder((boolean) squaredFinderField.get(this));

            final Field viewFinderOffsetField = BarcodeScannerView.class.getDeclaredField("s");
            viewFinderOffsetField.setAccessible(true);
            viewFinderView.setViewFinderOffset((int) viewFinderOffsetField.get(this));
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }
        // Applied after the copies, so it overrides whatever square setting was read by
        // reflection.
        viewFinderView.setSquareViewFinder(true);
        return viewFinderView;
    }
}
