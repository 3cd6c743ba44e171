/*
 * Draws codes with QrUtils and decodes the bitmaps with ZXing's MultiFormatReader, so a code
 * passes only if a scanner reads back the same text.
 */
package com.garlavio.p2p.views;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.garlavio.p2p.views.zxingview.QrUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The pay and pick-up codes: scanners must read back what was drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrUtilsTest {

    @Test
    public void qrAndBarCodesDecodeToTheirText() throws Exception {
        // createQr returns a bitmap of exactly the requested width and height.
        Bitmap qr = QrUtils.createQr("ORDER-2024-0001", 300, 300);
        assertEquals(300, qr.getWidth());
        assertEquals(300, qr.getHeight());
        assertEquals("ORDER-2024-0001", decode(qr));

        ImageView view = new ImageView(Robolectric.buildActivity(Activity.class).setup().get());
        // The view is laid out at 600 by 150 before CreateOneDCode, and the barcode bitmap comes
        // out 600 wide, the view's width.
        view.layout(0, 0, 600, 150);
        QrUtils.CreateOneDCode(view, "12345678");
        Bitmap bar = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(600, bar.getWidth());
        assertEquals("12345678", decode(bar));
    }

    /**
     * Copies the pixels into an ARGB int array and wraps them as a luminance source.
     * HybridBinarizer turns that into black and white, and MultiFormatReader tries its formats,
     * throwing NotFoundException if none reads.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        return new MultiFormatReader().decode(image).getText();
    }
}
