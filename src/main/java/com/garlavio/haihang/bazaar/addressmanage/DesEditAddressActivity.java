/*
 * Restyles the inherited address editing screen. After the base class builds its views, it hides
 * the certification row and recolors the save button, the toggle and the confirm dialog. On each
 * resume it recolors the region picker popup and sets the selected-item color and icon through
 * LocationAdapter. It also replaces the base rule for when the save button is enabled.
 */
package com.garlavio.haihang.bazaar.addressmanage;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.addressmanage.editaddress.EditAddressActivity;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.selectaddress.LocationAdapter;

public class DesEditAddressActivity extends EditAddressActivity {

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ll_certification.setVisibility(View.GONE);
        btn_address_save.setText(getString(R.string.save));
        toggle_btn.setBackgroundResource(R.drawable.toggle_address);
        dialog.titleMessage.setTextColor(getResources().getColor(R.color.textColor6));
        dialog.tv_dialog_cancel.setTextColor(getResources().getColor(R.color.textColor3));
        dialog.tv_dialog_confirm.setTextColor(getResources().getColor(R.color.cart_price));
    }

    @Override
    public void resume() {
        super.resume();
        // These run after the base resume, so the colors and icon set here take effect on every
        // resume. The LocationAdapter setters are called on the class rather than on an instance.
        popwnd.setTextColor(R.color.textColor3, R.color.cart_price);
        popwnd.hideImg(true);
        LocationAdapter.setSelectedTextColor(R.color.cart_price);
        LocationAdapter.setIvResId(R.drawable.ic_selected);
    }

    @Override
    public void showButton() {
        // Save stays disabled and gray unless the name and detail address are non-empty, the phone
        // passes StringUtils.checkMobile, and isChoosed is true. Any one failing check is enough
        // to disable it.
        if (StringUtils.isEmpty(et_contact_name.getText().toString())
                || StringUtils.isEmpty(et_detail_location.getText().toString())
                || !StringUtils.checkMobile(et_contact_tel.getText().toString())
                || !isChoosed) {
            btn_address_save.setClickable(false);
            btn_address_save.setBackgroundResource(R.drawable.btn_gray_bg);
            btn_address_save.setTextColor(getResources().getColor(R.color.white));
        } else {
            btn_address_save.setClickable(true);
            // A zero resource id is treated as unset, so the red default background is used.
            if (btn_click_drawable_res == 0) {
                btn_address_save.setBackgroundResource(R.drawable.btn_red_bg);
            } else {
                btn_address_save.setBackgroundResource(btn_click_drawable_res);
            }
            btn_address_save.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
