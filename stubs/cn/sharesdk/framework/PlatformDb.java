// Stand-in for the ShareSDK social sharing SDK (not served by any registry): a platform's sign-in record, empty as nobody signs in here.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getToken() {
        // Empty here; ShareSDK returns the saved token.
        return "";
    }

    public String getUserId() {
        return "";
    }

    public String getPlatformNname() {
        return platformName;
    }
}
