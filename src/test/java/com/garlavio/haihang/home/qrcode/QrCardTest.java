/*
 * Logs user 5001 in, opens the QR card route and waits until both the code image and the user's
 * name line are filled. The code's bitmap is then read pixel by pixel and decoded with ZXing. The
 * test therefore checks the encoded text, not how the image looks: it must be the test server's
 * base address followed by /download.html.
 */
package com.garlavio.haihang.home.qrcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** The shop's QR card (route "qr"): the user's name and a QR code of the shop's share link. */
@RunWith(RobolectricTestRunner.class)
public class QrCardTest extends ShopTest {

    @Test
    public void cardShowsTheUserAndTheShareLinksCode() throws Exception {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("qr");
        QrActivity card = next(QrActivity.class);
        ImageView qr = (ImageView) card.findViewById(R.id.iv_qr);
        waitFor(() -> qr.getDrawable() != null && "我是云帆家人 示例用户".equals(((TextView) card.findViewById(R.id.tv_username)).getText().toString()));
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        // getPixels fills a row-major array of w*h ARGB ints, the form RGBLuminanceSource takes.
        // For a 300x300 bitmap that is 90000 entries.
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        // HybridBinarizer turns the luminance into black and white before MultiFormatReader finds
        // and decodes the code. decode throws if it finds no code, which fails the test.
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals(server.baseUrl() + "/download.html", link);
    }
}
