/*
 * Base of the app's screens that fixes the order of setup and cleanup and offers shared helpers.
 * onCreate registers the screen with the application through a weak reference, inflates bindLayout
 * and runs the subclass hooks in order. onDestroy undoes those steps after the subclass's destroy.
 * Requests are grouped by getNetTAG, built from the class name and the identity hash, so one
 * screen's requests can be cancelled without touching another open instance of the same class. The
 * other helpers add views over android.R.id.content: a scroll-to-top button, a load-failed panel
 * and a floating customer-service button.
 */
package com.garlavio.p2p.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.customer_service.CustomerService;
import com.garlavio.p2p.customer_service.CustomerServiceChatParam;
import com.garlavio.p2p.customer_service.CustomerServiceInjection;
import com.garlavio.p2p.customer_service.CustomerServiceUserInfoParam;
import com.garlavio.p2p.eventbus.SensorsDataMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base of every screen. onCreate: bindLayout → setContentView → initView → initPresenter →
 * initListener → doBusiness; onResume → resume; onDestroy → destroy (and the screen's requests,
 * tagged getNetTAG(), are cancelled).
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity, BaseView {
    /**
     * Simple name of the concrete screen, e.g. "SelectAddressAct" for the picker.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected OdyApplication mApplication;
    /** True while the screen is resumed. */
    protected boolean bActive;
    /** Whether showChat shows the floating customer-service button. */
    protected boolean needKFchat;
    protected int pageCode;
    /** Title view, set by the screens that have one. */
    protected TextView tv_title;
    protected final Operation mBaseOperation = new Operation();
    /** Load-failed view (after initFailed) and its text. */
    protected View ll_notdataH5;
    protected TextView tv_faild;

    private final Loading mLoading = new Loading();
    private ImageView mChatButton;
    /**
     * Through the weak reference, the application's task list does not keep a destroyed screen
     * alive. The same reference object is later passed to removeTask.
     */
    private WeakReference<Activity> mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mApplication = OdyApplication.getInstance();
        // When getInstance returns null, the screen is neither pushed here nor removed in
        // onDestroy.
        if (mApplication != null) {
            mTask = new WeakReference<Activity>(this);
            mApplication.pushTask(mTask);
        }
        // Inflated with no parent, so the root's layout_* attributes are not applied;
        // setContentView gives it the default match-parent size.
        View view = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(view);
        // initView binds the fields, initPresenter then creates the presenter, and doBusiness runs
        // last so it can use both, e.g. the address screen's adapter needs the presenter.
        initView(view);
        initPresenter();
        initListener();
        doBusiness(this);
    }

    public abstract void initPresenter();

    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        bActive = true;
        // bActive is set before resume runs. resume runs on every return to the screen, not only
        // the first.
        resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bActive = false;
    }

    @Override
    protected void onDestroy() {
        // destroy runs first, while requests are still live. Then every pending request with this
        // tag is cancelled and the loading indicator is hidden so it does not outlive the screen.
        destroy();
        OkHttpManager.cancelRequest(getNetTAG());
        mLoading.hide();
        if (mApplication != null) {
            mApplication.removeTask(mTask);
        }
        super.onDestroy();
    }

    public Activity getContext() {
        return this;
    }

    @Override
    public String getNetTAG() {
        // Full class name, "@", then hashCode in hex: a hashCode of 255 gives "...@ff". Two open
        // instances of one class therefore get different tags.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    @Override
    public void showLoading() {
        mLoading.show(this);
    }

    @Override
    public void hideLoading() {
        mLoading.hide();
    }

    @Override
    public boolean isAppOnForeground() {
        // True only if a running process has this package's name and foreground importance; a null
        // list, or no match, gives false.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.processName.equals(getPackageName())
                        && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Class name of the activity on top of the running task. */
    public String getRunningActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for the top task only. If none is returned, or it has no top activity, the caller's
        // own class name is returned instead.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            return tasks.get(0).topActivity.getClassName();
        }
        return context.getClass().getName();
    }

    /** Toolbar as the action bar with this title and a back arrow that closes the screen. */
    protected void initToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Opens a route: a name of App's table, or "activity://name". */
    protected void skipActivity(String route) {
        String prefix = "activity://";
        JumpUtils.ToActivity(route.startsWith(prefix) ? route.substring(prefix.length()) : route);
    }

    /** The captcha image the server sends as Base64. */
    public Bitmap stringtoBitmap(String string) {
        try {
            // Bad Base64 throws and ends in null; decodeByteArray also returns null when the bytes
            // are not an image.
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** A button over the screen that scrolls the list back to the top once it has left it. */
    public void showTop(View scrollView) {
        addTopButton((FrameLayout) findViewById(android.R.id.content), scrollView);
    }

    /**
     * Package-private static so BaseFragment can lay the same button over its own frame. The
     * button starts hidden and appears only after the first scroll.
     */
    static void addTopButton(FrameLayout parent, final View target) {
        Context context = parent.getContext();
        final ImageView top = new ImageView(context);
        top.setImageResource(android.R.drawable.arrow_up_float);
        top.setVisibility(View.GONE);
        // 16 dp converted to pixels, e.g. 32 px at density 2.0.
        int margin = (int) (16 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(margin, margin, margin, margin);
        parent.addView(top, lp);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each list type has its own way to jump to the top; any other view is scrolled to
                // 0,0.
                if (target instanceof RecyclerView) {
                    ((RecyclerView) target).scrollToPosition(0);
                } else if (target instanceof AbsListView) {
                    ((AbsListView) target).setSelection(0);
                } else {
                    target.scrollTo(0, 0);
                }
                top.setVisibility(View.GONE);
            }
        });
        // The listener sits on the whole view tree, so any scroll re-evaluates it.
        // canScrollVertically(-1) stays true until the target is back at the top.
        target.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                top.setVisibility(target.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Finds (or adds over the screen) the load-failed view ll_notdataH5 and its text tv_faild. */
    protected void initFailed() {
        // A layout may bring its own ll_notdataH5. Only when it is missing is the shared layout
        // inflated against the content frame, for its layout params, and then added over it.
        ll_notdataH5 = findViewById(R.id.ll_notdataH5);
        if (ll_notdataH5 == null) {
            ll_notdataH5 = LayoutInflater.from(this).inflate(R.layout.layout_load_failed,
                    (ViewGroup) findViewById(android.R.id.content), false);
            ((ViewGroup) findViewById(android.R.id.content)).addView(ll_notdataH5);
        }
        tv_faild = (TextView) ll_notdataH5.findViewById(R.id.tv_failds);
        // The panel starts hidden until showFailed shows it.
        ll_notdataH5.setVisibility(View.GONE);
    }

    /** Shows or hides the load-failed view; what 0: loading failed, 1: no network. */
    protected void showFailed(boolean show, int what) {
        showFailed(ll_notdataH5, tv_faild, show, what);
    }

    static void showFailed(View failed, TextView text, boolean show, int what) {
        // Before initFailed both views are null, so the call does nothing.
        if (failed == null) {
            return;
        }
        failed.setVisibility(show ? View.VISIBLE : View.GONE);
        // Any other value of what changes the visibility but keeps the previous text.
        if (what == 0) {
            text.setText("啊哦~加载失败!");
        } else if (what == 1) {
            text.setText("网络抽风了，请检查后重试~");
        }
    }

    /** The floating customer-service button: shown while needKFchat, else hidden. */
    protected void showChat() {
        if (!needKFchat) {
            hideChat();
            return;
        }
        // Created once and reused; later calls only change its visibility.
        if (mChatButton == null) {
            mChatButton = new ImageView(this);
            mChatButton.setImageResource(android.R.drawable.sym_action_chat);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
            ((FrameLayout) findViewById(android.R.id.content)).addView(mChatButton, lp);
            mChatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnShowChatClick();
                }
            });
        }
        mChatButton.setVisibility(View.VISIBLE);
    }

    protected void hideChat() {
        if (mChatButton != null) {
            mChatButton.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the customer-service chat for the signed-in user once the service is set up
     * ("CUSTOMER_SERVICE_INIT_RESULT"); a signed-out user goes to login.
     */
    protected void onBtnShowChatClick() {
        if (!OdyApplication.getIsLogin()) {
            JumpUtils.toLoginPage();
            return;
        }
        CustomerService service = CustomerServiceInjection.provideCustomerService();
        // The init result defaults to false, so a result that was never stored counts as a
        // failure.
        if (service == null || !OdyApplication.getValueByKey("CUSTOMER_SERVICE_INIT_RESULT", false)) {
            ToastUtils.showShort("客服连线失败，请稍后重试！");
            return;
        }
        String token = OdyApplication.getValueByKey("token", null);
        String phone = OdyApplication.getValueByKey("loginPhone", "");
        // The stored login phone serves as both the telephone and the user name.
        service.registerUserInfo(this, new CustomerServiceUserInfoParam(token).setUserTelephone(phone).setUserName(phone));
        CustomerServiceChatParam chatParam = new CustomerServiceChatParam()
                .setSettingId(OdyApplication.getValueByKey("XIAO_NENG_SETTING_ID", ""))
                .setUserToken(token);
        service.openChatPage(this, chatParam, new CustomerService.Callback() {
            @Override
            public void onSuccess() {
                // On success, a MSG_OPEN_CHAT_PAGE message is posted on the default EventBus for
                // any subscriber.
                SensorsDataMessage message = new SensorsDataMessage();
                message.flag = SensorsDataMessage.MSG_OPEN_CHAT_PAGE;
                EventBus.getDefault().post(message);
            }

            @Override
            public void onFailure() {
                ToastUtils.showShort("客服连线失败，请稍后重试！");
            }
        });
    }

    /** Screen-to-screen moves for the views' toActivity(Class). */
    public class Operation {
        /**
         * An inner class so it can start the target from BaseActivity.this with a plain Intent,
         * without extras or flags.
         */
        public void forward(Class<?> target) {
            startActivity(new Intent(BaseActivity.this, target));
        }
    }
}
