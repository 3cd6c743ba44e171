package com.garlavio.p2p.settings.aboutme;

import com.garlavio.haihang.bazaar.personalCenter.settings.BazzarAboutUsActivtiy;

/**
 * About us (route aboutus): the same screen as route about.
 */
public class AboutMeActivity extends BazzarAboutUsActivtiy {
}
