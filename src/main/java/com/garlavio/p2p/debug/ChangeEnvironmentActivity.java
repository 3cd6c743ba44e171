/*
 * Debug screen for choosing an environment from string-array resources. initView loads four
 * parallel arrays, builds one Environment per index, marks the one whose base URL equals the
 * application's current environment, and lists them in a RecyclerView. Tapping a row stores that
 * environment on the application, calls logout, closes the open activities and relaunches the app
 * after a short delay.
 */
package com.garlavio.p2p.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换域名
 */
public class ChangeEnvironmentActivity extends BaseActivity {

    protected RecyclerView mRecyclerView;
    protected List<Environment> mEnvironmentList;

    /**
     * Parallel arrays filled by initData; index i of each describes the same environment, and
     * names sets the count, so the other three need at least as many entries.
     */
    protected String[] companyIds;
    protected String[] names;
    protected String[] baseUrls;
    protected String[] h5Urls;

    Toolbar mToolbar;

    @Override
    public int bindLayout() {
        return R.layout.activity_change_environment;
    }

    @Override
    public void initView(View view) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(mToolbar, getString(R.string.change_environment));
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        // Has to run before the loop below, because it fills the arrays the loop reads.
        initData();

        mEnvironmentList = new ArrayList<>();

        Environment currentEnvironment = OdyApplication.getInstance().getCurrentEnvironment();

        for (int i = 0; i < names.length; i++) {
            Environment environment = new Environment();
            environment.setName(names[i]);
            environment.setBaseUrl(baseUrls[i]);
            environment.setH5Url(h5Urls[i]);
            environment.setCompanyId(companyIds[i]);
            // Selection is matched by base URL alone, so entries sharing a URL would all be marked
            // selected.
            if (environment.getBaseUrl().equals(currentEnvironment.getBaseUrl())) {
                environment.setSelected(true);
            } else {
                environment.setSelected(false);
            }

            mEnvironmentList.add(environment);
        }

        EnvironmentListAdapter environmentListAdapter = new EnvironmentListAdapter(mContext, mEnvironmentList);
        environmentListAdapter.setOnEnvironmentClickListener(new EnvironmentListAdapter.OnEnvironmentClickListener() {
            @Override
            public void onClick(Environment environment) {
                // The choice is saved and logout runs before restartApp, so both take effect
                // before the app is relaunched.
                OdyApplication.getInstance().setCurrentEnvironment(environment);
                OdyApplication.logout();
                ToastUtils.showShort("设置成功");
                restartApp();
            }

        });
        mRecyclerView.setAdapter(environmentListAdapter);
    }

    /**
     * The 200 ms delay posts the relaunch after the activity closing has been requested, instead
     * of starting the new activity in the same step.
     */
    private void restartApp() {
        // 关闭所有Activity
        mApplication.removeAll();
        //重新启动一个handler延时启动
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
                // The flag is added only when the package manager returns a launch intent.
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
            }
        }, 200);
    }

    /**
     * Protected so a subclass can supply other arrays; it must assign all four before initView's
     * loop reads them.
     */
    protected void initData() {
        names = getResources().getStringArray(R.array.environment_name);
        baseUrls = getResources().getStringArray(R.array.environment_base_url);
        h5Urls = getResources().getStringArray(R.array.environment_h5_url);
        companyIds = getResources().getStringArray(R.array.environment_company_id);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
