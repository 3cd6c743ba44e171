/*
 * Chooses a location for a camera shot without creating the file.
 */
package com.odysaxx.photograph.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OtherUtils {

    /** A new file in the app's pictures folder (the cache folder when there is no external storage) for a camera shot. */
    public static File createFile(Context context) {
        // getExternalFilesDir gives null when external storage is unavailable, hence the cache
        // folder.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // The millisecond timestamp keeps names distinct for shots taken within the same second.
        // Only the File object is made here, not the file.
        return new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg");
    }
}
