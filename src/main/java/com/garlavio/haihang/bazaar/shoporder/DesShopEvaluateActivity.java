/*
 * Customizes the shared evaluation screen in two places, and each override calls its superclass
 * first so the base behaviour runs before the additions. After the base view is built, it swaps
 * the rating bar layout and a background. After a comment is submitted, it posts an order-list
 * refresh over EventBus and sends one analytics comment event for each rated product.
 */
package com.garlavio.haihang.bazaar.shoporder;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.CommentData;
import com.garlavio.p2p.check.orderlist.CommitEvaluateData;
import com.garlavio.p2p.check.orderlist.EvaluateActivity;
import com.garlavio.p2p.check.orderlist.EvaluateData;
import com.garlavio.p2p.eventbus.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class DesShopEvaluateActivity extends EvaluateActivity {
    @Override
    public void initView(View inflatedView) {
        super.initView(inflatedView);
        // Both adapter fields are null-checked before their rating bar layout is replaced, but rb
        // is not, so super.initView must have set it.
        if (adapter != null) {
            adapter.rb_style = R.layout.layout_ratingbar;
        }
        if (additionalEvaluateAdapter != null) {
            additionalEvaluateAdapter.rb_style = R.layout.layout_ratingbar;
        }
        rb.setBackgroundResource(R.drawable.checkbox_coupon);

    }

    @Override
    public void onCommitEvaluateSuccess(CommitEvaluateData commitEvaluateData) {
        super.onCommitEvaluateSuccess(commitEvaluateData);
        // The message carries only the REFRESH_ORDER_LIST flag, and any subscriber to EventMessage
        // decides what to refresh from it.
        EventMessage message = new EventMessage();
        message.flag = EventMessage.REFRESH_ORDER_LIST;
        EventBus.getDefault().post(message);

        trackComment(commitEvaluateData);
    }

    private void trackComment(CommitEvaluateData commitEvaluateData) {
        // A null result or a null comment list sends nothing. Otherwise each entry yields one
        // event carrying its mpId as a string, its name and its rate, so two rated products give
        // two trackComment calls.
        if (commitEvaluateData == null) return;
        //埋点，收集评论商品数据
        if (commitEvaluateData.getUserMPCommentVOList() != null) {
            for (EvaluateData evaluateData : commitEvaluateData.getUserMPCommentVOList()) {
                CommentData commentData = new CommentData(String.valueOf(evaluateData.getMpId()));
                commentData.setCommodityName(evaluateData.getMpName())
                        .setCommodityScore(evaluateData.getRate());
                SensorsDataManager.trackComment(commentData);
            }
        }
    }
}
