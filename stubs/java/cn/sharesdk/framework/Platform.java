// Stand-in for ShareSDK (not served by any registry): one sign-in and share platform (WeChat,
// WeChat moments, QQ). Nothing is sent anywhere: every action completes locally and reports to the
// PlatformActionListener on the main thread. Signing in gives a local account whose user id is
// derived from the platform name.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

/**
 * Get one with ShareSDK.getPlatform(NAME).
 */
public class Platform {

    private static final String TAG = "ShareSDK";

    /** Action codes passed to the listener. */
    public static final int ACTION_USER_INFOR = 1;
    public static final int ACTION_SHARE = 2;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The signed-in account; empty until showUser has been called. */
    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in if needed and reports ACTION_USER_INFOR with the account (keys id, nickname, icon).
     * The account argument is not used: there is only the local account.
     */
    public void showUser(String account) {
        signInLocally();
        HashMap<String, Object> user = new HashMap<>();
        user.put("id", db.getUserId());
        user.put("nickname", db.getUserName());
        user.put("icon", db.getUserIcon());
        complete(ACTION_USER_INFOR, user);
    }

    /** Logs what would be shared and reports ACTION_SHARE. */
    public void share(ShareParams params) {
        Log.i(TAG, "share to " + name + " (type " + params.shareType + "): " + params.title + ", "
                + params.text + ", " + params.url + ", " + params.imagePath);
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void signInLocally() {
        if (db.getUserId() == null) {
            db.signIn("local_" + name.toLowerCase(), name + "用户", "");
        }
    }

    private void complete(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, result);
            }
        });
    }

    /**
     * What to share: text, title, link, a local image file and the share type.
     */
    public static class ShareParams {
        private String text;
        private String title;
        private String url;
        private String imagePath;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
