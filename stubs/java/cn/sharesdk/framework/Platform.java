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

    private final String name;
    private final PlatformDb db = new PlatformDb();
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

    /** Signs in to the local account (the argument is not used) and reports user info (action 8). */
    public void showUser(String account) {
        db.userId = "local_" + name.toLowerCase();
        db.userName = name + "用户";
        complete(8);
    }

    /** Logs what would be shared and reports the share (action 9). */
    public void share(ShareParams params) {
        Log.i("ShareSDK", "share to " + name + " (type " + params.shareType + "): " + params.title + ", "
                + params.text + ", " + params.url + ", " + params.imagePath);
        complete(9);
    }

    private void complete(final int action) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only onComplete is ever called here. ShareSDK reports failures and cancels
                // through onError and onCancel.
                l.onComplete(Platform.this, action, new HashMap<String, Object>());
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
