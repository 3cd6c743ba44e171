package com.garlavio.p2p.login.loginfragment.smslogin.smsLogin2;

import android.support.v4.app.Fragment;

/**
 * Password step of the old fragment-based SMS login; only its class is named (by that flow's unused
 * presenter). The live flow uses smsLogin2.SmsLoginSecondActivity.
 */
public class SmsLoginSecondFragment extends Fragment {
}
