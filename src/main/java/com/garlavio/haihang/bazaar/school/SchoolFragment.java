/*
 * Fragment form of the same web page menu, with no home entry. initPresenter creates a SchoolImpl
 * with this fragment as its view. doBusiness, after the base class has run, shows the page and
 * hooks iv_menu_more to a menu: when isArcFlag is set it offers message, share and collect for
 * arcId, otherwise message only. Only the message entry reads the stored login flag, and
 * collectSuccess shows a toast for code "0".
 */
package com.garlavio.haihang.bazaar.school;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.basepopupwindow.MenuPopBean;
import com.garlavio.p2p.views.basepopupwindow.SelectMenu;
import com.garlavio.p2p.webactivity.WebFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import welsalor.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SchoolFragment extends WebFragment implements SchoolView {
    /*定义mvp*/
    public SchoolPresenter mPresenter;

    /*菜单*/
    private String[] menuStrArc={"消息","分享","收藏"};
    /**
     * Icons pair with labels by index, giving 0 message, 1 share and 2 collect. menuStr and
     * menuRes form the one-entry pair.
     */
    private int[] menuResArc={R.drawable.ic_message,R.drawable.ic_share,R.drawable.ic_collection};
    private String[] menuStr={"消息"};
    private int[] menuRes={R.drawable.ic_message};
    @Override
    public void initPresenter() {
        super.initPresenter();
        // The presenter must exist before any collect tap reaches mPresenter.collect.
        mPresenter = new SchoolImpl(this);
        // Logs the current time in milliseconds at debug level each time the presenter is created.
        Log.d("samuel-tag","init"+System.currentTimeMillis());
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        showTop(web_show);
        //点击菜单,显示菜单
        iv_menu_more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                //依次是 消息，分享，收藏
                if (isArcFlag){
                    //遍历数组填充菜单
                    List<MenuPopBean> list=new ArrayList<>();
                    // List order sets menu positions, so position 0 is message, 1 share and 2
                    // collect.
                    for (int i = 0; i < menuStrArc.length; i++) {
                        MenuPopBean menuPopBean=new MenuPopBean();
                        menuPopBean.content=menuStrArc[i];
                        menuPopBean.picRes=menuResArc[i];
                        list.add(menuPopBean);
                    }
                    SelectMenu selectMenu = new SelectMenu(getContext(), list);
                    selectMenu.setClickSelectListener(new SelectMenu.clickSelectMenuListener() {
                        @Override
                        public void click(int position) {
                            // Collect goes straight to the presenter with arcId, and no login flag
                            // is read on this path.
                            if(position==2){
                                //收藏
                                mPresenter.collect(arcId);
                            }else if(position==1){
                                //点击分享
                                new SharePopupWindow(getContext(),4,arcId).showAsDropDown(iv_menu_more,0, PxUtils.dipTopx(-48));
                            }
                            else if(position==0){
                                //跳转消息，先判断是否登陆
                                boolean loginState = OdyApplication.getValueByKey("loginState", false);
                                // The flag is read on each tap with false passed as the fallback,
                                // so users without a stored true value are sent to login.
                                if(loginState){
                                    //是登陆的，可以直接跳转消息
                                    JumpUtils.ToActivity("message");
                                }else {
                                    JumpUtils.ToActivity("login");
                                }
                            }
                        }
                    });
                    // Same offsets as in the activity: dipTopx(-55) as x and 0 as y below the menu
                    // button.
                    selectMenu.showAsDropDown(iv_menu_more, PxUtils.dipTopx(-55),0);
                }else {
                    List<MenuPopBean> list=new ArrayList<>();
                    // Built from menuStr and menuRes in the same way as the longer menu.
                    for (int i = 0; i < menuStr.length; i++) {
                        MenuPopBean menuPopBean=new MenuPopBean();
                        menuPopBean.content=menuStr[i];
                        menuPopBean.picRes=menuRes[i];
                        list.add(menuPopBean);
                    }
                    SelectMenu selectMenu = new SelectMenu(getContext(), list);
                    //选择菜单
                    selectMenu.setClickSelectListener(new SelectMenu.clickSelectMenuListener() {
                        @Override
                        public void click(int position) {
                            if(position==1){
                                JumpUtils.ToActivity("sweep");
                            }else if(position==0){
                                //消息
                                //先判断是否登陆
                                boolean loginState = OdyApplication.getValueByKey("loginState", false);
                                if(loginState){
                                    //是登陆的，可以直接跳转消息
                                    JumpUtils.ToActivity("message");
                                }else {
                                    JumpUtils.ToActivity("login");
                                }
                            }
                        }
                    });
                    selectMenu.showAsDropDown(iv_menu_more, PxUtils.dipTopx(-55),0);

                }

                // Reports the button tap to Sensors analytics after the menu has been shown.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void collectSuccess(BaseRequestBean success) {
        // A toast appears only for code "0"; other codes are ignored here.
        if (success.code.equals("0")){
           ToastUtils.showShort("收藏成功");
        }
    }
}
