/*
 * Starts the help-list request whose result the view receives.
 */
package com.garlavio.haihang.bazaar.myhomepager.helpcenter;

public interface HelpCenterPressenter { 
    void getDolphinAdList();
}
