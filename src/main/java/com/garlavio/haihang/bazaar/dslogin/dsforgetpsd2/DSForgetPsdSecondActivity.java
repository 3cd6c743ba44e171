package com.garlavio.haihang.bazaar.dslogin.dsforgetpsd2;

import com.garlavio.p2p.login.forgetPsd2.ForgetPsdSecondActivity;

/**
 * New login password after the phone check (route dsforgetpsdsecond): the step ForgetPsdSecondActivity does.
 */
public class DSForgetPsdSecondActivity extends ForgetPsdSecondActivity {
}
