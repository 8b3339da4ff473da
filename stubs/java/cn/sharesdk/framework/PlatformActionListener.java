// Stand-in for ShareSDK (not served by any registry): the result callback of a platform action
// (sign-in, user info, share).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Called on the main thread with the action code (8 user info, 9 share).
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
