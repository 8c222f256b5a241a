/*
 * Renders ZXing barcodes into Android bitmaps. Each builder fills a hint table (UTF-8 text, high
 * error correction, a Data Matrix shape and a quiet-zone margin) and encodes the content into a
 * BitMatrix. It then copies each module into an ARGB pixel array, black where set and white
 * elsewhere. The QR and Code 128 shortcuts supply fixed format and shape values to the general
 * builders.
 */
package com.dalvavio.support.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtil {

    /**
     * Both colours are fully opaque ARGB, so the bitmap has no transparent pixels.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    public static Bitmap createQrBitmap(String content, int size) throws WriterException {
        // Uses a quiet-zone margin of 1, the same as createBarcodeBitmap.
        return createQrBitmapWithMargin(content, size, 1);
    }

    public static Bitmap createQrBitmapWithMargin(String content, int size, int margin) throws WriterException {

        Bitmap bitmap = null;
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE);
        hints.put(EncodeHintType.MARGIN, margin);

        MultiFormatWriter writer = new MultiFormatWriter();

        // The requested size is passed as both width and height, so the code is square.
        BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE,
                size, size, hints);

        // The bitmap is sized from the matrix that ZXing returns, so the pixel array and the
        // bitmap always match the encoded result.
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Pixels are stored row by row at index y * width + x. This matches the stride
                    // of width passed to setPixels below.
                    pixels[(y * width) + x] = BLACK;
                } else {
                    pixels[(y * width) + x] = WHITE;
                }
            }
        }

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    public static Bitmap createBarcodeBitmap(String content, int width, int height, BarcodeFormat format, SymbolShapeHint datamatrixShape) throws WriterException {

        Bitmap bitmap = null;
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // The shape hint only affects Data Matrix output. The other formats do not read it.
        hints.put(EncodeHintType.DATA_MATRIX_SHAPE, datamatrixShape);
        hints.put(EncodeHintType.MARGIN, 1);

        MultiFormatWriter writer = new MultiFormatWriter();

        BitMatrix bitMatrix = writer.encode(content, format, width, height, hints);

        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();

        int[] pixels = new int[w * h];

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[(y * w) + x] = BLACK;
                } else {
                    pixels[(y * w) + x] = WHITE;
                }
            }
        }

        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

    public static Bitmap createCode128Bitmap(String content, int width, int height) throws WriterException {
        // Code 128 is one-dimensional, so the rectangle shape hint has no effect on this output.
        return createBarcodeBitmap(content, width, height, BarcodeFormat.CODE_128, SymbolShapeHint.FORCE_RECTANGLE);
    }
}
