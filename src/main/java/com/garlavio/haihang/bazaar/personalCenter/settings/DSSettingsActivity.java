/*
 * Runs the settings screen. Each row calls back into this activity's onClick, which opens other
 * screens by route name or shows a bottom popup for avatar source, cache clearing, logout or
 * sharing, and the push switch is kept as a flag in app storage. initPresenter creates the
 * presenter and starts the password check. doBusiness then asks the presenter for user info, and
 * answers come back through changeUIByPsd, which sets the password row, and through showHead,
 * which sets the avatar. Picked or captured avatar images return through onActivityResult and are
 * handed to the presenter for upload.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.util.DSSettingsPopwindow;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.settings.utils.DataClean;
import com.garlavio.p2p.utils.BitmapUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.InputMethodUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.CircleImageView;
import com.odysaxx.photograph.PhotoPickerActivity;
import com.odysaxx.photograph.utils.OtherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import welsalor.SharePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */

public class DSSettingsActivity extends BaseActivity implements View.OnClickListener,DSSettingsView{

    /**
     * Rows found in initView, each with this activity as click listener; onClick tells them apart
     * by identity, except the photo row, which it matches by id.
     */
    private RelativeLayout rl_personal_info,rl_modify_psd,rl_modify_pay_psd,rl_user_photo,rl_change_binded_phone,rl_my_address,rl_clean_cache,rl_relation_service;
    private TextView tv_cache_num,tv_version_num,tv_exit_account,tv_psd_add_or_modify,tv_share1,tv_share2;
    private CircleImageView userHeadImg;
    /**
     * settingsPopwindow holds whichever cache or logout popup was shown last, and both onKeyDown
     * and CleanCacheClick dismiss it. dsSettingsPopwindow holds the avatar-source popup, which the
     * photo handlers dismiss.
     */
    private DSSettingsPopwindow settingsPopwindow,dsSettingsPopwindow;
    private SharePopupWindow sharePopupWindow;
    private CheckBox cb_propelling;
    private DSSettingsPresenter dsSettingsPresenter;
    /**
     * Password state from the last changeUIByPsd call. It is null until then, and any value but
     * "0" makes the password row open the modify screen.
     */
    private String data;

    @Override
    public int bindLayout() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView(View view) {
        rl_personal_info=(RelativeLayout) view.findViewById(R.id.rl_personal_info);
        rl_modify_psd=(RelativeLayout) view.findViewById(R.id.rl_modify_psd);
        rl_modify_pay_psd=(RelativeLayout) view.findViewById(R.id.rl_modify_pay_psd);
        // This lookup and the civ_user_photo lookup below search the activity, not the passed
        // view, so both need that view to be the activity's content already.
        rl_user_photo=(RelativeLayout) findViewById(R.id.rl_user_photo);
        rl_change_binded_phone=(RelativeLayout) view.findViewById(R.id.rl_change_binded_phone);
        rl_my_address=(RelativeLayout) view.findViewById(R.id.rl_my_address);
        rl_clean_cache=(RelativeLayout) view.findViewById(R.id.rl_clean_cache);
        rl_relation_service=(RelativeLayout) view.findViewById(R.id.rl_relation_service);
        tv_cache_num=(TextView) view.findViewById(R.id.tv_cache_num);
        tv_version_num=(TextView) view.findViewById(R.id.tv_version_num);
        tv_exit_account=(TextView) view.findViewById(R.id.tv_exit_account);
        tv_psd_add_or_modify=(TextView) view.findViewById(R.id.tv_psd_add_or_modify);
        userHeadImg=(CircleImageView) findViewById(R.id.civ_user_photo);
        tv_share1=(TextView) view.findViewById(R.id.tv_share1);
        tv_share2=(TextView) view.findViewById(R.id.tv_share2);

        // The same hard-coded version literal that the about-us screen shows.
        tv_version_num.setText("2.4.9");

        //推送开关状态
        cb_propelling=(CheckBox) view.findViewById(R.id.cb_propelling);
        // Each toggle writes the new state straight to app storage. The listener is set before
        // setChecked below, so restoring a saved true state fires it once and writes back the same
        // value.
        cb_propelling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    OdyApplication.putBoolean("propellingState",true);
                }else {
                    OdyApplication.putBoolean("propellingState",false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // A missing key counts as on, so push stays enabled until the user turns it off.
        if (OdyApplication.getBoolean("propellingState", true)){
            cb_propelling.setChecked(true);
        }else {
            cb_propelling.setChecked(false);
        }


        // The cache size label is best effort: if measuring throws, the label keeps its layout
        // text.
        try {
            tv_cache_num.setText(DataClean.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        rl_personal_info.setOnClickListener(this);
        rl_modify_psd.setOnClickListener(this);
        rl_modify_pay_psd.setOnClickListener(this);
        rl_change_binded_phone.setOnClickListener(this);
        rl_my_address.setOnClickListener(this);
        rl_clean_cache.setOnClickListener(this);
        tv_exit_account.setOnClickListener(this);
        rl_user_photo.setOnClickListener(this);
        rl_relation_service.setOnClickListener(this);

        tv_share1.setOnClickListener(this);
        tv_share2.setOnClickListener(this);

        mRelativeLayoutAboutUs = (RelativeLayout) view.findViewById(R.id.rl_about_us);
        mRelativeLayoutAboutUs.setOnClickListener(this);

    }

    @Override
    public void destroy() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void initPresenter() {
        // The password check starts as soon as the presenter exists, and its answer comes later
        // through changeUIByPsd.
        dsSettingsPresenter=new DSSettingsPresenterImpl(this);
        dsSettingsPresenter.chechPsd();
    }

    @Override
    public void doBusiness(Context mContext) {
        // dsSettingsPresenter is null until initPresenter runs, so this call needs that hook to
        // have run first.
        dsSettingsPresenter.getUserInfo();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // These are separate ifs, not else-ifs, but each matches a different view, so only one
        // branch acts per click.
        if (view.getId() == R.id.rl_user_photo){
            //隐藏软键盘
            InputMethodUtils.hideSoftInput(this);
            // The same popup class is built with mode 3 and both photo handlers here; mode 2
            // serves cache clearing and mode 1 serves logout below.
            dsSettingsPopwindow=new DSSettingsPopwindow(DSSettingsActivity.this,3,new TakePhotoClick(),new ChoosePhotoClick());
            dsSettingsPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        }
        if(view.equals(rl_personal_info)){
            JumpUtils.ToActivity("dspersonalinfo");
        }
        if(view.equals(rl_modify_psd)){
            // "0" from the password check opens the add-password screen. Any other value,
            // including null before the check answers, opens the modify screen with isModify set.
            if ("0".equals(data)){
                JumpUtils.ToActivity("dsaddpsd");
            }else {
                Bundle bundle=new Bundle();
                bundle.putBoolean("isModify",true);
                JumpUtils.ToActivity("dsmodifypsd",bundle);
            }
        }
        if(view.equals(rl_modify_pay_psd)){
            Bundle bundle=new Bundle();
            bundle.putBoolean("isModify",true);
            bundle.putBoolean("isPay",true);
            JumpUtils.ToActivity("dsmodifypaypsd",bundle);
        }
        if(view.equals(rl_change_binded_phone)){

            JumpUtils.ToActivity("dschangephone");
        }
        if(view.equals(rl_my_address)){
            JumpUtils.ToActivity("addressManager");
        }
        if(view.equals(rl_clean_cache)){
            settingsPopwindow=new DSSettingsPopwindow(DSSettingsActivity.this,2,null,new CleanCacheClick());
            settingsPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            settingsPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        }
        // The logout popup opens and an appClose analytics event, with the previous, current and
        // running page names, is posted at once, before the popup gets any further input.
        if(view.equals(tv_exit_account)){
            settingsPopwindow=new DSSettingsPopwindow(DSSettingsActivity.this,1,null,new ExitAccountClick());
            settingsPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            settingsPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);

            RecorderEventMessage event = new RecorderEventMessage();
            Map<String, String> extra = new HashMap<>();
            extra.put("prePage", OdyApplication.getValueByKey("prePage",""));
            extra.put("curPage", OdyApplication.getValueByKey("curPage",""));
            extra.put("targetPage", "");
            extra.put("pageName", getRunningActivityName(getContext()));
            event.setExtra(extra);
            event.setAction("appClose");
            EventBus.getDefault().post(event);
        }
        if (view.equals(tv_share1)){
            // Without a saved login flag, the share buttons open the login screen instead of the
            // share popup.
            if (OdyApplication.getValueByKey("loginState", false)) {
                sharePopupWindow= new SharePopupWindow(DSSettingsActivity.this, 1, "");
                sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
            } else {
                JumpUtils.ToActivity("login");
            }
        }

        if (view.equals(tv_share2)) {
            if (OdyApplication.getValueByKey("loginState", false)) {
                sharePopupWindow= new SharePopupWindow(DSSettingsActivity.this, 1, "");
                sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
            } else {
                JumpUtils.ToActivity("login");
            }

            // The guard skips the listener while no share popup has ever been made; the listener
            // itself only shows a toast.
            if (sharePopupWindow != null) {
                sharePopupWindow.setRefreshUIListener(new SharePopupWindow.RefreshUIListener() {
                    @Override
                    public void refreshUI() {
                        ToastUtils.showShort("刷新刷新");
                    }
                });
            }
        }


        if(view.equals(mRelativeLayoutAboutUs)){
            JumpUtils.ToActivity("about");
        }
        if(view.equals(rl_relation_service)){
            onBtnShowChatClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the in-app picker for one photo with no camera tile; the picked path returns to
     * onActivityResult under CHOOSE_PHOTO.
     */
    private void choosePhoto(){
        Intent mIntent = new Intent(this, PhotoPickerActivity.class);
        mIntent.putExtra("is_show_camera", false);
        mIntent.putExtra("select_mode", 0);
        mIntent.putExtra("max_num", 1);
        startActivityForResult(mIntent, CHOOSE_PHOTO);
        // The avatar popup is closed here and not in ChoosePhotoClick, so it stays open when the
        // picker isn't reached.
        dsSettingsPopwindow.dismiss();
    }
    /**
     * onActivityResult switches on these request codes, so they must stay distinct.
     */
    public static final int REQUEST_CAMERA = 1;
    private static final int CHOOSE_PHOTO = 2;
    /**
     * Camera output file: showCamera sets it, and onActivityResult either reads it or deletes it.
     */
    private File mTmpFile;
    /**
     * The camera opens only when some app can handle the capture intent. It gets a new file's URI
     * as EXTRA_OUTPUT, so the full image is written to mTmpFile.
     */
    private void showCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            mTmpFile = OtherUtils.createFile(getApplicationContext());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, OtherUtils.uriOf(this, mTmpFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ToastUtils.showShort("...");
        }

    }

    /**
     * 拍照
     */
    class TakePhotoClick implements View.OnClickListener{

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            mIsCamera = 1;

            // Below Android M, permissions are granted at install and the camera opens at once.
            // From M on, camera, read-storage and write-storage must all be held, or else all
            // three are requested with code 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(DSSettingsActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(DSSettingsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(DSSettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // This branch only asks for permissions and does not open the camera itself,
                    // but the popup is still dismissed below.
                    ActivityCompat.requestPermissions(DSSettingsActivity.this,
                            new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);

                } else {
                    showCamera();
                }
            } else {
                showCamera();
            }
            dsSettingsPopwindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * 从相册选取
     */
    class ChoosePhotoClick implements View.OnClickListener{

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            mIsCamera = 2;

            // Uses the same three-permission check as TakePhotoClick, camera included, before the
            // picker may open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(DSSettingsActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(DSSettingsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(DSSettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(DSSettingsActivity.this,
                            new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);

                } else {
                    choosePhoto();
                }

            } else {
                choosePhoto();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    /**
     * 退出登录
     */
    class ExitAccountClick implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            // Local logout and closing happen in exitAccount's onFinish, not here.
            exitAccount();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * 清除缓存
     */
    class CleanCacheClick implements View.OnClickListener{

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            // The success toast appears before clearing. Afterwards the size label is measured
            // again, so it shows whatever cache remains.
            ToastUtils.showShort("清除成功!");
            DataClean.clearAllCache(DSSettingsActivity.this);
            try {
                tv_cache_num.setText(DataClean.getTotalCacheSize(DSSettingsActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            settingsPopwindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Posts the saved token as ut to the logout endpoint. onResponse only shows a toast and
     * onError does nothing, while onFinish clears the session and closes the screen.
     */
    public void exitAccount(){
        Map<String,String> params=new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token",""));
        OkHttpManager.postAsyn(Constants.EXIT_ACCOUNT, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                ToastUtils.showShort("退出成功!");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                OdyApplication.logout();
                finish();
            }
        },params);

    }


    /**
     * TakePhotoClick sets this to 1 and ChoosePhotoClick sets it to 2, marking which avatar source
     * was asked for last.
     */
    private int mIsCamera;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches scale the image with getSmallBitmap at 720 by 720 and save it again with
        // saveBitmapFile, then pass the returned path to the presenter for upload. The picker
        // branch uses the first entry of picker_result, the camera branch uses mTmpFile.
        switch (requestCode) {
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // A null intent, or an empty picker_result below, ends the picker case with no
                    // upload.
                    if (data == null) {
                        return;
                    }
                    ArrayList<String> photos = data.getStringArrayListExtra("picker_result");
                    if (photos != null && photos.size() > 0) {
                       String avatarUrl = BitmapUtil.saveBitmapFile(BitmapUtil.getSmallBitmap(photos.get(0), 720, 720));
                       dsSettingsPresenter.uploadFile(avatarUrl);
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    if (mTmpFile != null) {
                        String avatarUrl = BitmapUtil.saveBitmapFile(BitmapUtil.getSmallBitmap(mTmpFile.getAbsolutePath(), 720, 720));
                        dsSettingsPresenter.uploadFile(avatarUrl);
                    }
                } else {
                    // A cancelled or failed capture deletes the file made for it, so no stray file
                    // is left behind.
                    if (mTmpFile != null && mTmpFile.exists()) {
                        mTmpFile.delete();
                    }
                }
                break;
        }
    }

    private RelativeLayout mRelativeLayoutAboutUs;
    @Override
    public void showHead(String imgUrl) {
        // An empty URL falls back to the bundled avatar; any other URL is loaded by Glide into the
        // circle view.
        if (StringUtils.isEmpty(imgUrl)){
            userHeadImg.setImageResource(R.drawable.ic_avatar_big);
        } else {
            Glide.with(this).load(imgUrl).into(userHeadImg);
        }
    }
    /**
     * Posts the token, device GUID and appType "1" to the alias-unbinding endpoint and ignores
     * every outcome.
     */
    private void unbundle() {
        Map<String,String> params=new HashMap<>();

        params.put("ut", OdyApplication.getValueByKey("token",""));
        params.put("deviceNo", OdyApplication.getGUID());
        params.put("appType","1");
        OkHttpManager.postAsyn(Constants.UNBUNDLE_ALIAS, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean response) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        },params);

    }

    @Override
    public void changeUIByPsd(String data) {
        this.data=data;
        // "0" shows the add-password label and "-1" shows the modify label. Any other value leaves
        // the label as it was, but it is still stored for onClick.
        if ("0".equals(data)){
            tv_psd_add_or_modify.setText(getResources().getString(R.string.add_psd));
        }else if ("-1".equals(data)){
            tv_psd_add_or_modify.setText(getResources().getString(R.string.modify_psd));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open cache or logout popup first and closes the screen only when none is
        // showing; the avatar and share popups sit in other fields and aren't checked. Returning
        // true consumes the key either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (settingsPopwindow != null && settingsPopwindow.isShowing()) {
                settingsPopwindow.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
