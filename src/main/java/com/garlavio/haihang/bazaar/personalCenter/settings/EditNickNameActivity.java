/*
 * Screen for editing the user's nickname. initView fills the field with the "nikeName" intent
 * extra, if one is given, and sets up the save button. Saving checks the input and then calls
 * updateUserInfo, which POSTs the token and the new nickname. On success it shows a toast and
 * closes the screen. On failure it shows the server's message and the screen stays open.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class EditNickNameActivity extends BaseActivity {

    private EditText mEditTextName;
    /**
     * The nickname passed in by the caller. It is used only to fill the field at first.
     */
    private String nikeName;

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    public void initView(View view) {
        mEditTextName = view.findViewById(R.id.activity_edit_nickname_edit_name);
        nikeName = getIntent().getStringExtra("nikeName");
        // If the extra is null or empty, the field keeps its layout default.
        if (!StringUtils.isEmpty(nikeName)) {
            mEditTextName.setText(nikeName);
        }
        view.findViewById(R.id.activity_edit_nickname_save).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The text is checked exactly as typed, with no trimming, so spaces count toward
                // the length.
                String nickName = mEditTextName.getText().toString();
                if (!TextUtils.isEmpty(nickName)) {
                    // Length is in Java chars, and both ends count. For example, "abc" (3) gets
                    // the range toast, "abcd" (4) is sent, and 21 chars are rejected.
                    if (nickName.length() >= 4 && nickName.length() <= 20) {
                        updateUserInfo(nickName);
                    } else {
                        Toast.makeText(getContext(), "请输入4-20个字符", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty field gets the "enter a nickname" prompt instead of the range
                    // message.
                    Toast.makeText(getContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(String nickName) {
        // Builds a fresh map holding only the token and the nickname, so no other profile field is
        // sent.
        String          url    = DesConstants.UPDATE_USER_INFO;
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("nickname", nickName);
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<BaseRequestBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // Any onResponse counts as success: the toast shows and finish closes the screen.
                Toast.makeText(getContext(), R.string.save_success, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailed(String code, String msg) {
                // Shows the server's message. The screen stays open so the user can try again.
                ToastUtils.showShort(msg);
                super.onFailed(code, msg);
            }
        }, params);
    }
}
