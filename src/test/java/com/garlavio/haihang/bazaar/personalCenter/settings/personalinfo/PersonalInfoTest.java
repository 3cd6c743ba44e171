package com.garlavio.haihang.bazaar.personalCenter.settings.personalinfo;

import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.personalCenter.settings.DSSettingsActivity;
import com.garlavio.haihang.bazaar.personalCenter.settings.DsChangePhoneNumerAcitivty;
import com.garlavio.haihang.bazaar.personalCenter.settings.changephonebinding.DSChangePhoneActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Personal info (from the settings): the chosen sex is saved at once, and a first birthday once picked; its phone row leads to the phone change. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest extends ShopTest {

    @Test
    public void sexAndAFirstBirthdayAreSaved() {
        JsonObject user = server.list("users").get(0).getAsJsonObject();
        user.addProperty("birthday", "");
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("setting");
        next(DSSettingsActivity.class).findViewById(R.id.rl_personal_info).performClick();
        DSPersonalInfoActivity page = next(DSPersonalInfoActivity.class);
        TextView sex = (TextView) page.findViewById(R.id.tv_user_sex);
        waitFor(() -> "男".equals(sex.getText().toString()));

        page.findViewById(R.id.rl_user_sex).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_second).performClick();
        waitFor(() -> "女".equals(user.get("sex").getAsString()));

        page.findViewById(R.id.rl_user_birth).performClick();
        ViewGroup picker = (ViewGroup) latestPopup().getContentView();
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1995);
        ((NumberPicker) wheels.getChildAt(1)).setValue(6);
        ((NumberPicker) wheels.getChildAt(2)).setValue(15);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> "1995-06-15".equals(user.get("birthday").getAsString()));
        assertEquals("1995-06-15", ((TextView) page.findViewById(R.id.tv_user_birth)).getText().toString());
    }

    @Test
    public void phoneRowLeadsToThePhoneChange() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("dspersonalinfo");
        next(DSPersonalInfoActivity.class).findViewById(R.id.activity_ds_personal_info_phone).performClick();
        next(DsChangePhoneNumerAcitivty.class).findViewById(R.id.activity_change_phone_ll_change_number).performClick();
        DSChangePhoneActivity check = next(DSChangePhoneActivity.class);
        assertEquals("13800000000", ((TextView) check.findViewById(R.id.et_input_phone)).getText().toString());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
