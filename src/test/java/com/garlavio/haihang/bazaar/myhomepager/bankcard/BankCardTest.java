/*
 * Walks through the bank card form in two ways. The first test adds a card from the list: it picks
 * the bank from a popup, sets the region by calling the activity directly, types the fields, then
 * checks that the server appended the card and that the list shows it after a resume. The second
 * test opens the existing card, requests an SMS code and types the code the server stored. It then
 * checks that the card is changed in place, with the fields not typed keeping their old values.
 */
package com.garlavio.haihang.bazaar.myhomepager.bankcard;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.selectaddress.RequestAddressBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Adding a bank card from the bank card list: the server holds it and the list shows it; changing a card needs the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends ShopTest {

    @Test
    public void addedCardIsKeptAndListed() {
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        JumpUtils.ToActivity("bankcardlist");
        // The list activity is built from the started intent through a controller, so it can be
        // paused and resumed later to trigger a reload.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BankCardActivity> list = Robolectric.buildActivity(BankCardActivity.class, intent).setup();
        RecyclerView cards = (RecyclerView) list.get().findViewById(R.id.rv_bank_card);
        // The fixture user starts with one card.
        waitFor(() -> cards.getAdapter().getItemCount() == 1);

        list.get().findViewById(R.id.tv_right_text).performClick();
        EditBankCardActivity form = next(EditBankCardActivity.class);
        // The bank selector is clicked again on every check until a popup exists, because the bank
        // list may not have loaded on the first click.
        waitFor(() -> {
            form.findViewById(R.id.lay_edit_bank_select_bank).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without scrolling accepts the popup's first bank, which the next line checks
        // by name.
        banks.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("工商银行", ((TextView) form.findViewById(R.id.tv_edit_bank_name)).getText().toString());
        // Feeds province, city and district straight into the form's address callback instead of
        // using the region picker.
        form.getAddress(area("110000", "北京"), area("110100", "北京市"), area("110108", "海淀区"));
        Screens.type(form, R.id.et_edit_bank_branch, "北京海淀支行");
        // The card number is typed twice, once into the number field and once into the
        // confirmation field.
        Screens.type(form, R.id.et_edit_bank_first_num, "6222020000005678");
        Screens.type(form, R.id.et_edit_bank_confirm_num, "6222020000005678");
        Screens.type(form, R.id.et_edit_bank_person_name, "张三");
        Screens.type(form, R.id.et_edit_bank_person_IDcard, "11010119900101123X");
        form.findViewById(R.id.tv_edit_bank_add).performClick();
        // The form finishes only after the server accepted the card.
        waitFor(form::isFinishing);

        // Index 1: the new card is appended after the card the user already had.
        JsonObject card = server.obj("my").getAsJsonArray("bankCards").get(1).getAsJsonObject();
        assertEquals("6222020000005678", card.get("cardNo").getAsString());
        // The region saved is the district's code, the last of the three passed to getAddress.
        assertEquals("110108", card.get("branchBankRegionCode").getAsString());
        // Pausing and resuming the list reloads it, which must raise the count from 1 to 2.
        list.pause().resume();
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aCardIsChangedWithTheSmsCode() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("bankcardlist");
        RecyclerView cards = (RecyclerView) next(BankCardActivity.class).findViewById(R.id.rv_bank_card);
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
        // Tapping a card's content row opens the same form in edit mode for that card.
        Screens.row(cards, 0).findViewById(R.id.lay_content).performClick();
        EditBankCardActivity form = next(EditBankCardActivity.class);
        // The phone number is filled in once the card's data has loaded, so this marks the form as
        // ready.
        waitFor(() -> Screens.text(form, R.id.tv_edit_bank_phone_num).equals("13800000000"));
        assertEquals("6222020000001234", Screens.text(form, R.id.et_edit_bank_first_num));
        Screens.type(form, R.id.et_edit_bank_branch, "北京国贸支行");
        form.findViewById(R.id.tv_edit_bank_code).performClick();
        waitFor(() -> "成功获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        // The expected code is read from the server's own record for that phone number, so the
        // test never hard-codes it.
        Screens.type(form, R.id.et_edit_bank_verify_code, server.obj("smsCodes").get("13800000000").getAsString());
        form.findViewById(R.id.tv_edit_bank_add).performClick();
        waitFor(form::isFinishing);

        // Index 0: editing changes the existing card rather than adding one.
        JsonObject card = server.obj("my").getAsJsonArray("bankCards").get(0).getAsJsonObject();
        assertEquals("北京国贸支行", card.get("branchBankName").getAsString());
        // The ID number was not typed, so it must survive the edit unchanged.
        assertEquals("110101199001011234", card.get("idCard").getAsString());
    }

    /**
     * Builds one level of a region selection with only a code and a name, the two fields this form
     * reads.
     */
    private static RequestAddressBean.Data area(String code, String name) {
        RequestAddressBean.Data d = new RequestAddressBean.Data();
        d.code = code;
        d.name = name;
        return d;
    }
}
