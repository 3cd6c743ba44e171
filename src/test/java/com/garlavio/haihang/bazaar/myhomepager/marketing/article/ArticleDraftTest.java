package com.garlavio.haihang.bazaar.myhomepager.marketing.article;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Writing a new article (the marketing "add" button) and leaving it as a draft. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDraftTest extends ShopTest {

    @Test
    public void leavingTheEditorSavesADraft() {
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        NewArticleActivity page = Robolectric.buildActivity(NewArticleActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.edit_new_articel_title)).setText("端午礼盒预订");
        ((EditText) page.findViewById(R.id.test_edit)).setText("粽子礼盒开始预订");
        page.findViewById(R.id.img_finish_icon).performClick();
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ask.getContentView().findViewById(R.id.tv_first).performClick();
        JsonArray articles = server.obj("my").getAsJsonArray("articles");
        waitFor(() -> articles.size() == 4);
        JsonObject draft = articles.get(3).getAsJsonObject();
        assertEquals("端午礼盒预订", draft.get("title").getAsString());
        assertEquals("粽子礼盒开始预订", draft.get("content").getAsString());
        assertEquals(0, draft.get("status").getAsInt());
        assertEquals("5001", draft.get("userId").getAsString());
    }
}
