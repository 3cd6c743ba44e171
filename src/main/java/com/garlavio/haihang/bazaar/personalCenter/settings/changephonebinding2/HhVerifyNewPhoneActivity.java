/*
 * Handles the step of entering a new phone number. Tapping next checks the number locally, then
 * asks the server whether it is already registered. Only an unregistered number opens a
 * full-screen popup, where a code is requested and the binding is submitted through
 * ModifyPhoneSecondPresenter. The activity also implements the presenter's view interface, so the
 * presenter calls back into it to set the captcha image, the get-code text and that button's
 * clickability. Popup widgets are created lazily in beginCheck, and a single onClick serves clicks
 * from both the screen and the popup.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings.changephonebinding2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.login.login.IsRepeatPhoneBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.settings.accountSafe.modifyPhone2.ModifyPhoneSecondPresenter;
import com.garlavio.p2p.settings.accountSafe.modifyPhone2.ModifyPhoneSecondPresenterImpl;
import com.garlavio.p2p.settings.accountSafe.modifyPhone2.ModifyPhoneSecondView;
import com.garlavio.p2p.utils.InputMethodUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class HhVerifyNewPhoneActivity extends BaseActivity implements ModifyPhoneSecondView, View.OnClickListener {
    /**
     * Created in initPresenter with this activity as its view. Every server action here goes
     * through it except the duplicate-number check.
     */
    protected ModifyPhoneSecondPresenter modifyPhoneSecondPresenter;
    /**
     * Read from the "ut" intent extra and returned to the presenter through getUnionUt; it is null
     * when the extra is absent.
     */
    private String ut;
    private EditText verify_et_phont;
    private TextView tv_phone;
    private ImageView iv_phone_cha;
    private View line, llInputValidateCode;
    private LinearLayout layoutController, content;
    private TextView tvPopupwCancel, tvPopupwOk, tv_next,
            pupupTvCheck, pupupTvShowPhone, pupupTvGetValidateCode;
    private EditText etInputValidateCode, et_input_validate_code2;
    private ImageView activity_login_image_captcha, pupupIvValidateCodeCha;
    /**
     * Built on the first successful check and reused after that; until then it and every popup
     * widget field are null.
     */
    private PopupWindow mCheckPopup;
    /**
     * The number being replaced, taken from the "orgianlMobile" extra. It is used to reject
     * re-entering the same number and as the first argument of bindPhone.
     */
    private String OrgianlMobile;

    @Override
    public int bindLayout() {
        return R.layout.activity_verifynewphone;
    }

    @Override
    public void initPresenter() {
        modifyPhoneSecondPresenter = new ModifyPhoneSecondPresenterImpl(this);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void initView(View view) {
        ut = getIntent().getStringExtra("ut");
        OrgianlMobile = getIntent().getStringExtra("orgianlMobile");
        verify_et_phont = (EditText) findViewById(R.id.verify_et_phont);
        tv_phone = findViewById(R.id.tv_phone);
        iv_phone_cha = findViewById(R.id.iv_phone_cha);
        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        iv_phone_cha.setOnClickListener(this);
        verify_et_phont.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows whether the field has text: it is VISIBLE when the field
                // is non-empty and INVISIBLE, keeping its space, when it is empty.
                if (iv_phone_cha == null) {
                    return;
                }
                if (verify_et_phont != null && verify_et_phont.getText() != null && !TextUtils.isEmpty(verify_et_phont.getText().toString())) {
                    iv_phone_cha.setVisibility(View.VISIBLE);
                } else {
                    iv_phone_cha.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {

    }

    /**
     * Called by the presenter. Like the other popup-facing callbacks, it relies on beginCheck
     * having inflated the popup, since these fields are null before that.
     */
    @Override
    public void setValidateCodeClickable(boolean isClickable) {
        pupupTvGetValidateCode.setClickable(isClickable);

        if (isClickable) {
            pupupTvGetValidateCode.setTextColor(getResources()
                    .getColor(R.color.des_tab_selected));
            pupupTvGetValidateCode.setBackgroundResource(R.drawable.shape_getverify);
        } else {
            pupupTvGetValidateCode.setTextColor(getResources()
                    .getColor(R.color.button_text_gary));
            pupupTvGetValidateCode.setBackgroundResource(R.drawable.shape_et_verifybg);
        }
    }

    @Override
    public void getValidateFocus() {
        etInputValidateCode.requestFocus();
    }

    @Override
    public void setValidateText(String time) {
        pupupTvGetValidateCode.setText(time);
    }

    @Override
    public String getUnionUt() {
        return ut;
    }

    @Override
    public void toAccountSafeActivity() {

    }

    /**
     * The presenter delivers the captcha as a string, which the inherited stringtoBitmap converts
     * before it is shown.
     */
    @Override
    public void getImageCheck(String imageCheck) {
        activity_login_image_captcha.setImageBitmap(stringtoBitmap(imageCheck));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.pupup_tv_get_validate_code) {//获取验证码
            // Passes the new number and the text of the popup's second code field to the
            // presenter.
            modifyPhoneSecondPresenter.checkPhoneIsRegistered(verify_et_phont.getText().toString(), et_input_validate_code2.getText().toString());
        }
        if (v.getId() == R.id.activity_login_image_captcha) {//获取图形验证码
            modifyPhoneSecondPresenter.getIgraphicCode();
        }
        if (v.getId() == R.id.iv_phone_cha) {
            verify_et_phont.setText("");
        }
        if (v.getId() == R.id.pupup_iv_validate_code_cha) {
            etInputValidateCode.setText("");
        }
        if (v.getId() == R.id.tvPopupwCancel) {//取消按钮
            mCheckPopup.dismiss();

        }
        if (v.getId() == R.id.tv_next) {//下一步
            InputMethodUtils.hideSoftInput(this);
            // If checkPhone rejects the number, nothing further happens and this handler shows no
            // message.
            boolean phone = StringUtils.checkPhone(verify_et_phont.getText().toString().trim());
            String phoneNum = verify_et_phont.getText().toString();
            // A number equal to the current binding is refused with a toast before any network
            // call.
            if (phoneNum.equals(OrgianlMobile)) {
                ToastUtils.showShort(getString(R.string.please_input_new_mobile));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (phone) {
                checkPhoneIsRegistered(phoneNum);
            }
        }
        if (v.getId() == R.id.tvPopupwOk) {//绑定手机号
            // Submits the original number, the new number and the entered code, leaving the
            // outcome to the presenter.
            modifyPhoneSecondPresenter.bindPhone(OrgianlMobile, verify_et_phont.getText().toString(), etInputValidateCode.getText().toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Posts the number to the duplicate-mobile endpoint. Only a non-null response with code "0"
     * opens the popup, and any other code shows a toast. A network error is ignored, so the screen
     * stays unchanged.
     */
    public void checkPhoneIsRegistered(String phoneNum) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", phoneNum);

        OkHttpManager.postAsyn(Constants.IS_REPEAT_MOBILE, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onResponse(IsRepeatPhoneBean response) {
                if (response != null && "0".equals(response.code)) {
                    beginCheck();
                } else {
                    ToastUtils.showLongToast("该号码已被注册");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        }, map);
    }

    /**
     * The first call inflates the popup, binds its widgets, routes their clicks to onClick and
     * requests the first captcha. Later calls only show the same window again, so reopening does
     * not fetch a new captcha.
     */
    private void beginCheck() {
        if (mCheckPopup == null) {
            mCheckPopup = new PopupWindow();
            View popupView = LayoutInflater.from(this).inflate(R.layout.popup_chack_newphone, null);
            content = popupView.findViewById(R.id.content);
            pupupTvCheck = popupView.findViewById(R.id.pupup_tv_check);
            pupupTvShowPhone = popupView.findViewById(R.id.pupup_tv_show_phone);//输入手机尾号接收到的短信验证码
            llInputValidateCode = popupView.findViewById(R.id.ll_input_validate_code);
            etInputValidateCode = popupView.findViewById(R.id.et_input_validate_code);
            pupupIvValidateCodeCha = popupView.findViewById(R.id.pupup_iv_validate_code_cha);
            pupupTvGetValidateCode = popupView.findViewById(R.id.pupup_tv_get_validate_code);
            et_input_validate_code2 = popupView.findViewById(R.id.et_input_validate_code2);
            activity_login_image_captcha = popupView.findViewById(R.id.activity_login_image_captcha);
            pupupIvValidateCodeCha.setOnClickListener(this);
            pupupTvGetValidateCode.setOnClickListener(this);
            activity_login_image_captcha.setOnClickListener(this);
            line = popupView.findViewById(R.id.line);
            layoutController = popupView.findViewById(R.id.layoutController);
            tvPopupwCancel = popupView.findViewById(R.id.tvPopupwCancel);
            tvPopupwOk = popupView.findViewById(R.id.tvPopupwOk);
            modifyPhoneSecondPresenter.getIgraphicCode();
            // Uses the same visibility rule as the phone field. In addition, the code box switches
            // to the highlighted border while it holds text.
            etInputValidateCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (pupupIvValidateCodeCha == null) {
                        return;
                    }
                    if (etInputValidateCode != null && etInputValidateCode.getText() != null
                            && !TextUtils.isEmpty(etInputValidateCode.getText().toString())) {
                        pupupIvValidateCodeCha.setVisibility(View.VISIBLE);
                        llInputValidateCode.setBackgroundResource(R.drawable.shape_et_verifybg_true);

                    } else {
                        pupupIvValidateCodeCha.setVisibility(View.INVISIBLE);
                        llInputValidateCode.setBackgroundResource(R.drawable.shape_et_verifybg);

                    }

                }
            });
            mCheckPopup.setContentView(popupView);

            // The popup is a full-screen, focusable window, so the screen behind is covered by the
            // translucent backdrop and the popup's EditTexts can receive keyboard input.
            mCheckPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            mCheckPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

            mCheckPopup.setFocusable(true);

            //实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            mCheckPopup.setBackgroundDrawable(dw);
            tvPopupwCancel.setOnClickListener(this);
            tvPopupwOk.setOnClickListener(this);

            mCheckPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            mCheckPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        }
        // Runs on every show, so the hint follows the current entry. substring(7) keeps everything
        // after the seventh character; for an 11-digit number that is the last four digits.
        pupupTvShowPhone.setText("输入手机尾号" + verify_et_phont.getText().toString().substring(7) + "接收到的短信验证码");

    }


}
