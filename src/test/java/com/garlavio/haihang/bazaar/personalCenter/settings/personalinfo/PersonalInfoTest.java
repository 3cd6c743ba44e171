/*
 * Tests the personal info screen reached from settings or by its own route. The sex, a first
 * birthday and the chosen area are each saved to the server at once, without pressing save; the
 * save button then sends the typed email and tag and keeps the area. Popups are found as the
 * latest popup window of the application, and the area popup goes through three levels whose lists
 * load one after another. The phone row leads through the change-number screen to the old-phone
 * check, which is prefilled with the logged-in phone.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings.personalinfo;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.personalCenter.settings.DSSettingsActivity;
import com.garlavio.haihang.bazaar.personalCenter.settings.DsChangePhoneNumerAcitivty;
import com.garlavio.haihang.bazaar.personalCenter.settings.changephonebinding.DSChangePhoneActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.selectaddress.RequestAddressBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Personal info (from the settings): the chosen sex is saved at once, and a first birthday once picked; so is the chosen area; the save button keeps the typed details; its phone row leads to the phone change. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest extends ShopTest {

    @Test
    public void sexAndAFirstBirthdayAreSaved() {
        JsonObject user = server.list("users").get(0).getAsJsonObject();
        // An empty birthday makes the pick below count as the first birthday.
        user.addProperty("birthday", "");
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("setting");
        next(DSSettingsActivity.class).findViewById(R.id.rl_personal_info).performClick();
        DSPersonalInfoActivity page = next(DSPersonalInfoActivity.class);
        TextView sex = (TextView) page.findViewById(R.id.tv_user_sex);
        // Waits for the sex as loaded from the server before changing it, so a late load cannot
        // overwrite the choice.
        waitFor(() -> "男".equals(sex.getText().toString()));

        page.findViewById(R.id.rl_user_sex).performClick();
        // The popup's second option sets the other sex; it is saved without any save button.
        latestPopup().getContentView().findViewById(R.id.tv_second).performClick();
        waitFor(() -> "女".equals(user.get("sex").getAsString()));

        page.findViewById(R.id.rl_user_birth).performClick();
        ViewGroup picker = (ViewGroup) latestPopup().getContentView();
        // The picker popup has a header at child 0 and a row of three wheels at child 1, in the
        // order year, month, day.
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1995);
        ((NumberPicker) wheels.getChildAt(1)).setValue(6);
        ((NumberPicker) wheels.getChildAt(2)).setValue(15);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        // The label is set at once on confirm, with the month and day zero-padded: 1995, 6, 15
        // becomes "1995-06-15"; the server save comes later, hence the wait below.
        assertEquals("1995-06-15", Screens.text(page, R.id.tv_user_birth));
        waitFor(() -> "1995-06-15".equals(user.get("birthday").getAsString()));
    }

    @Test
    public void phoneRowLeadsToThePhoneChange() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("dspersonalinfo");
        next(DSPersonalInfoActivity.class).findViewById(R.id.activity_ds_personal_info_phone).performClick();
        // The change-number screen comes first; its change button leads to the old-phone check.
        next(DsChangePhoneNumerAcitivty.class).findViewById(R.id.activity_change_phone_ll_change_number).performClick();
        DSChangePhoneActivity check = next(DSChangePhoneActivity.class);
        assertEquals("13800000000", ((TextView) check.findViewById(R.id.et_input_phone)).getText().toString());
    }

    @Test
    public void savedDetailsAreKeptWithTheChosenArea() throws Exception {
        JsonObject user = server.list("users").get(0).getAsJsonObject();
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("dspersonalinfo");
        DSPersonalInfoActivity page = next(DSPersonalInfoActivity.class);
        // the page loads the details on create and on resume: both answers are in before the fields are typed
        answersQueued();
        waitFor(() -> "男".equals(Screens.text(page, R.id.tv_user_sex)));
        page.findViewById(R.id.rl_area).performClick();
        ListView areas = (ListView) latestPopup().getContentView().findViewById(R.id.lv_address);
        // The area popup is walked through three levels, each named by the code of its first
        // entry: 11, then 1101, then 110105.
        for (String first : new String[]{"11", "1101", "110105"}) {
            // The list is refilled for each level, so the test waits until the first item carries
            // the expected code before clicking it.
            waitFor(() -> areas.getAdapter().getCount() > 0 && first.equals(((RequestAddressBean.Data) areas.getAdapter().getItem(0)).code));
            areas.performItemClick(null, 0, 0);
        }
        // the chosen area is saved at once, as the sex and birthday are
        waitFor(() -> user.has("userRegion") && "朝阳区".equals(user.get("userRegion").getAsString()));
        // Cleared so that the toast waited for below can only come from this save.
        ShadowToast.reset();
        Screens.type(page, R.id.et_email, "me@shop.example");
        Screens.type(page, R.id.et_input_tag, "喜欢水果");
        // The title bar's right text is the save button.
        page.findViewById(R.id.tv_right_text).performClick();
        waitFor(() -> "资料修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("me@shop.example", user.get("email").getAsString());
        assertEquals("喜欢水果", user.get("remarks").getAsString());
        // Saving the typed details must not drop the area chosen earlier.
        assertEquals("朝阳区", user.get("userRegion").getAsString());
    }

    /**
     * The popup most recently shown by the application.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
