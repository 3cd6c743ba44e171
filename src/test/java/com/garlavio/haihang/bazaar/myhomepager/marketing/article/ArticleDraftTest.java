/*
 * Drives the new-article editor with Robolectric and then reads the "my" object on the test server
 * to see what the editor sent. One test fills in the title and body, leaves through the finish
 * icon and confirms the popup's first choice. The other answers the photo picker with a generated
 * PNG, waits for the photo to appear in the body, and publishes. Both tests wait for the articles
 * list to reach four entries and read index 3, so the fixture for user 5001 must already hold
 * three articles.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.odysaxx.photograph.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a new article (the marketing "add" button): left as a draft, or published with a photo it uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDraftTest extends ShopTest {

    @Test
    public void leavingTheEditorSavesADraft() {
        // Logs in through OdyApplication with a session the server issued for user 5001, and the
        // draft's userId check at the end relies on that id.
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        NewArticleActivity page = Robolectric.buildActivity(NewArticleActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.edit_new_articel_title)).setText("端午礼盒预订");
        ((EditText) page.findViewById(R.id.test_edit)).setText("粽子礼盒开始预订");
        page.findViewById(R.id.img_finish_icon).performClick();
        // The leave prompt is a PopupWindow, so it is taken from the application's shadow and not
        // from the activity.
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The test expects this first choice to save the text as a record whose status is 0.
        ask.getContentView().findViewById(R.id.tv_first).performClick();
        JsonArray articles = server.obj("my").getAsJsonArray("articles");
        // The save reaches the server asynchronously, so the test polls until the fourth article
        // appears instead of reading at once.
        waitFor(() -> articles.size() == 4);
        JsonObject draft = articles.get(3).getAsJsonObject();
        assertEquals("端午礼盒预订", draft.get("title").getAsString());
        assertEquals("粽子礼盒开始预订", draft.get("content").getAsString());
        // The draft's status is 0, while the publishing test expects 1 in the same field.
        assertEquals(0, draft.get("status").getAsInt());
        assertEquals("5001", draft.get("userId").getAsString());
    }

    @Test
    public void aPickedPhotoIsUploadedAndPublishedWithTheText() throws Exception {
        Screens.loggedIn(server.newSession("5001"));
        // A real 40x40 PNG is written into the app's files directory so the picker result names a
        // readable file.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fruit.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NewArticleActivity page = Robolectric.buildActivity(NewArticleActivity.class).setup().get();
        Screens.type(page, R.id.edit_new_articel_title, "水果到店");
        Screens.type(page, R.id.test_edit, "今日到货");
        page.findViewById(R.id.image_pic).performClick();
        // The image button starts the picker for a result, and its target class is checked before
        // the result is delivered.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        // The picker's answer is fed back as a one-path list under the "picker_result" extra with
        // RESULT_OK.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", chosen));
        ViewGroup body = (ViewGroup) page.findViewById(R.id.test_linear);
        // Publish is pressed only once the body container holds two children, after the picked
        // photo has been added to it.
        waitFor(() -> body.getChildCount() == 2);
        page.findViewById(R.id.tv_add_essay).performClick();
        JsonArray articles = server.obj("my").getAsJsonArray("articles");
        waitFor(() -> articles.size() == 4);
        String content = articles.get(3).getAsJsonObject().get("content").getAsString();
        // Only the prefix (text, a <br>, an img tag under the server's /upload/ path) and the
        // trailing <br> are checked, so the uploaded file's name may vary. The content is passed
        // as the failure message.
        assertTrue(content, content.startsWith("今日到货<br><img alt=\"\" src=" + server.baseUrl() + "/upload/") && content.endsWith("<br>"));
        assertEquals(1, articles.get(3).getAsJsonObject().get("status").getAsInt());
    }
}
