// Stand-in for UpdateAppUtils (not served by any registry): shows the update dialog (the app's own
// layout given through UiConfig, with title and content; a forced update cannot be dismissed) over
// the activity in front, and on the update button hands the apk url to the system (ACTION_VIEW),
// which downloads it. Only the members the app calls, plus init to know the activity in front.
package update;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import model.UiConfig;
import model.UpdateConfig;

/**
 * UpdateAppUtils.getInstance().apkUrl(..).updateTitle(..).updateContent(..).uiConfig(..)
 * .updateConfig(..).update(). init(application) must have run first (in Application.onCreate),
 * so that the dialog has an activity to show over.
 */
public class UpdateAppUtils {

    private static final String TAG = "UpdateAppUtils";

    /** View ids looked up by name in the custom layout. */
    private static final String ID_TITLE = "tv_update_title";
    private static final String ID_CONTENT = "tv_update_content";
    private static final String ID_SURE = "btn_update_sure";
    private static final String ID_CANCEL = "btn_update_cancel";

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    /** The resumed activity, if any. */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static boolean initialized;

    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();

    private UpdateAppUtils() {
    }

    /** Starts following which activity is in front; call once from Application.onCreate. */
    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    /** Shows the update dialog over the activity in front. */
    public void update() {
        final Activity activity = currentActivity.get();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no activity in front (was init called?): update dialog not shown");
            return;
        }
        // Only the app's own layout is supported: the callers always give one.
        if (uiConfig == null || !"CUSTOM".equals(uiConfig.getUiType()) || uiConfig.getCustomLayoutId() == 0) {
            Log.w(TAG, "no custom layout given: update dialog not shown");
            return;
        }
        final String url = apkUrl;
        final boolean force = updateConfig != null && updateConfig.isForce();

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(uiConfig.getCustomLayoutId());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);

        View title = findByName(dialog, activity, ID_TITLE);
        if (title instanceof TextView) {
            ((TextView) title).setText(updateTitle);
        }
        View content = findByName(dialog, activity, ID_CONTENT);
        if (content instanceof TextView) {
            ((TextView) content).setText(updateContent);
        }
        View sure = findByName(dialog, activity, ID_SURE);
        if (sure != null) {
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download(activity, url);
                    // A forced update keeps the dialog up: the old version is not to be used.
                    if (!force) {
                        dialog.dismiss();
                    }
                }
            });
        }
        View cancel = findByName(dialog, activity, ID_CANCEL);
        if (cancel != null) {
            if (force) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
        dialog.show();
    }

    private static View findByName(Dialog dialog, Context context, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    /** Lets the system (browser or download manager) fetch the apk. */
    private static void download(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app can open " + url, e);
        }
    }
}
