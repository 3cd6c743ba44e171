/*
 * Shows the message centre's single entry, which opens the system messages list, with its unread
 * badge. Every resume asks MESSAGE_MSGSUMMARY for the count, so the badge is fresh when the user
 * returns from the list.
 */
package com.garlavio.p2p.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The message centre: the system messages entry with the unread count. The count is stored as
 * "msg_count" and announced (flag 1004) so the other badges follow it.
 */
public class MessageCenterActivity extends BaseActivity {
    private TextView tv_count;

    @Override
    public int bindLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        tv_title.setText(R.string.message);
        tv_count = (TextView) view.findViewById(R.id.tv_sys_message_count);
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view.findViewById(R.id.rl_sys_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.ToActivity("sysmessagelist");
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
        Map<String, String> params = new HashMap<>();
        // The stored token, or an empty string when none is stored.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.getAsyn(Constants.MESSAGE_MSGSUMMARY, params, getNetTAG(), new OkHttpManager.ResultCallback<MessageCenterBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MessageCenterBean response) {
                // Without data the badge keeps whatever it showed before.
                if (response.getData() == null) {
                    return;
                }
                int count = response.getData().getUnReadMsgCount();
                // Zero hides the badge and anything above 99 is capped, so 150 shows "99+" while 7
                // shows "7".
                tv_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                tv_count.setText(count > 99 ? "99+" : String.valueOf(count));
                // The full count is stored, not the capped text, and only then does the event go
                // out, so listeners that read msg_count on MSG_REFRESH see the new value.
                OdyApplication.putValueByKey("msg_count", count);
                EventMessage message = new EventMessage();
                message.flag = EventMessage.MSG_REFRESH;
                EventBus.getDefault().post(message);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
