/*
 * Callbacks the presenter uses to deliver help categories to the screen.
 */
package com.garlavio.haihang.bazaar.myhomepager.helpcenter;

import com.garlavio.p2p.base.BaseView;

import java.util.List;

public interface HelpCenterView extends BaseView {



    void getHelpList(List<HelplListBean.Data> datas);
}
