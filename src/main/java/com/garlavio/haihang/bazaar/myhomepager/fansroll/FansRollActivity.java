/*
 * Shows how many fans and customers the user has, fetched from FANS_SUMMARY, and opens
 * FansListActivity for either group. The request is sent from initPresenter. Its response writes
 * each count into its label. When a count is above zero, the response also shows that row's arrow
 * and attaches a click listener that starts FansListActivity. The listener passes type 1 for fans
 * or 2 for customers. The only other handler is the finish icon, which closes the screen.
 */
package com.garlavio.haihang.bazaar.myhomepager.fansroll;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class FansRollActivity extends BaseActivity implements BaseView, View.OnClickListener {
    ExpandableListView expand_menu;
    ImageView img_finish_icon, fans_next, customer_next;
    TextView tv_fans_mycustomerCount, tv_fans_wyfansnumber;
    RelativeLayout relative_my_fans, relative_my_customer;

    @Override
    public void initPresenter() {
        // Sends the summary request; its callback writes into views looked up in initView, so
        // those fields must be set by the time the response arrives.
        getFansSummary();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_fans_roll;
    }

    @Override
    public void initView(View view) {
        expand_menu = (ExpandableListView) view.findViewById(R.id.expand_menu);
        img_finish_icon = (ImageView) view.findViewById(R.id.img_finish_icon);
        tv_fans_mycustomerCount = (TextView) view.findViewById(R.id.tv_fans_mycustomerCount);
        tv_fans_wyfansnumber = (TextView) view.findViewById(R.id.tv_fans_myfansnumber);
        relative_my_customer = (RelativeLayout) view.findViewById(R.id.relative_my_customer);
        relative_my_fans = (RelativeLayout) view.findViewById(R.id.relative_my_fans);
        fans_next = (ImageView) findViewById(R.id.fans_next);
        customer_next = (ImageView) findViewById(R.id.customer_next);
        img_finish_icon.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_finish_icon) {
            finish();
        }
    }

    /**
     * Posts only the token, read from OdyApplication under "token" with a null default.
     */
    private void getFansSummary() {
        Map<String, String> map = new HashMap<>();
        showLoading();
        map.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.postAsyn(DesConstants.FANS_SUMMARY, new OkHttpManager.ResultCallback<FansSummaryBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(FansSummaryBean fansSummaryBean) {
                if (fansSummaryBean != null && fansSummaryBean.getData() != null) {
                    // The label is the myfans string followed by the count in brackets, for
                    // example a count of 12 adds "(12)".
                    tv_fans_wyfansnumber.setText(getResources().getString(R.string.myfans) + "(" + fansSummaryBean.getData().getFansCount() + ")");
                    // The row gets a click listener only when the count is above zero; with zero,
                    // the arrow is hidden and this code attaches no listener.
                    if (fansSummaryBean.getData().getFansCount() > 0) {
                        fans_next.setVisibility(View.VISIBLE);
                        relative_my_fans.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), FansListActivity.class);
                                // Type 1 makes FansListActivity show the fans title and request
                                // type "1".
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        });
                    } else {
                        fans_next.setVisibility(View.GONE);
                    }
                    // Same rule as for fans: customers are only reachable from this row when their
                    // count is above zero.
                    if (fansSummaryBean.getData().getCustomerCount() > 0) {
                        customer_next.setVisibility(View.VISIBLE);
                        relative_my_customer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), FansListActivity.class);
                                // Type 2 makes FansListActivity show the customers title and
                                // request type "2".
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        });
                    } else {
                        customer_next.setVisibility(View.GONE);
                    }
                    tv_fans_mycustomerCount.setText(getResources().getString(R.string.mycustomer) + "(" + fansSummaryBean.getData().getCustomerCount() + ")");
                }
            }
        }, map);
    }
}
