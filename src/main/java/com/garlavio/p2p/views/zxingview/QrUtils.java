/*
 * Wraps ZXing's MultiFormatWriter: every public method goes through encode. It builds the bit
 * matrix from UTF-8 text with a one-module margin, then copies it into an ARGB bitmap, black for
 * set modules and white elsewhere. The two bar code methods take their size from the image view as
 * it stands when they are called.
 */
package com.garlavio.p2p.views.zxingview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes and CODE-128 bar codes as bitmaps.
 */
public class QrUtils {

    /** QR code of the text, width x height pixels; null if the text cannot be encoded. */
    public static Bitmap createQr(String text, int width, int height) {
        return encode(text, BarcodeFormat.QR_CODE, width, height);
    }

    /** Bar code of the text at the image view's current size. */
    public static void CreateOneDCode(ImageView view, String text) {
        view.setImageBitmap(encode(text, BarcodeFormat.CODE_128, view.getWidth(), view.getHeight()));
    }

    /** Bar code of the text, the given width wide, at the image view's current height. */
    public static void CreateOneDCodeBig(ImageView view, String text, int width) {
        view.setImageBitmap(encode(text, BarcodeFormat.CODE_128, width, view.getHeight()));
    }

    private static Bitmap encode(String text, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // Encoding errors and rejected arguments both end in null, so the bar code methods
            // then set a null bitmap.
            matrix = new MultiFormatWriter().encode(text, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The matrix can be larger than requested when the code needs more modules, so the bitmap
        // takes the matrix's own size.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index: pixel (x, y) goes to y * w + x, e.g. (3, 2) in a 100-wide image
                // is 203.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
