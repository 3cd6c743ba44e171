/*
 * Shows the signed-in user's profile and lets each field be changed in place. initPresenter
 * creates the presenter and requests the user info, and resume repeats that request; initUserInfo
 * fills the views and decides whether the birthday row may still be edited. The sex, area and
 * birthday pickers store the chosen value in a field and usually post a one-field update through
 * updateUserInfo at once, while the hidden save button can gather every field into one update. For
 * a new photo, a permission check opens the camera or the picker, onActivityResult shrinks the
 * image and calls uploadFile, and getPhotoPath posts the resulting path as headPicUrl. mIsCamera
 * links the popup tap to the permission callback, and mTmpFile links the camera launch to its
 * result.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.util.DSSettingsPopwindow;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.settings.utils.pickerview.popwindow.DatePickerPopWin;
import com.garlavio.p2p.utils.BitmapUtil;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.InputMethodUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.CircleImageView;
import com.garlavio.p2p.views.ClearEditText;
import com.garlavio.p2p.views.selectaddress.RequestAddressBean;
import com.garlavio.p2p.views.selectaddress.SeclectAddressPopupWindow;
import com.garlavio.p2p.views.selectaddress.selectAddressListener;
import com.odysaxx.photograph.PhotoPickerActivity;
import com.odysaxx.photograph.utils.OtherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RouterMap({"activity://dspersonalinfo"})
public class DSPersonalInfoActivity extends BaseActivity implements View.OnClickListener,
        DSPersonalInfoView, View.OnTouchListener {
    // CHOOSE_PHOTO and REQUEST_CAMERA serve as activity request codes and also as the values of
    // mIsCamera; the permission request uses code 0, which is distinct from both.
    private static final int CHOOSE_PHOTO = 2;
    public static final int REQUEST_CAMERA = 1;

    private TextView tv_right_text;
    private EditText et_contact_phone;
    private EditText et_email;
    private EditText et_input_tag;
    // Holds "0" or "1" as set by ManClick or WomanClick, and stays null until one is tapped; the
    // save button sends it only when it is non-empty.
    private String sex;
    private CircleImageView civ_user_photo;
    private TextView tv_user_birth;
    private TextView tv_area;
    private TextView tv_is_phone_binding;
    private TextView tv_is_wechat_binding;
    private TextView tv_is_qq_binding;
    private TextView tv_shop_register_time;
    private TextView tv_shop_id;
    // Set to the picker's dateDesc, then reset to "" if that date lies in the future.
    private String birth;
    // The province, city and region names come from the address popup and are null until it has
    // been used.
    private String userProvince;
    private String userCity;
    private String userRegion;

    private DSPersonalInfoPresenter dsPersonalInfoPresenter;
    private LinearLayout content;
    private LinearLayout extra;
    private RelativeLayout rl_user_photo;
    private TextView tv_user_sex;
    private LinearLayout rl_user_birth;
    private LinearLayout rl_user_sex;
    private LinearLayout rl_area;

    private boolean isEdit = false;
    private DSSettingsPopwindow dsSettingsPopwindow;
    // Created in showCamera and read back in onActivityResult; the camera writes into this file
    // rather than returning the image in the result intent.
    private File mTmpFile;
    // Set by getPhotoPath so the save button can send it again as headPicUrl.
    protected String photoPath;

    //请求码
    private int mIsCamera;
    private TextView mTextViewNickName;
    private LinearLayout mLinearLayoutNickName;
    private LinearLayout mLinearLayoutPhone;
    private ImageView mBirthEditImageView;
    // True only when the server had no birthday; a date picked while it is true is posted
    // immediately.
    private boolean mCanEditBirth = false;

    @Override
    public int bindLayout() {

        return R.layout.activity_ds_personal_info;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view, and the first user-info request is
        // made here.
        dsPersonalInfoPresenter = new DSPersonalInfoPresenterImpl(this);
        dsPersonalInfoPresenter.getUserInfo();
    }

    @Override
    public void initView(View view) {
        content = (LinearLayout) findViewById(R.id.content);
        extra = (LinearLayout) findViewById(R.id.extra);

        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        rl_user_photo = (RelativeLayout) view.findViewById(R.id.rl_user_photo);
        civ_user_photo = (CircleImageView) view.findViewById(R.id.civ_user_photo);
        rl_user_sex = (LinearLayout) view.findViewById(R.id.rl_user_sex);
        tv_user_sex = (TextView) view.findViewById(R.id.tv_user_sex);
        rl_user_birth = (LinearLayout) view.findViewById(R.id.rl_user_birth);
        tv_user_birth = (TextView) view.findViewById(R.id.tv_user_birth);
        rl_area = (LinearLayout) view.findViewById(R.id.rl_area);
        tv_area = (TextView) view.findViewById(R.id.tv_area);
        tv_is_phone_binding = (TextView) view.findViewById(R.id.tv_is_phone_binding);
        tv_is_wechat_binding = (TextView) view.findViewById(R.id.tv_is_wechat_binding);
        tv_is_qq_binding = (TextView) view.findViewById(R.id.tv_is_qq_binding);
        tv_shop_register_time = (TextView) view.findViewById(R.id.tv_shop_register_time);
        tv_shop_id = (TextView) view.findViewById(R.id.tv_shop_id);
        et_input_tag = (EditText) view.findViewById(R.id.et_input_tag);
        et_contact_phone = (EditText) view.findViewById(R.id.et_contact_phone);
        et_email = (EditText) view.findViewById(R.id.et_email);

        // The save button gets its label but is hidden, so edits reach the server through the
        // per-field updates; onClick still handles the button.
        tv_right_text.setText("保存");
        tv_right_text.setVisibility(View.GONE);
        tv_right_text.setTextColor(getResources().getColor(R.color.textColor6));
        rl_user_photo.setOnClickListener(this);
        rl_user_sex.setOnClickListener(this);
        rl_area.setOnClickListener(this);
        rl_user_birth.setOnClickListener(this);
        // The touch listener lets the remarks box scroll its own text inside a scrolling parent
        // (see onTouch).
        et_input_tag.setOnTouchListener(this);
        tv_right_text.setOnClickListener(this);

        mTextViewNickName = (TextView) view.findViewById(R.id.tv_user_nickname);
        mLinearLayoutNickName = (LinearLayout) view.findViewById(R.id.activity_ds_personal_info_nickName);
        mLinearLayoutNickName.setOnClickListener(this);

        mBirthEditImageView = (ImageView) view.findViewById(R.id.tv_user_birth_edit);
        mLinearLayoutPhone = (LinearLayout) view.findViewById(R.id.activity_ds_personal_info_phone);
        mLinearLayoutPhone.setOnClickListener(this);
    }

    @Override
    public void resume() {
        // The null check makes the refresh do nothing if it runs before initPresenter.
        if (dsPersonalInfoPresenter != null) {
            dsPersonalInfoPresenter.getUserInfo();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A tap matches at most one view. Every path ends at the tracking call at the bottom,
        // except the early returns, which make that call themselves.
        if (v.equals(rl_user_photo)) {
            InputMethodUtils.hideSoftInput(this);
            // The popup gets TakePhotoClick and ChoosePhotoClick as its two actions. It is kept in
            // a field so those listeners and onKeyDown can dismiss it.
            dsSettingsPopwindow = new DSSettingsPopwindow(DSPersonalInfoActivity.this, 3,
                    new TakePhotoClick(),
                    new ChoosePhotoClick());
            dsSettingsPopwindow.showAtLocation(getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }

        if (v.equals(rl_user_sex)) {
            InputMethodUtils.hideSoftInput(this);
            // Same popup pattern, with the man and woman actions.
            dsSettingsPopwindow = new DSSettingsPopwindow(DSPersonalInfoActivity.this, 4, new ManClick(), new WomanClick());
            dsSettingsPopwindow.showAtLocation(getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }

        if (v.equals(rl_user_birth)) {
            InputMethodUtils.hideSoftInput(this);
            // This branch runs only while the row is enabled, which initUserInfo allows only when
            // no birthday is stored.
            chooseBirth();
        }

        if (v.equals(rl_area)) {
            InputMethodUtils.hideSoftInput(this);
            SeclectAddressPopupWindow seclectAddressPopupWindow = new SeclectAddressPopupWindow(DSPersonalInfoActivity.this);
            seclectAddressPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            seclectAddressPopupWindow.setSelectAddressListener(new selectAddressListener() {
                @Override
                public void getAddress(RequestAddressBean.Data province, RequestAddressBean.Data city, RequestAddressBean.Data region) {
                    // The province, city and region names are kept for the save button. The area
                    // is also sent to the server as soon as it is chosen.
                    userProvince = province.name;
                    userCity = city.name;
                    userRegion = region.name;
                    tv_area.setText(province.name + " " + city.name + " " + region.name);
                    // Each update map carries the stored token under "ut", which falls back to ""
                    // when no token is stored.
                    Map<String, String> param = new HashMap<>();
                    param.put("ut", OdyApplication.getValueByKey("token", ""));
                    param.put("userProvince", userProvince);
                    param.put("userCity", userCity);
                    param.put("userRegion", userRegion);
                    dsPersonalInfoPresenter.updateUserInfo(param);
                }
            });
        } else if (v.getId() == R.id.tv_right_text) {
            // Only non-empty fields go into the map. An invalid phone or email shows a toast and
            // returns before anything is sent; for example, a phone of "123" fails checkMobile, so
            // no request is made.
            Map<String, String> param = new HashMap<>();
            param.put("ut", OdyApplication.getValueByKey("token", ""));
            if (!StringUtils.isEmpty(photoPath)) {
                param.put("headPicUrl", photoPath);
            }

            if (!StringUtils.isEmpty(sex)) {
                param.put("sex", sex);
            }

            if (!StringUtils.isEmpty(birth)) {
                param.put("birthday", birth);
            }

            // An empty phone is skipped silently, a valid one is added, and a non-empty invalid
            // one aborts the save.
            if (!StringUtils.isEmpty(et_contact_phone.getText().toString()) && StringUtils
                    .checkMobile(et_contact_phone.getText().toString())) {
                param.put("telephone", et_contact_phone.getText().toString());
            } else if (!StringUtils.isEmpty(et_contact_phone.getText().toString()) && !StringUtils
                    .isEmpty(et_contact_phone.getText().toString()) && !StringUtils.checkMobile
                    (et_contact_phone.getText().toString())) {
                ToastUtils.showShort(getResources().getString(R.string.phone_is_invalid));
                // The tracking call is made here because the return skips the one at the end of
                // onClick.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The email follows the same three cases as the phone.
            if (!StringUtils.isEmpty(et_email.getText().toString()) && StringUtils.isEmail
                    (et_email.getText().toString())) {
                param.put("email", et_email.getText().toString());
            } else if (!StringUtils.isEmpty(et_email.getText().toString()) && !StringUtils
                    .isEmpty(et_email.getText().toString()) && !StringUtils.isEmail
                    (et_email.getText().toString())) {
                ToastUtils.showShort(getResources().getString(R.string.email_is_invalid));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (!StringUtils.isEmpty(userProvince)) {
                param.put("userProvince", userProvince);
            }

            if (!StringUtils.isEmpty(userCity)) {
                param.put("userCity", userCity);
            }

            if (!StringUtils.isEmpty(userRegion)) {
                param.put("userRegion", userRegion);
            }

            if (!StringUtils.isEmpty(et_input_tag.getText().toString())) {
                param.put("remarks", et_input_tag.getText().toString());
            }

            dsPersonalInfoPresenter.updateUserInfo(param);
        }

        if (v.equals(mLinearLayoutNickName)) {
            Bundle bundle = new Bundle();
            // The current nickname is passed under the key "nikeName" only when it is non-empty,
            // and the router target is "nickname".
            final String nickName = mTextViewNickName.getText().toString();
            if (!StringUtils.isEmpty(nickName)) {
                bundle.putString("nikeName", nickName);
            }
            JumpUtils.ToActivity("nickname", bundle);
        }

        if (v.equals(mLinearLayoutPhone)) {
            // Opens the screen registered under the router key "change" for the bound mobile
            // number.
            JumpUtils.ToActivity("change");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Walks the view tree recursively and changes gravity and enabled state only on ClearEditText
    // leaves; nested groups are descended into, and other views are left alone.
    private void setViewEdit(ViewGroup v, int style, boolean editabled) {
        for (int i = 0; i < v.getChildCount(); ++i) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup)
                setViewEdit((ViewGroup) child, style, editabled);
            else if (child instanceof ClearEditText) {
                ((ClearEditText) child).setGravity(style);
                ((ClearEditText) child).setEnabled(editabled);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.et_input_tag) {
            // While the remarks text can scroll, the parent is told not to steal the drag, so the
            // text scrolls instead of the page; ACTION_UP hands interception back to the parent.
            if (canVerticalScroll(et_input_tag)) {
                //   允许父控件不拦截事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //    允许父控件拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText still handle the touch itself, for focus and cursor
        // placement.
        return false;
    }

    @Override
    public void getPhotoPath(String photoPath) {
        // The path is kept for the save button, shown at once, and posted alone with the token. An
        // empty path still sends a map that holds only "ut".
        this.photoPath = photoPath;
        Map<String, String> param = new HashMap<>();
        param.put("ut", OdyApplication.getValueByKey("token", ""));
        if (!StringUtils.isEmpty(photoPath)) {
            param.put("headPicUrl", photoPath);
        }
        GlideUtil.display(getContext(), photoPath).into(civ_user_photo);
        dsPersonalInfoPresenter.updateUserInfo(param);
    }

    class TakePhotoClick implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // mIsCamera is set before the permission check so the permission callback can resume
            // the right action.
            mIsCamera = REQUEST_CAMERA;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 all three permissions must already be granted; below that they are
                // not requested at runtime, so the camera opens directly.
                if (ContextCompat.checkSelfPermission(DSPersonalInfoActivity.this, android.Manifest
                        .permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(DSPersonalInfoActivity.this, android.Manifest
                        .permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(DSPersonalInfoActivity.this, android.Manifest
                        .permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showCamera();
                } else {
                    // Request code 0 is the one onRequestPermissionsResult checks.
                    ActivityCompat.requestPermissions(DSPersonalInfoActivity.this, new String[]{android.Manifest
                            .permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest
                            .permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            } else {
                showCamera();
            }
            // The popup is dismissed whichever branch ran.
            dsSettingsPopwindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class ChoosePhotoClick implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Unlike the camera action, this listener leaves the popup open; choosePhoto dismisses
            // it, so while permission is pending the popup stays visible.
            mIsCamera = CHOOSE_PHOTO;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(DSPersonalInfoActivity.this, android.Manifest
                        .permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(DSPersonalInfoActivity.this, android.Manifest
                        .permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(DSPersonalInfoActivity.this, android.Manifest
                        .permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    choosePhoto();
                } else {
                    ActivityCompat.requestPermissions(DSPersonalInfoActivity.this, new String[]{android.Manifest
                            .permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest
                            .permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            } else {
                choosePhoto();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private void choosePhoto() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        // The picker is opened with no camera tile and a limit of one image; its result comes back
        // under "picker_result".
        intent.putExtra("is_show_camera", false);
        intent.putExtra("select_mode", 0);
        intent.putExtra("max_num", 1);
        startActivityForResult(intent, CHOOSE_PHOTO);
        dsSettingsPopwindow.dismiss();
    }

    private void showCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The temp file is created only when some app can handle the capture intent. Its Uri goes
        // in as EXTRA_OUTPUT, so the full image lands in mTmpFile.
        if (intent.resolveActivity(getPackageManager()) != null) {
            mTmpFile = OtherUtils.createFile(getApplicationContext());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, OtherUtils.uriOf(this, mTmpFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            // When no app can capture, only a short toast is shown, and mTmpFile keeps whatever
            // value it had before.
            ToastUtils.showShort("...");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK && data != null) {
                    // Only the first chosen path is used. It is shown locally first, then scaled
                    // with getSmallBitmap at 720 by 720, saved through saveBitmapFile, and passed
                    // to uploadFile.
                    ArrayList<String> path = data.getStringArrayListExtra("picker_result");
                    if (path != null && path.size() > 0) {
                        GlideUtil.display(DSPersonalInfoActivity.this, path.get(0)).into(civ_user_photo);
                        String bitmapBase64 = BitmapUtil.saveBitmapFile(BitmapUtil.getSmallBitmap
                                (path.get(0), 720, 720));
                        dsPersonalInfoPresenter.uploadFile(bitmapBase64);
                    }
                }
                break;
            case REQUEST_CAMERA:
                // On success the camera file goes through the same display, shrink and upload
                // steps. On cancel or failure the temp file is deleted so no capture file is left
                // behind.
                if (resultCode == RESULT_OK && mTmpFile != null) {
                    GlideUtil.display(DSPersonalInfoActivity.this, mTmpFile.getAbsolutePath()).into(civ_user_photo);
                    String bitmapBase64 = BitmapUtil.saveBitmapFile(BitmapUtil.getSmallBitmap
                            (mTmpFile.getAbsolutePath(), 720, 720));
                    dsPersonalInfoPresenter.uploadFile(bitmapBase64);
                } else {
                    if (mTmpFile != null && mTmpFile.exists()) {
                        mTmpFile.delete();
                    }
                }
                break;
        }
    }

    public void chooseBirth() {
        // The callback below validates the picked date before it is shown or posted.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(1, DSPersonalInfoActivity.this, new DatePickerPopWin
                .OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // birth is assigned first and then cleared again if the date fails the check
                // below.
                birth = dateDesc;
                tv_user_birth.setTextColor(Color.parseColor("#999999"));
                tv_user_birth.setTextSize(13f);
                long current = 0;
                long setTime = 0;
                long diff;
                // Today and the chosen date both pass through the yyyy-MM-dd format, so the time
                // of day drops out. Picking today gives a diff of 0 and is accepted; picking
                // tomorrow gives a negative diff and is rejected.
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
                String currentTime = dateformat.format(new Date(System.currentTimeMillis()));
                try {
                    Date d1 = dateformat.parse(currentTime);
                    Date d2 = dateformat.parse(dateDesc);
                    current = d1.getTime();
                    setTime = d2.getTime();
                    diff = current - setTime;
                } catch (ParseException e) {
                    e.printStackTrace();
                    // When a date cannot be parsed, diff becomes 0, so the date counts as valid.
                    diff = 0;
                }
                if (diff < 0) {
                    ToastUtils.showShort(getString(R.string.select_true_time));
                    birth = "";
                    // Writes isClosePop as false into the application key-value store; the
                    // accepted path below writes true.
                    OdyApplication.putValueByKey("isClosePop", false);
                } else {
                    tv_user_birth.setText(dateDesc);
                    // The date is posted only when the server had no birthday, and this map
                    // carries just "birthday", without the "ut" token the other updates add.
                    if (mCanEditBirth) {
                        OdyApplication.putValueByKey("isClosePop", true);
                        Map<String, String> param = new HashMap<>();
                        if (!StringUtils.isEmpty(birth)) {
                            param.put("birthday", birth);
                        }
                        dsPersonalInfoPresenter.updateUserInfo(param);
                    }
                }

            }

        }).colorTitleBackground(getResources().getColor(R.color.white))
                .textConfirm(getString(R.string.confirm)) //确定文字
                .textCancel(getString(R.string.cancel)) //取消文字
                .colorConfirm(getResources().getColor(R.color.textColor3))//确定按钮文字颜色
                .colorCancel(getResources().getColor(R.color.textColor3))//取消按钮文字颜色
                .btnTextSize(18).viewTextSize(20)
                .minYear(1900) //最小年份
                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1) //最大年份
                .fourTextColor(getResources().getColor(R.color.four_text_color))
                .centerTextColor(getResources().getColor(R.color.center_text_color))
                .centerLineTextColor(getResources().getColor(R.color.center_line_text_color))
                .build();
        pickerPopWin.showPopWin(this);
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动 false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText
                .getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // When the content is exactly as tall as the visible area, nothing can scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // For example, content of 500px in a 300px area gives a difference of 200. A scrollY of 0
        // passes through 0 < 199, and a scrollY of 199 passes through scrollY > 0. Content shorter
        // than the area gives a negative difference, so a scrollY of 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void initUserInfo(UserInfoBean.Data data) {
        if (!StringUtils.isEmpty(data.headPicUrl)) {
            // The avatar is loaded at 200 by 200; a built-in small avatar drawable is used when
            // the URL is empty.
            GlideUtil.display(DSPersonalInfoActivity.this, data.headPicUrl).override(200, 200).into(civ_user_photo);
        } else {
            civ_user_photo.setImageResource(R.drawable.ic_avatar_small);
        }

        if (!StringUtils.isEmpty(data.nickname)) {
            mTextViewNickName.setText(data.nickname);
        } else {
            mTextViewNickName.setText("");
        }

        if (!StringUtils.isEmpty(data.sexName)) {
            tv_user_sex.setText(data.sexName);
        } else {
            tv_user_sex.setText("");
        }

        // A birthday from the server locks the row: clicks are disabled, the edit icon is hidden
        // and immediate posting is turned off. Without one, the row shows a "not set" label and
        // can be edited.
        if (!StringUtils.isEmpty(data.birthdayStr)) {
            tv_user_birth.setText(data.birthdayStr);
            mCanEditBirth = false;
            rl_user_birth.setEnabled(false);
            mBirthEditImageView.setVisibility(View.GONE);
        } else {
            tv_user_birth.setText("未设置");
            mCanEditBirth = true;
            rl_user_birth.setEnabled(true);
            mBirthEditImageView.setVisibility(View.VISIBLE);
        }


        if (!StringUtils.isEmpty(data.telephone)) {
            et_contact_phone.setText(data.telephone);
        } else {
            et_contact_phone.setText("");
        }

        if (!StringUtils.isEmpty(data.email)) {
            et_email.setText(data.email);
        } else {
            et_email.setText("");
        }

        if (!StringUtils.isEmpty(data.addressDetail)) {
            tv_area.setText(data.addressDetail);
        } else {
            tv_area.setText("");
        }

        if (!StringUtils.isEmpty(data.remarks)) {
            et_input_tag.setText(data.remarks);
        } else {
            et_input_tag.setText("");
        }

        String mobile = data.mobile;
        if (!StringUtils.isEmpty(mobile)) {
            // Only 11-character numbers are masked, keeping the first three and last four
            // characters, so "12345678901" becomes "123****8901". Numbers of any other length are
            // shown as they are.
            if (mobile.length() == 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
            tv_is_phone_binding.setText(mobile);
        } else {
            tv_is_phone_binding.setText(getResources().getString(R.string.not_bind));
        }

        // Status 0 shows not bound and 1 shows bound; any other value leaves the previous text in
        // place.
        if (data.bindWechatStatus == 0) {
            tv_is_wechat_binding.setText(getResources().getString(R.string.not_bind));
        } else if (data.bindWechatStatus == 1) {
            tv_is_wechat_binding.setText(getResources().getString(R.string.is_bind));
        }

        if (data.bindQQStatus == 0) {
            tv_is_qq_binding.setText(getResources().getString(R.string.not_bind));
        } else if (data.bindQQStatus == 1) {
            tv_is_qq_binding.setText(getResources().getString(R.string.is_bind));
        }

        if (!StringUtils.isEmpty(data.createTimeStr)) {
            tv_shop_register_time.setText(data.createTimeStr);
        } else {
            tv_shop_register_time.setText("");
        }

        // A null or empty distributor id shows the "none" label instead.
        if (data.distributorId == null || data.distributorId.length() <= 0) {
            tv_shop_id.setText("无");
        } else {
            tv_shop_id.setText(data.distributorId + "");
        }

    }

    class ManClick implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Man is sent as "0" and woman as "1". The code is posted at once and also kept in sex
            // for the save button.
            sex = "0";
            tv_user_sex.setText("男");
            Map<String, String> param = new HashMap<>();
            param.put("ut", OdyApplication.getValueByKey("token", ""));
            param.put("sex", "0");
            dsPersonalInfoPresenter.updateUserInfo(param);
            dsSettingsPopwindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class WomanClick implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            sex = "1";
            tv_user_sex.setText("女");
            Map<String, String> param = new HashMap<>();
            param.put("ut", OdyApplication.getValueByKey("token", ""));
            param.put("sex", "1");
            dsPersonalInfoPresenter.updateUserInfo(param);
            dsSettingsPopwindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @Override
    public void finishActivity() {
        // Only shows a success toast; the activity stays open.
        Toast.makeText(getContext(), "资料修改成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // For the camera action only the first result, the camera permission, decides whether
            // showCamera runs. The photo action calls choosePhoto without looking at the results.
            if (mIsCamera == REQUEST_CAMERA) {
                if (grantResults.length >= 1) {
                    boolean cameraAccepted = grantResults[0] == PackageManager
                            .PERMISSION_GRANTED;
                    if (cameraAccepted) {
                        showCamera();
                    } else {
                        Toast.makeText(this, "请开启相机权限", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                choosePhoto();
            }
        } else {
            // Any request code other than 0 only gets a toast.
            Toast.makeText(this, "请给予相应权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses the photo or sex popup if it is showing and otherwise finishes the
        // activity; either way the key is consumed. The address popup and date picker are not
        // tracked here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dsSettingsPopwindow != null && dsSettingsPopwindow.isShowing()) {
                dsSettingsPopwindow.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void destroy() {

    }
}
