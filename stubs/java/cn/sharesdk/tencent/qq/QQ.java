// Stand-in for ShareSDK (not served by any registry): the name of the QQ platform.
package cn.sharesdk.tencent.qq;

/**
 * Use NAME with ShareSDK.getPlatform; it is also what the app stores as its login type.
 */
public final class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
