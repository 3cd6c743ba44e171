/*
 * Bottom-anchored dialog that lists stores with LocationMearchantListAdapter and passes the tapped
 * store to an optional callback. A tap notifies the callback if one is set and then always
 * dismisses. The close icon only dismisses. setTitle replaces the default heading with smaller
 * text.
 */
package com.garlavio.haihang.bazaar.locationmerchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.views.ProgressDialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 门店选择弹窗
 */

public class LocationStoreDialog extends BaseDialog<List<StoreBean.DataBean.DataListBean>> {
    RecyclerView recycle_locationlist;
    TextView tv_showlocation_title;
    LinearLayout ll_view;
    ImageView iv_close;
    public LocationStoreDialog(Context context, List<StoreBean.DataBean.DataListBean> dataBean) {
        super(context,dataBean, R.style.dialog_enter_exit);
        // The layout is inflated without a root and assigned to mView, which the lookups below
        // read.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_location_store_dialog, null);
        setContentView(mView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置window宽充满
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        // More than five stores caps the height at two thirds of the display. For example, a 1920
        // px display gives (int)(1920 × 0.6666667) = 1280. Five or fewer stores wrap to content.
        if (dataBean.size() > 5) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (d.getHeight() * 0.6666667f));
        }else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ll_view = mView.findViewById(R.id.ll_view);
        recycle_locationlist = mView.findViewById(R.id.recycle_locationlist);
        tv_showlocation_title = mView.findViewById(R.id.tv_showlocation_title);
        // The default heading uses 20sp. setTitle switches to 15sp for custom titles.
        tv_showlocation_title.setTextSize(20);
        tv_showlocation_title.setText("选择门店");
        iv_close = mView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // The click is reported to the analytics SDK after the dialog is dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recycle_locationlist.setLayoutManager(RecycleUtils.getLayoutManager(mContext));
        LocationMearchantListAdapter adapter=new LocationMearchantListAdapter(mContext,dataBean);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<StoreBean.DataBean.DataListBean>() {
            @Override
            public void onItemClick(View view, final int position, StoreBean.DataBean.DataListBean o) {
                // The field is read at tap time, so a callback set with setCallBack after
                // construction still receives the choice.
                if (callBack != null) {
                    callBack.itemChoose(o);
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position, StoreBean.DataBean.DataListBean o) {

            }
        });
        recycle_locationlist.setAdapter(adapter);
    }

    /**
     * Custom titles are shown at 15sp, smaller than the 20sp default set in the constructor.
     */
    public void setTitle(String title){
        tv_showlocation_title.setTextSize(15);
        tv_showlocation_title.setText(title);
    }

    itemCallBack callBack;

    public void setCallBack(itemCallBack callBack) {
        this.callBack = callBack;
    }

    public interface itemCallBack {
        void itemChoose(StoreBean.DataBean.DataListBean dataBean);
    }
}
