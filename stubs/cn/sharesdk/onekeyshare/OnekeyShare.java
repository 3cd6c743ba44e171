// Stand-in for the ShareSDK one-key share panel (not served by any registry): holds its setting, shows nothing.
package cn.sharesdk.onekeyshare;

public class OnekeyShare {
    private boolean ssoDisabled;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }
}
