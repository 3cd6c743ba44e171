/*
 * Feedback entry screen: the user types text, a counter under the field tracks its length against
 * EDITMAX, and the submit button hands the text to FeedBackPresenterImpl. That presenter posts the
 * text and calls onSucceed back on this activity when the server answers; onSucceed shows a
 * confirmation toast and closes the screen. doBusiness reads edit_text and tv_editmax, so it
 * relies on initView having found those views first. Both click listeners also report the click to
 * the Sensors Analytics SDK.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FeedBackActivity extends BaseActivity implements FeedBackView {

    Button btn_complain;
    EditText edit_text;
    FeedBackPresenter mPressenter;
    /**
     * Used only as the denominator of the counter text and as the setMaxEms argument.
     */
    public static int EDITMAX = 200;
    TextView tv_editmax;
    ImageView img_finish_icon;

    @Override
    public int bindLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initPresenter() {
        mPressenter = new FeedBackPresenterImpl(this);
    }

    @Override
    public void onSucceed() {
        ToastUtils.showShort("您的反馈已受理，我们会在2个工作日内核实，给您处理！");
        // The screen closes only after a server response; when the post fails, the text stays for
        // another try.
        finish();
    }

    @Override
    public void initView(View view) {
        edit_text = (EditText) view.findViewById(R.id.edit_text);
        btn_complain = (Button) view.findViewById(R.id.btn_complain);
        tv_editmax = (TextView) view.findViewById(R.id.tv_editmax);
        img_finish_icon = (ImageView) view.findViewById(R.id.img_finish_icon);
        img_finish_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Any non-empty text is sent, including text of only spaces; an empty field gets a
                // prompt toast and no request.
                if (edit_text.getText().length() > 0) {
                    mPressenter.createComplain(edit_text.getText().toString());
                } else
                    ToastUtils.showShort("请输入内容");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        edit_text.setMaxEms(FeedBackActivity.EDITMAX);
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every keystroke from the field's full text, so typing 15
                // characters shows 15/200.
                tv_editmax.setText(edit_text.getText().toString().length() + "/" + EDITMAX);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
