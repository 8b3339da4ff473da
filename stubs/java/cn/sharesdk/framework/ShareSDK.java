// Stand-in for ShareSDK (not served by any registry): hands out the one local Platform of each
// platform name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Platforms are kept per name, so the sign-in of a platform lasts across getPlatform calls.
 */
public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    /** The platform of the given NAME (Wechat.NAME, WechatMoments.NAME, QQ.NAME). */
    public static synchronized Platform getPlatform(String name) {
        if (!PLATFORMS.containsKey(name)) {
            PLATFORMS.put(name, new Platform(name));
        }
        return PLATFORMS.get(name);
    }
}
