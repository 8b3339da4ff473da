// Stand-in for ShareSDK (not served by any registry): the name of the WeChat friends (chat) platform.
package cn.sharesdk.wechat.friends;

/**
 * Use NAME with ShareSDK.getPlatform; it is also what the app stores as its login type.
 */
public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
