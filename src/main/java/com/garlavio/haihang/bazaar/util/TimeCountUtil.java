/*
 * Counts down on a TextView used as a verification-code button. Each tick disables the view and
 * shows the seconds remaining, and when the count finishes the label is restored and clicks are
 * enabled again.
 */
package com.garlavio.haihang.bazaar.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCountUtil extends CountDownTimer{
    private Activity mActivity;
    private TextView tv;
	public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
		super(millisInFuture, countDownInterval);
		mActivity = activity;
		tv = textView;
	}
	@Override
	public void onFinish() {// 计时完毕时触发
		tv.setText("获取验证码");
		tv.setClickable(true);
	}
	
	@Override
	public void onTick(long millisUntilFinished){// 计时过程显示
		tv.setClickable(false);
		// Integer division drops the fraction, so 59500 ms shows "59S 后获取".
		tv.setText(millisUntilFinished /1000+"S 后获取");
	}

}
