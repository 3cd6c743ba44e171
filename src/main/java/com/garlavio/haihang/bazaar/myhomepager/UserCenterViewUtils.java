/*
 * Builds the "my homepage" entry grids and lists at run time and routes taps on their items.
 * addRecycleView and addLinearLayoutRecycleView each add a RecyclerView to a parent LinearLayout
 * and send item clicks to recycleJump. recycleJump picks one action per item: a toast, the login
 * page, a wallet-opening dialog chain, an H5 page, a share popup or an in-app jump. The wallet
 * chain ends in registerJklWallet. Both that method and H5 items that need a token can end in
 * getUserToken, which hands the token back through the item's own listener. The dialogs and the
 * share popup use the static mContext, so taps depend on an earlier addRecycleView call having
 * stored a context.
 */
package com.garlavio.haihang.bazaar.myhomepager;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.GetUserTokenBean;
import com.garlavio.p2p.SelectUserAccountByMobileBean;
import com.garlavio.p2p.TataMap;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.recycleviewutils.DividerGridItemDecoration;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.squareup.okhttp.Request;

import welsalor.ShareBean;
import welsalor.SharePopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 我的主页动态UI
 */
public class UserCenterViewUtils {

    /**
     * Shared by the static methods here and assigned only in addRecycleView. It keeps the context
     * from the most recent call for as long as the class is loaded.
     */
    private static Context mContext;

    /**
     * @param context  对象
     * @param list     数据源
     * @param parent   父容器
     * @param colunmcount 列数
     * @return 加入的RecyclerView
     * Description: 动态加载我的主页Recycleview
     */
    public static RecyclerView addRecycleView(Context context, List<UserCenterPageRecycleBean> list, LinearLayout parent, int colunmcount) {
        // Stored before the empty-list check, so even a call that adds nothing updates the context
        // used by later item clicks.
        mContext = context;
        RecyclerView recyclerView = null;
        // A null or empty list adds no view and returns null, so callers must check the result
        // before using it.
        if (list != null && list.size() >= 1) {
            recyclerView = new RecyclerView(context);
            //设置布局管理器
            recyclerView.setLayoutManager(RecycleUtils.getGridLayoutManager(context, colunmcount));
            UserCenterRecycleAdapter adapter = new UserCenterRecycleAdapter(context, list);
            //给条目添加点击监听器
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserCenterPageRecycleBean>() {
                @Override
                public void onItemClick(View itemView, int position, UserCenterPageRecycleBean data) {
                    recycleJump(data);
                }

                @Override
                public void onItemLongClick(View itemView, int position, UserCenterPageRecycleBean data) {

                }
            });
            //设置适配器
            recyclerView.setAdapter(adapter);
            //设置间隔线
            LinearLayout.LayoutParams params_recycle = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 1);
            // A 1dp top margin separates the grid from the view above it, and weight 1 lets it
            // take a share of the parent's spare space.
            params_recycle.setMargins(0, UiUtils.dip2px(context, 1), 0, 0);
            recyclerView.setLayoutParams(params_recycle);
            DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(context);
            // The divider drawn between grid cells is 1dp thick, converted to pixels for the
            // current screen density.
            itemDecoration.setSize(UiUtils.dip2px(context, 1));
            recyclerView.addItemDecoration(itemDecoration);
            parent.addView(recyclerView);
        }
        return recyclerView;
    }

    /**
     * @param context 对象
     * @param list    数据源
     * @param parent  父容器
     * @return 加入的RecyclerView
     * Description: 动态加载添加线性布局Recycleview
     */
    public static RecyclerView addLinearLayoutRecycleView(Context context, List<UserCenterPageRecycleBean> list, LinearLayout parent) {
        // Same flow as addRecycleView, but with a linear layout manager, a 10dp top margin and no
        // dividers. It does not set mContext, so taps here use the context stored by the last
        // addRecycleView call.
        RecyclerView recyclerView = null;
        if (list != null && list.size() >= 1) {
            recyclerView = new RecyclerView(context);
            //设置布局管理器
            recyclerView.setLayoutManager(RecycleUtils.getLayoutManager(context));
            UserCenterRecycleHorizontalAdapter adapter = new UserCenterRecycleHorizontalAdapter(context, list);
            //给条目添加点击监听器
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserCenterPageRecycleBean>() {
                @Override
                public void onItemClick(View itemView, int position, UserCenterPageRecycleBean data) {
                    recycleJump(data);
                }

                @Override
                public void onItemLongClick(View itemView, int position, UserCenterPageRecycleBean data) {

                }
            });
            //设置适配器
            recyclerView.setAdapter(adapter);
            LinearLayout.LayoutParams params_recycle = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 1);
            params_recycle.setMargins(0, UiUtils.dip2px(context, 10), 0, 0);
            recyclerView.setLayoutParams(params_recycle);
            parent.addView(recyclerView);
        }
        return recyclerView;
    }

    /**
     * @param model 参数
     *              Description: 我的 首页recycleview参数跳转
     */
    private static void recycleJump(final UserCenterPageRecycleBean model) {
        if (model == null) {
            return;
        }
        // Checks run in a fixed order and each returns on a match. An item flagged for a toast
        // never reaches the login check, and a wallet item must pass the login check before its
        // dialog can show.
        if (model.isToast()) {
            ToastUtils.showLongToast("敬请期待");
            return;
        }
        if (model.isNeedLogin() && (!OdyApplication.getIsLogin())) {
            //需要登录但是未登陆，跳转登陆页
            JumpUtils.ToActivity("login");
            return;
        }
        //判断是否钱包注册
        if (model.getTitle().contains("钱包") && (!OdyApplication.getBoolean("is_register_wallet", false))) {
            // Two dialogs run in sequence: confirming this one opens the agreement dialog, and
            // only confirming that second dialog sends the registration request.
            CustomDialog mCustomDialog = new CustomDialog(mContext, "您尚未开通优品汇钱包，是否立即开通？");
            mCustomDialog.settv_dialog_confirm("去开通");
            mCustomDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                @Override
                public void Confirm() {
                    CustomDialog dialog = new CustomDialog(mContext, "用户注册并提供个人信息，能获得更好的服务体验，方便我们与您进行沟通。为保障您的权益，请您注册前 仔细阅读以下内容，如对本协议中内容无异议，您可以点击\"同意并继续\"按钮进行用户注册操作。“本人愿意接受本手机应用提供的关于产品、服务、促销活动、调查等资讯内容，并且同意为以上目的使用本 人的个人资料。我们承诺对用户的注册资料严格保护，未经用户允许在本协议范围之外的任何情况不公开用户信息。”");
                    dialog.settv_dialog_confirm("同意");
                    dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                        @Override
                        public void Confirm() {
                            //调用后台 注册钱包
                            registerJklWallet(model);
                        }
                    });
                    dialog.show();
                }
            });
            mCustomDialog.show();
            return;
        }

        // Token-needing H5 items open no page here. Opening is left to the item's own listener,
        // which receives the token from getUserToken.
        if (model.isH5Link()) {
            //h5页面
            if (model.isNeedLogin() && model.isGetToken()) {
                String body = new Gson().toJson(new TataMap("JKL", OdyApplication.getValueByKey("loginPhone", "")));
                getUserToken(body, model);
                return;
            }
            // The item's relative jump URL is appended to the H5 base address. For example, a jump
            // URL of "a/b.html" opens H5URL + "a/b.html".
            JumpUtils.ToWebActivity("h5", OdyApplication.H5URL + model.getJumpUrl(), 4, -1, model.getTitle());
            return;
        }
        //分享app
        if (model.getTitle().equals(mContext.getString(R.string.my_share))) {
            ShareBean bean = new ShareBean();
            ShareBean.Data data = new ShareBean.Data();
            data.linkUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.bm.jkl&channel=0002160650432d595942&fromcase=60001";
            data.title = "优品汇商城";
            data.content = "欢迎下载优品汇App";
            bean.data = data;
            SharePopupWindow window = new SharePopupWindow(mContext, 77, bean);
            // The cast requires the stored context to be an Activity. The popup is anchored at the
            // bottom centre of that Activity's window.
            window.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            //APP内部跳转
            JumpUtils.ToActivity(model.getJumpUrl());
        }
    }

    /**
     * @param jsonBody 请求数据
     * @param model    条目数据
     *                 Description: 获取用户Token
     */
    public static void getUserToken(String jsonBody, final UserCenterPageRecycleBean model) {
        // The JSON body travels as the value of a single dataMap parameter.
        Map<String, String> maps = new HashMap<>();
        maps.put("dataMap", jsonBody);
        OkHttpManager.postAsyn(Constants.GET_USER_TOKEN, new OkHttpManager.ResultCallback<GetUserTokenBean>() {
            // Network errors are ignored, so a failed request leaves the user on the current page
            // with no message.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GetUserTokenBean bean) {
                // Only a non-null response with a non-empty token reaches the item's listener, and
                // only if the item has one. In every other case nothing visible happens.
                if (bean != null) {
                    if (!StringUtils.isEmpty(bean.getToken())) {
                        if (model.getOnItemClickListener() != null) {
                            model.getOnItemClickListener().onClick(bean.getToken());
                        }
                    }
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }
        }, maps);
    }


    /**
     * @param model 条目数据
     * Description:注册钱包
     */
    public static void registerJklWallet(final UserCenterPageRecycleBean model) {
        // The request carries only the stored user_id, under the key id. A missing value is sent
        // as an empty string.
        Map<String, String> maps = new HashMap<>();
        //用户、供销商 ID
        maps.put("id", OdyApplication.getValueByKey("user_id", ""));
        OkHttpManager.postJsonAsyn(Constants.REGISTERJKLWALLET, new OkHttpManager.ResultCallback<SelectUserAccountByMobileBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SelectUserAccountByMobileBean selectUserAccountByMobileBean) {
                // Success requires a non-null response whose code equals "0". Anything else shows
                // the failure toast.
                if (selectUserAccountByMobileBean != null && selectUserAccountByMobileBean.getCode().equals("0")) {
                    ToastUtils.showLongToast("优品汇钱包注册成功");
                    // Saving the flag before continuing means the next tap on any wallet item
                    // skips both dialogs.
                    OdyApplication.putValueByKey("is_register_wallet", true);
                    // Repeats recycleJump's H5 and in-app routing so the user lands where the
                    // tapped item points. The share branch is not repeated here.
                    if (model.isH5Link()) {
                        //h5页面
                        if (model.isNeedLogin() && model.isGetToken()) {
                            String sb = new Gson().toJson(new TataMap("JKL", OdyApplication.getValueByKey("loginPhone", "")));
                            getUserToken(sb, model);
                            return;
                        }
                        JumpUtils.ToWebActivity("h5", OdyApplication.H5URL + model.getJumpUrl(), 4, -1, model.getTitle());
                    } else {
                        JumpUtils.ToActivity(model.getJumpUrl());
                    }
                } else {
                    ToastUtils.showLongToast("优品汇钱包注册失败，请重试");
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }
        }, maps);
    }

}
