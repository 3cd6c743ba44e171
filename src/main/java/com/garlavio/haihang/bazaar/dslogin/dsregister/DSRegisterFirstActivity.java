/*
 * Customizes the first registration screen with its own layout and styling, and gates the next
 * button on two inputs. During initView it looks up the protocol, contact and image-captcha views
 * and routes their clicks through onClick. It also starts an asynchronous ad-list request whose
 * reply only sets linkUrl. Watchers on the phone and verification-code fields enable the next
 * button once both are non-empty. When getImageCheck receives a non-empty string, it decodes it
 * into the captcha image.
 */
package com.garlavio.haihang.bazaar.dslogin.dsregister;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.dslogin.UserPortocolBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.login.register1.RegisterFirstActivity;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class DSRegisterFirstActivity extends RegisterFirstActivity {


    protected LinearLayout       ll_user_protocol;
    protected TextView           tv_contact;
    /**
     * Holds the linkUrl of the first reg_protocol entry from the ad-list reply; it stays null
     * until that request succeeds with a non-empty list.
     */
    protected String             linkUrl;
    @Override
    public void initView(View activity) {
        super.initView(activity);
        setFlag(1);
        // The callback writes only linkUrl and touches no view, so starting the request before the
        // lookups below is harmless.
        getUserProtocol();
        ll_user_protocol = (LinearLayout) activity.findViewById(R.id.ll_user_protocol);
        tv_contact = (TextView) activity.findViewById(R.id.tv_contact);

        tv_name.setTextColor(getResources().getColor(R.color.textColor3));
        tv_get_captcha.setTextColor(getResources().getColor(R.color.cart_price));

        // These are looked up in this screen's layout, and both onClick and getImageCheck depend
        // on activity_login_image_captcha being set here.
        activity_login_image_captcha = (ImageView) activity.findViewById(R.id.activity_login_image_captcha);
        et_input_validate_code2 = (EditText) activity.findViewById(R.id.et_input_validate_code2);
        ll_user_protocol.setOnClickListener(this);
        tv_contact.setOnClickListener(this);
        // The button starts disabled, and only the watchers below can switch it on after an edit.
        tv_next.setEnabled(false);
        tv_next.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
        tv_next.setTextColor(getResources().getColor(R.color.white));
        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher checks both fields, not just its own, so editing either one
                // re-evaluates the button. For example, a filled phone with an empty code keeps it
                // disabled.
                if (StringUtils.isEmpty(et_input_validate_code.getText().toString()) || StringUtils.isEmpty(et_input_phone.getText().toString())) {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
                    tv_next.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.bazaar_textview_red_bg);
                    tv_next.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Mirrors the phone watcher, so clearing the code after both were filled disables the
        // button again.
        et_input_validate_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(et_input_validate_code.getText().toString()) || StringUtils.isEmpty(et_input_phone.getText().toString())) {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_ds_login_cannot_click);
                    tv_next.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.bazaar_textview_red_bg);
                    tv_next.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Hiding the contact view means its branch in onClick cannot be reached by a tap while it
        // stays hidden.
        tv_contact.setVisibility(View.GONE);
        activity_login_image_captcha.setOnClickListener(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_register_ds;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The superclass handles its own views first. The tracking call at the end records every
        // click, including ones only the superclass acted on.
        super.onClick(v);
        if (v.equals(ll_user_protocol)){
            JumpUtils.ToActivity("activity_argeement");
        }else if (v.equals(tv_contact)){
            onBtnShowChatClick();
        }else if (v.equals(activity_login_image_captcha)){
            // Tapping the captcha image asks the presenter for a fresh graphic code.
            registerFirstPresenter.getIgraphicCode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Loads the registration protocol link from the ad list service
    public void getUserProtocol(){
        Map<String, String> params = new HashMap<>();
        // These three fixed parameters select the registration-protocol slot for the ad-list
        // endpoint.
        params.put("adCode", "reg_protocol");
        params.put("pageCode", "APP_HOME");
        params.put("platform", "3");
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new OkHttpManager.ResultCallback<UserPortocolBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(UserPortocolBean response) {
                // The checks run in order, so a missing body, a missing data, a missing list or an
                // empty list each leave linkUrl unchanged.
                if (response != null) {
                    if (response.data != null) {
                        if (response.data.reg_protocol != null) {
                            if(response.data.reg_protocol.size()>0){
                                linkUrl=response.data.reg_protocol.get(0).linkUrl;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }
        });

    }
    @Override
    public void getImageCheck(String identifyingCode) {
        super.getImageCheck(identifyingCode);
        // An empty string leaves whatever image is already shown.
        if(!StringUtils.isEmpty(identifyingCode)){
            activity_login_image_captcha.setImageBitmap(stringtoBitmap(identifyingCode));
        }

    }
}
