/*
 * Shows the user's share QR code with their name and avatar, plus a menu for home, messages and
 * share. initPresenter asks QrImpl for shop info and share info. The answers arrive in
 * initShopInfo, which fills in the name and avatar, and in initShareInfo, which renders the QR
 * bitmap that destroy later recycles. Long-pressing the QR offers to save a screenshot of the
 * screen to storage.
 */
package com.garlavio.haihang.home.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.home.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.ShopInfoBean;
import com.garlavio.p2p.utils.BitmapUtil;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.CircleImageView;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.garlavio.p2p.views.basepopupwindow.MenuPopBean;
import com.garlavio.p2p.views.basepopupwindow.SelectMenu;
import com.garlavio.p2p.views.zxingview.QrUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import welsalor.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class QrActivity extends BaseActivity implements View.OnClickListener, QrView {
    private ImageView iv_back;
    private ImageView iv_qr;
    private ImageView iv_more;
    private QrPresenter mPresenter;
    /**
     * The QR bitmap built in initShareInfo, kept so destroy can recycle it.
     */
    private Bitmap bitmap;
    private TextView tv_userphone, tv_title;
    private TextView tv_username;
    private String url;
    private CircleImageView img_user_photos;
    /**
     * menuStr and menuRes are parallel arrays: index 0 is home, 1 messages and 2 share, matching
     * the pos values handled in onClick. The loop runs over menuStr.length, so menuRes needs at
     * least that many entries.
     */
    private String[] menuStr = {"首页", "消息", "分享"};
    private int[] menuRes = {R.drawable.icon_home, R.drawable.ic_message, R.drawable.ic_share};
    @Override
    public void initPresenter() {
        mPresenter = new QrImpl(this);
        mPresenter.getShopInfo();
        mPresenter.getShare();
    }


    @Override
    public int bindLayout() {
        // requestWindowFeature only works before the content view is added, so this relies on
        // bindLayout running ahead of that step; called later, Android throws an exception.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_qrcode;
    }

    @Override
    public void initView(View mRootView) {
        iv_back = (ImageView) mRootView.findViewById(R.id.iv_back);
        iv_qr = (ImageView) mRootView.findViewById(R.id.iv_qr);
        iv_more = (ImageView) mRootView.findViewById(R.id.iv_more);
        tv_userphone = (TextView) mRootView.findViewById(R.id.tv_userphone);
        tv_username = (TextView) mRootView.findViewById(R.id.tv_username);
        img_user_photos = (CircleImageView) mRootView.findViewById(R.id.img_user_photos);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        iv_qr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final CustomDialog dialog  = new CustomDialog(getContext(),"确定保存二维码图片?",2);
                dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                    @Override
                    public void Confirm() {
                        // The saved image is whatever BitmapUtil.takeScreenShot captures of this
                        // activity, and the toast shows the path returned by saveBitmapFile.
                        ToastUtils.showShort("成功保存图片到"+BitmapUtil.saveBitmapFile(BitmapUtil.takeScreenShot(QrActivity.this)));
                    }
                });
                dialog.show();
                // Returning false leaves the long press unconsumed, so the view may still handle
                // the release as a normal click.
                return false;
            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        if (bitmap != null)
            bitmap.recycle();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Back and the menu icon are checked independently, so both checks run on every click,
        // though only one can match.
        if (view.equals(iv_back)) {
            finish();
        }
        if (view.equals(iv_more)) {
            List<MenuPopBean> listBean = new ArrayList<>();
            for (int index = 0; index < menuStr.length; index++) {
                MenuPopBean bean = new MenuPopBean();
                bean.content = menuStr[index];
                bean.picRes = menuRes[index];
                listBean.add(bean);
            }
            SelectMenu menu = new SelectMenu(QrActivity.this, listBean);
            menu.setClickSelectListener(new SelectMenu.clickSelectMenuListener() {
                @Override
                public void click(int pos) {
                    // pos 0 opens the main screen with choose_item set to 0. pos 1 opens messages
                    // when the stored loginState flag is true and the login screen otherwise; a
                    // missing key counts as false.
                    if (pos == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("choose_item", 0);
                        JumpUtils.ToActivity("main", bundle);
                    }
                    if (pos == 1) {
                        if(OdyApplication.getValueByKey("loginState",false)){
                            JumpUtils.ToActivity("message");
                        }else{
                            JumpUtils.ToActivity("login");
                        }
                    }else if (pos == 2) {
                        // The share popup drops from the menu icon, shifted up by 48dp.
                        new SharePopupWindow(getContext(),1,"") .showAsDropDown(iv_more,0, PxUtils.dipTopx(-48));
                    }
                }
            });
            // The menu opens below the icon, shifted left by 55dp.
            menu.showAsDropDown(iv_more, PxUtils.dipTopx(-55), 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initShopInfo(ShopInfoBean bean) {
        if (bean.data != null) {
            if (bean.data.nickname != null) {
                // Falls back to mobile only when nickname is null, so an empty nickname still wins
                // over mobile.
                tv_username.setText("我是云帆家人 "+bean.data.nickname);
            } else {
                tv_username.setText("我是云帆家人 "+bean.data.mobile);
            }
            // A null avatar URL leaves whatever image the layout already shows.
            if (bean.data.headPicUrl != null) {
                GlideUtil.display(getContext(), bean.data.headPicUrl).into(img_user_photos);
            }
        }
    }

    @Override
    public void initShareInfo(ShareInfoBean bean) {
        if (bean.data != null) {
            url = bean.data.sharePicUrl;
            // Encodes linkUrl as a square QR of 150dp per side, converted to pixels for the
            // current screen.
            bitmap = QrUtils.createQr(bean.data.linkUrl,PxUtils.dipTopx(150),PxUtils.dipTopx(150));
            iv_qr.setImageBitmap(bitmap);
        }else{
            // Without share data no QR is drawn, and the avatar is hidden as well.
            img_user_photos.setVisibility(View.GONE);
        }
    }

    @Override
    public Context context() {
        // Gives the presenter a Context without exposing the activity type.
        return getContext();
    }
}
