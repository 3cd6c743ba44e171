/*
 * Shows a four-column grid of function entries fetched by FuncImpl and sends a tapped entry either
 * to a web page or to an in-app screen. initPresenter starts the request. The asynchronous answer
 * comes back through initFunc, which builds both the adapter and the click handler from that one
 * response. The back icon closes the screen.
 */
package com.garlavio.haihang.home.func;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garlavio.haihang.home.FuncAdapter;
import com.garlavio.haihang.home.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FuncActivity extends BaseActivity implements View.OnClickListener,FuncView {
    private FuncPresenter mPresenter;
    private RecyclerView recycle_view_func;
    private FuncAdapter funcAdapter;
    private ImageView iv_back;
    @Override
    public void initPresenter() {
        // Passing this as the FuncView lets FuncImpl call initFunc once the request returns.
        mPresenter = new FuncImpl(this);
        mPresenter.getFunc();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_func;
    }

    @Override
    public void initView(View mRootView) {
        recycle_view_func = (RecyclerView) mRootView.findViewById(R.id.recycle_view_func);
        iv_back = (ImageView) mRootView.findViewById(R.id.iv_back);
    }


    @Override
    public void initListener() {
        super.initListener();
        iv_back.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Four items per row. Without a layout manager the RecyclerView lays out nothing, even
        // after an adapter is set.
        recycle_view_func.setLayoutManager(new GridLayoutManager(this,4));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view.equals(iv_back)){
            finish();
        }
        // Reports every click to the analytics SDK, including the back tap that has just called
        // finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void initFunc(final FuncBean bean) {
        // A missing data block, a null channel list or an empty one all leave the grid without an
        // adapter, so nothing is shown.
        if (bean.data != null && bean.data.channel != null&&bean.data.channel.size()>0){
            funcAdapter = new FuncAdapter(bean.data.channel, this);
            recycle_view_func.setAdapter(funcAdapter);
            funcAdapter.setItemClick(new FuncAdapter.ItemClick() {
                @Override
                public void click(int position) {
                    if (bean.data.channel.get(position).linkUrl.contains("ds://")){
                        if(bean.data.channel.get(position).linkUrl.contains("http")){
                            JumpUtils.ToWebActivity(bean.data.channel.get(position).linkUrl,2,-1,bean.data.channel.get(position).name);
                        }else{
                            JumpUtils.ToActivity(bean.data.channel.get(position).linkUrl);
                        }
                    }else{
                        JumpUtils.ToWebActivity("h5",bean.data.channel.get(position).linkUrl,2,-1,bean.data.channel.get(position).name);
                    }
                }
            });
        }
    }
}
