/*
 * Tests PhotoPickerActivity against a fake media provider that lists two empty image files,
 * starting the picker with an Intent whose extras choose camera cell, mode and limit. The tests
 * tap grid positions and read the result Intent, the latest toast, or the Intent started for the
 * camera. Grid positions shift by one when the camera cell is shown, so the expected photo index
 * depends on that flag.
 */
package com.odysaxx.photograph;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The image picker: a tap returns that image (single mode); in multi mode up to max_num images come back with "done"; the camera cell hands the camera app a content URI (a file URI would throw on Android 7 and later). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoPickerActivityTest {
    /**
     * Each path is both a real file in the cache dir and one row of the provider's cursor, in the
     * same order.
     */
    private final String[] photos = new String[2];

    @Before
    public void deviceHasTwoImages() throws Exception {
        for (int i = 0; i < photos.length; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img" + i + ".jpg");
            f.createNewFile();
            photos[i] = f.getAbsolutePath();
        }
        // Registering under authority "media" makes MediaStore content URIs resolve here. Every
        // query returns all paths, whatever URI, projection or selection is asked.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                // The cursor has only the DATA column, so the picker can read nothing beyond each
                // file path.
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (String p : photos) {
                    c.addRow(new Object[]{p});
                }
                return c;
            }

            // The remaining provider methods are inert stubs that return null or 0.
            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /**
     * In these tests mode 0 is single pick and mode 1 is multi pick, and max_num caps how many
     * images can be chosen.
     */
    private Activity open(boolean camera, int mode, int max) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putExtra("is_show_camera", camera).putExtra("select_mode", mode).putExtra("max_num", max);
        return Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
    }

    /**
     * This is the layout's root view: child 0 is tapped as the done control and child 1 is cast to
     * the grid.
     */
    private static ViewGroup root(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void singleTapReturnsThatImageAndMultiModeStopsAtMaxNum() {
        // With no camera cell, position 1 is photos[1].
        Activity single = open(false, 0, 1);
        ((GridView) root(single).getChildAt(1)).performItemClick(null, 1, 1);
        ShadowActivity result = shadowOf(single);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(Arrays.asList(photos[1]), result.getResultIntent().getStringArrayListExtra("picker_result"));

        // Here the camera cell takes position 0, so positions 1 and 2 are photos[0] and photos[1].
        // With max 1 the second tap is refused and a toast shows.
        Activity multi = open(true, 1, 1);
        GridView grid = (GridView) root(multi).getChildAt(1);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        // Tapping done returns only the one accepted image, photos[0].
        root(multi).getChildAt(0).performClick();
        assertEquals(Arrays.asList(photos[0]), shadowOf(multi).getResultIntent().getStringArrayListExtra("picker_result"));
    }

    @Test
    public void theCameraCellHandsTheCameraAContentUri() {
        // A fake activity resolving ACTION_IMAGE_CAPTURE gives the picker a camera app to launch.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Shoot";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Activity picker = open(true, 1, 1);
        ((GridView) root(picker).getChildAt(1)).performItemClick(null, 0, 0);
        // The picker's next started Intent should carry EXTRA_OUTPUT with a content scheme.
        Uri output = shadowOf(picker).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
    }
}
