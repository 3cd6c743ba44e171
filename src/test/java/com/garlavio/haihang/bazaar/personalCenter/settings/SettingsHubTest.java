/*
 * Tests the settings screen's own actions: choosing an avatar from the album, clearing the cache,
 * and opening "about us". Each test logs in as user 5001 and opens the settings route in the
 * @Before step. The avatar test builds a real PNG, feeds the picker's result back to the screen,
 * then waits for the server upload and for the image view to change. Popups are reached through
 * the latest popup window the application shows, so each click that opens a popup must come before
 * its option is clicked.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.utils.JumpUtils;
import com.odysaxx.photograph.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen (route "setting"): a new avatar from the album, clearing the cache, and "about us". */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest extends ShopTest {
    /**
     * The settings screen that open() starts before every test.
     */
    private DSSettingsActivity settings;

    @Before
    public void open() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("setting");
        settings = next(DSSettingsActivity.class);
    }

    @Test
    public void albumPhotoBecomesTheAvatar() throws Exception {
        ImageView avatar = (ImageView) settings.findViewById(R.id.civ_user_photo);
        // the user's own avatar shows first (a later answer of that load would replace the picked one)
        waitFor(() -> avatar.getDrawable() != null);
        // A 40x40 PNG in the app's files directory serves as the photo the album picker returns.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted before the click so that the test does not depend on a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.findViewById(R.id.rl_user_photo).performClick();
        // The popup's second option is the album choice; the next assertion expects the photo
        // picker to have been started.
        latestPopup().getContentView().findViewById(R.id.tv_second).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        // Hands the screen the picker's answer, the list of chosen paths under "picker_result", as
        // if the picker had returned.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", chosen));
        // The upload is done once the server's user record holds a head picture URL under its
        // /upload/ path.
        waitFor(() -> server.list("users").get(0).getAsJsonObject().get("headPicUrl").getAsString().startsWith(server.baseUrl() + "/upload/"));
        // A GlideDrawable in the view means the new picture was loaded after the upload and
        // replaced the first avatar.
        waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // A 4096-byte file gives the cache directory something to clear.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin"))) {
            out.write(new byte[4096]);
        }
        TextView size = (TextView) settings.findViewById(R.id.tv_cache_num);
        settings.findViewById(R.id.rl_clean_cache).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_second).performClick();
        assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
        // After clearing, the size label reads "0B" and the cache directory holds no files, the
        // written file included.
        assertEquals("0B", size.getText().toString());
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().listFiles().length);
    }

    @Test
    public void aboutUsShowsTheVersion() {
        settings.findViewById(R.id.rl_about_us).performClick();
        BazzarAboutUsActivtiy about = next(BazzarAboutUsActivtiy.class);
        // Screens.texts gathers the texts of the whole window, so the version may sit in any view.
        assertTrue(Screens.texts(about.getWindow().getDecorView()).contains("2.4.9"));
    }

    /**
     * The popup most recently shown by the application; each new popup replaces the previous one
     * here.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
