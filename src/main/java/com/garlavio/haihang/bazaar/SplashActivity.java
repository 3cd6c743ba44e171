/*
 * Shows the launch screen, fetches a start-up ad and then moves to the main screen after a delay.
 * doBusiness records the first-launch flag, schedules LOADING_MSG for 3000 ms and requests the ad.
 * If an ad with an image URL arrives before the jump, its image fills iv_loading and the pending
 * message is replaced by one due 2000 ms later. The handler opens "main", finishes and sets isJump
 * so a late ad reply cannot reschedule. destroy also sets isJump and removes the pending message,
 * so nothing navigates once the screen is gone. The ViewPager listener keeps exactly one indicator
 * in viewList selected.
 */
package com.garlavio.haihang.bazaar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MyLog;
import com.garlavio.p2p.utils.StringUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    private ViewPager vp;
    private LinearLayout linear;
    /**
     * getCount returns imgs.length while pages are taken from views, so views must hold at least
     * as many entries as imgs.
     */
    private int[] imgs = new int[]{R.drawable.one, R.drawable.two, R.drawable.three};
    private List<View> views = new ArrayList<>();
    /**
     * Holds the stored isFirstSplash value from before this launch: false on the very first
     * launch, true after that.
     */
    private boolean isFirst;
    private ImageView iv_loading;
    private FrameLayout rl_main;
    /**
     * Set once the handler navigates away or the screen is destroyed, so a late ad response will
     * not reschedule the jump.
     */
    private boolean isJump = false;
    /**
     * Page indicators indexed by page position in onPageSelected, so there must be one for each
     * page.
     */
    private List<ImageView> viewList = new ArrayList<>();
    public static final int LOADING_MSG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Built in a field initializer, so it posts to the thread that creates the activity; only
     * LOADING_MSG leads to navigation.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOADING_MSG) {
                // Set before leaving so an ad reply arriving during the jump skips rescheduling.
                isJump = true;
                JumpUtils.ToActivity("main");
                finish();
            }
        }
    };

    @Override
    public void initPresenter() {
        // Translucent status and navigation bars let the splash layout draw behind them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_spalsh;
    }

    @Override
    public void initView(View view) {
        vp = (ViewPager) findViewById(R.id.vp);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        rl_main = (FrameLayout) view.findViewById(R.id.rl_main);
    }

    @Override
    public void initListener() {
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears every indicator, then selects the one for the new page, so exactly one
                // stays selected.
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).setSelected(false);
                }
                viewList.get(position).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Read before write: the first launch reads false and stores true for the next one.
        isFirst = OdyApplication.getValueByKey("isFirstSplash", false);
        OdyApplication.putValueByKey("isFirstSplash", true);

        // Fallback jump after 3000 ms, used when no usable ad arrives; adSplash may replace it.
        mHandler.sendEmptyMessageDelayed(LOADING_MSG, 3000);
        adSplash();
    }

    /**
     * Serves the prebuilt views as pages, one for each guide image.
     */
    class SplashPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view objects themselves, which instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page view is inserted at the front of the container and returned as its own
            // key.
            container.addView(views.get(position), 0);
            return views.get(position);
        }
    }


    /**
     * 获取广告位
     */
    private void getAdvertisingRecommended(String adCode) {
        // Asks for the APP_HOME ad list with the given ad code. A non-empty tan_ping list is
        // stored under "tang_ping_result", and errors are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("adCode", adCode);
        params.put("platform", "3");
        params.put("pageCode", "APP_HOME");
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, getContext().getClass().toString(), new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onFailed(String retCode, String retMsg) {
                super.onFailed(retCode, retMsg);
            }

            @Override
            public void onResponse(FuncBean response) {
                if (response != null && response.getData() != null && response.getData().tan_ping != null && response.getData().tan_ping.size() > 0) {
                    OdyApplication.putValueByKey("tang_ping_result", response.getData().tan_ping);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Posts the stored token, defaulting to an empty string here, with the device GUID to
     * BUNDLE_ALIAS; the reply is logged and parsed, and JSON errors are swallowed.
     */
    private void bindGuid() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("deviceNo", OdyApplication.getGUID());
        params.put("appType", "1");
        OkHttpManager.postAsyn(Constants.BUNDLE_ALIAS,
                new OkHttpManager.ResultCallback<String>() {
                    @Override
                    public void onFailed(String retCode, String retMsg) {
                        super.onFailed(retCode, retMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            MyLog.d(MyLog.getFullMsg(response));
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.optString("data");
                        } catch (JSONException e) {

                        }
                    }


                    @Override
                    public void onError(Request request, Exception e) {

                    }
                }
                , params);
    }



    private void adSplash() {
        Map<String, String> params = new HashMap<>();
        params.put("adCode", "start_up");
        params.put("platform", "3");
        params.put("pageCode", "APP_GUIDE_PAGE");
        params.put("merchantId", null);
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new OkHttpManager.ResultCallback<FuncBean>() {

            @Override
            public void onResponse(FuncBean response) {
                // Only the first start_up entry is used.
                if (response != null && response.data != null && response.data.start_up != null && response.data.start_up.size() > 0) {
                    final FuncBean.Data.AdSource adSource = response.data.start_up.get(0);
                    // With an image URL and no jump yet, the wait is reset to 2000 ms from now: an
                    // ad at 1000 ms moves the jump to 3000 ms, one at 2500 ms to 4500 ms.
                    if (adSource != null && !StringUtils.isEmpty(adSource.imageUrl) && !isJump) {
                        GlideUtil.display(SplashActivity.this, iv_loading, adSource.imageUrl);
                        mHandler.removeMessages(LOADING_MSG);
                        mHandler.sendEmptyMessageDelayed(LOADING_MSG, 2000);
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    @Override
    public void destroy() {
        // Marks the jump as done and drops the pending message so neither the timer nor a late ad
        // reply navigates after destruction.
        isJump = true;
        mHandler.removeMessages(LOADING_MSG);
    }

    @Override
    public void resume() {
        hideChat();
    }
}
