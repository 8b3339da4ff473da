// Stand-in for ShareSDK (not served by any registry): the result callback of a platform action
// (sign-in, user info, share).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * The action codes are Platform.ACTION_USER_INFOR and Platform.ACTION_SHARE.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
