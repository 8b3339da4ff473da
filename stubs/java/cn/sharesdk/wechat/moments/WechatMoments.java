// Stand-in for ShareSDK (not served by any registry): the name of the WeChat moments platform.
package cn.sharesdk.wechat.moments;

/**
 * Use NAME with ShareSDK.getPlatform; it is also what the app stores as its login type.
 */
public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
