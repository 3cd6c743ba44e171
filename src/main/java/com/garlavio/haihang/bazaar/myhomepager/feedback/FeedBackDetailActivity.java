/*
 * Shows one feedback entry and, when there is one, the reply to it. The id arrives as the intent
 * extra feedbackId, which FeedBackListActivity fills when a list row is clicked. doBusiness stores
 * that id, and resume passes it to FeedBackDetailImpl, which fetches the record and calls initData
 * with the parsed bean. resume therefore relies on doBusiness having run first, and each call to
 * resume fetches again.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.DateTimeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FeedBackDetailActivity extends BaseActivity implements FeedBackDetailView, View.OnClickListener {

    private FeedBackDetailPresenter presenter;
    private String feedbackId;
    private ImageView img_finish_icon;
    private TextView tv_time;
    private TextView tv_feedback;
    private TextView tv_reply_time;
    private TextView tv_reply;
    private RelativeLayout ll_reply;

    @Override
    public int bindLayout() {
        return R.layout.layout_feedback_detail;
    }

    @Override
    public void initPresenter() {
        presenter = new FeedBackDetailImpl(FeedBackDetailActivity.this);
    }


    @Override
    public void initView(View view) {
        img_finish_icon = (ImageView) findViewById(R.id.img_finish_icon);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_reply_time = (TextView) findViewById(R.id.tv_reply_time);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
        ll_reply = (RelativeLayout) findViewById(R.id.ll_reply);

        img_finish_icon.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        feedbackId = getIntent().getStringExtra("feedbackId");
    }

    @Override
    public void resume() {
        presenter.getData(feedbackId);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void initData(FeedBackDetailBean bean) {
        // A null bean, or a bean without data, leaves every view as laid out, with no message
        // shown.
        if (bean != null)
            if (bean.data != null) {
                // createTime is a long handed to DateTimeUtils.formatDateTime; the same formatter
                // is used for the reply time.
                tv_time.setText("" + DateTimeUtils.formatDateTime(bean.data.createTime));
                tv_feedback.setText(bean.data.content + "");

                // TextUtils.isEmpty is true for null and for an empty string, so the whole reply
                // block is hidden in both cases and its time and text are left unset.
                if (TextUtils.isEmpty(bean.data.replayContent) ) {
                    ll_reply.setVisibility(View.GONE);
                } else {
                    ll_reply.setVisibility(View.VISIBLE);
                    tv_reply_time.setText(DateTimeUtils.formatDateTime(bean.data.replayTime) + "");
                    tv_reply.setText(bean.data.replayContent + "");
                }
            }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.img_finish_icon) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
