// Stand-in for ShareSDK (not served by any registry): the signed-in account of one platform,
// kept in memory for as long as the app runs.
package cn.sharesdk.framework;

/**
 * Empty until the platform has signed in (Platform.showUser); the local account has no icon.
 */
public class PlatformDb {

    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return "";
    }
}
