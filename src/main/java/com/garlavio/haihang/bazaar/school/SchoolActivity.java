/*
 * Web page screen that adds a context menu, sharing and collecting to WebActivity, which supplies
 * the page view web_show, the menu button iv_menu_more and the state isArcFlag, help and arcId.
 * initPresenter creates a SchoolImpl presenter, and doBusiness wires the button to build one of
 * three menus from that state. Menu choices open the home, message or login pages, show a share
 * popup for arcId, or ask the presenter to collect arcId. collectSuccess, the SchoolView callback,
 * shows a toast, and share turns the page's UrlBean into a ShareBean for a bottom share popup.
 */
package com.garlavio.haihang.bazaar.school;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.basepopupwindow.MenuPopBean;
import com.garlavio.p2p.views.basepopupwindow.SelectMenu;
import com.garlavio.p2p.webactivity.UrlBean;
import com.garlavio.p2p.webactivity.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import welsalor.ShareBean;
import welsalor.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

 public class SchoolActivity extends WebActivity implements SchoolView {
    /*定义mvp*/
    public SchoolPresenter mPresenter;

    /*菜单*/
    private String[] menuStrArc = {"首页", "消息", "分享", "收藏"};
    /**
     * Each icon array pairs with its label array index by index, so both must keep the same length
     * and order, and menu position i means label i. The Arc pair has four entries, menuStr three
     * and the Normal pair two.
     */
    private int[] menuResArc = {R.drawable.icon_home, R.drawable.ic_message, R.drawable.ic_share, R.drawable.ic_collection};
    private String[] menuStr = {"首页", "消息", "分享"};
    private int[] menuRes = {R.drawable.icon_home, R.drawable.ic_message, R.drawable.ic_share};
    private String[] menuStrNormal = {"首页", "消息"};
    private int[] menuResNormal = {R.drawable.icon_home, R.drawable.ic_message};
    /**
     * Only defers to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void initPresenter() {
        super.initPresenter();
        // The presenter gets this activity as its SchoolView, and it must exist before any menu
        // tap reaches mPresenter.collect.
        mPresenter = new SchoolImpl(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // web_show is inherited and is passed to SensorsDataManager only after super.initView has
        // run.
        SensorsDataManager.showUpWebView(web_show);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        // The base class's doBusiness runs first; then showTop is handed the page view and the
        // menu listener is attached.
        showTop(web_show);
        //点击菜单,显示菜单
        iv_menu_more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                //依次是 首页，消息，分享，收藏
                if (isArcFlag) {
                    //遍历数组填充菜单
                    List<MenuPopBean> list = new ArrayList<>();
                    // Builds one MenuPopBean per label, for example index 2 gives "分享" with
                    // ic_share, so list order decides menu positions.
                    for (int i = 0; i < menuStrArc.length; i++) {
                        MenuPopBean menuPopBean = new MenuPopBean();
                        menuPopBean.content = menuStrArc[i];
                        menuPopBean.picRes = menuResArc[i];
                        list.add(menuPopBean);
                    }
                    SelectMenu selectMenu = new SelectMenu(getContext(), list);
                    selectMenu.setClickSelectListener(new SelectMenu.clickSelectMenuListener() {
                        @Override
                        public void click(int position) {
                            // position is the tapped index in the list built above: 3 collect, 2
                            // share, 1 message, 0 home.
                            if (position == 3) {
                                //收藏
                                //收藏需要判断有没有登陆状态
                                boolean loginState = OdyApplication.getValueByKey("loginState", false);
                                // The login flag is read on every tap, with false passed as the
                                // fallback, so a login made after the menu was opened still
                                // counts.
                                if (loginState) {
                                    //有登陆状态
                                    mPresenter.collect(arcId);
                                } else {
                                    //没有登陆状态
                                    JumpUtils.ToActivity("login");
                                }
                            } else if(position==2){
                                //分享
                                new SharePopupWindow(getContext(), 4, arcId).showAsDropDown(iv_menu_more, 0, PxUtils.dipTopx(-48));
                            }
                            else if (position == 1) {
                                //先判断登陆了没有
                                boolean loginState = OdyApplication.getValueByKey("loginState", false);
                                if (loginState) {
                                    //登陆过的，跳转消息
                                    JumpUtils.ToActivity("message");
                                } else {
                                    JumpUtils.ToActivity("login");
                                }
                            } else if (position == 0) {
                                //跳转主界面
                                Bundle bundle = new Bundle();
                                // The main page is opened with choose_item set to 0.
                                bundle.putInt("choose_item", 0);
                                JumpUtils.ToActivity("main", bundle);
                            }
                        }
                    });
                    // The menu is shown below the button with dipTopx(-55) as its x offset and 0
                    // as its y offset. The share popup uses 0 and dipTopx(-48).
                    selectMenu.showAsDropDown(iv_menu_more, PxUtils.dipTopx(-55), 0);
                } else {
                    // When isArcFlag is false, help equal to 1 gives the three-entry menu of home,
                    // message and share. Any other value gives the two-entry menu.
                    if (help == 1) {
                        List<MenuPopBean> list = new ArrayList<>();
                        // Built the same way from menuStr and menuRes, with the same handlers for
                        // each position.
                        for (int i = 0; i < menuStr.length; i++) {
                            MenuPopBean menuPopBean = new MenuPopBean();
                            menuPopBean.content = menuStr[i];
                            menuPopBean.picRes = menuRes[i];
                            list.add(menuPopBean);
                        }
                        SelectMenu selectMenu = new SelectMenu(getContext(), list);
                        selectMenu.setClickSelectListener(new SelectMenu.clickSelectMenuListener() {
                            @Override
                            public void click(int position) {
                                if (position == 3) {
                                    //收藏
                                    //收藏需要判断有没有登陆状态
                                    boolean loginState = OdyApplication.getValueByKey("loginState", false);
                                    if (loginState) {
                                        //有登陆状态
                                        mPresenter.collect(arcId);
                                    } else {
                                        //没有登陆状态
                                        JumpUtils.ToActivity("login");
                                    }
                                } else if(position==2){
                                    //分享
                                    new SharePopupWindow(getContext(), 4, arcId).showAsDropDown(iv_menu_more, 0, PxUtils.dipTopx(-48));
                                }else if (position == 1) {
                                    //先判断登陆了没有
                                    boolean loginState = OdyApplication.getValueByKey("loginState", false);
                                    if (loginState) {
                                        //登陆过的，跳转消息
                                        JumpUtils.ToActivity("message");
                                    } else {
                                        JumpUtils.ToActivity("login");
                                    }
                                } else if (position == 0) {
                                    //跳转主界面
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("choose_item", 0);
                                    JumpUtils.ToActivity("main", bundle);
                                }
                            }
                        });
                        selectMenu.showAsDropDown(iv_menu_more, PxUtils.dipTopx(-55), 0);
                    } else {
                        List<MenuPopBean> list = new ArrayList<>();
                        // The two-entry list holds home at position 0 and message at position 1.
                        for (int i = 0; i < menuStrNormal.length; i++) {
                            MenuPopBean menuPopBean = new MenuPopBean();
                            menuPopBean.content = menuStrNormal[i];
                            menuPopBean.picRes = menuResNormal[i];
                            list.add(menuPopBean);
                        }
                        SelectMenu selectMenu = new SelectMenu(getContext(), list);
                        //首页和消息
                        selectMenu.setClickSelectListener(new SelectMenu.clickSelectMenuListener() {
                            @Override
                            public void click(int position) {
                                if(position==2){
                                    //分享
                                    new SharePopupWindow(getContext(), 4, arcId).showAsDropDown(iv_menu_more, 0, PxUtils.dipTopx(-48));
                                }else if (position == 1) {
                                    //先判断登陆了没有
                                    boolean loginState = OdyApplication.getValueByKey("loginState", false);
                                    if (loginState) {
                                        //登陆过的，跳转消息
                                        JumpUtils.ToActivity("message");
                                    } else {
                                        JumpUtils.ToActivity("login");
                                    }
                                } else if (position == 0) {
                                    //跳转主界面
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("choose_item", 0);
                                    JumpUtils.ToActivity("main", bundle);
                                }
                            }
                        });
                        selectMenu.showAsDropDown(iv_menu_more, PxUtils.dipTopx(-55), 0);
                    }
                }
                // Reports the button tap to Sensors analytics after whichever menu was built has
                // been shown.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void collectSuccess(BaseRequestBean success) {
        // A toast appears only for code "0"; any other code passes without a message.
        if (success.code.equals("0")) {
            ToastUtils.showShort("收藏成功");
        }
    }

    @Override
    public void share(UrlBean bean) {
        // The base share runs first. Then a ShareBean is filled from the same UrlBean: url goes to
        // linkUrl, description to content, title to title and pic to sharePicUrl.
        super.share(bean);
        ShareBean shareBean=new ShareBean();
        ShareBean.Data data=new ShareBean.Data();
        data.linkUrl=bean.url;
        data.content=bean.description;
        data.title=bean.title;
        data.sharePicUrl=bean.pic;
        shareBean.data=data;
        boolean loginState = OdyApplication.getValueByKey("loginState", false);
        // Logged-in users get the popup at the bottom centre, with iv_menu_more as the anchor
        // view. Other users are sent to login, and the bean that was built is not used.
        if(loginState){
            // This popup is built with 6 and the ShareBean, while the menu's share entry uses 4
            // and arcId.
            SharePopupWindow sharePopupWindow=new SharePopupWindow(this,6,shareBean);
            sharePopupWindow.showAtLocation(iv_menu_more,Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,0,0);
        }else {
            JumpUtils.ToActivity("login");
        }

    }
}
