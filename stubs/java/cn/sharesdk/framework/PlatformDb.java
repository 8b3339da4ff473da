// Stand-in for ShareSDK (not served by any registry): the signed-in account of one platform,
// kept in memory for as long as the app runs.
package cn.sharesdk.framework;

/**
 * Empty until the platform has signed in (Platform.showUser).
 */
public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    /** Fills the account after a local sign-in. */
    void signIn(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }
}
