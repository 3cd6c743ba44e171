/*
 * Image helpers for upload and display. compressImage decodes a file at reduced size with
 * getSmallBitmap and writes it back as a JPEG with saveBitmapFile, turning that method's
 * empty-string failure into null. The other methods decode a file, test a file name and capture a
 * window.
 */
package com.garlavio.p2p.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.garlavio.p2p.base.OdyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /** Writes the bitmap as a JPEG into the app's pictures folder; its path, or "" when there is nothing to save. */
    public static String saveBitmapFile(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        Context context = OdyApplication.gainContext();
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // The file is named by the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality is 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }

    /** Decodes the image file scaled down (by powers of two) to about reqWidth x reqHeight. */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the factor while the halved image still covers the request on both sides. A
        // 4000x3000 image for 720x1280 ends at sample 2 (2000x1500), because quartering gives
        // 1000x750, which falls below 1280 in height. A file that can't be decoded keeps sample 1,
        // and the second decode returns null.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static Bitmap getBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    /** Scaled-down JPEG copy of the image for upload; null when the file is no image. */
    public static String compressImage(String filePath) {
        String path = saveBitmapFile(getSmallBitmap(filePath, 720, 1280));
        return path.isEmpty() ? null : path;
    }

    public static boolean isImage(String url) {
        // The extension must end the path, in any case, and may be followed by a query:
        // "a/b.JPG?w=1" matches, "a/jpg" does not.
        return url != null && url.toLowerCase().matches(".+\\.(png|jpg|jpeg|gif|webp|bmp)(\\?.*)?");
    }

    /** The activity's window as it is drawn now. */
    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Needs a laid-out window: before layout both sizes are 0, and createBitmap rejects them.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
