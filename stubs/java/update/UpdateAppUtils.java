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

import model.UiConfig;
import model.UpdateConfig;

/**
 * UpdateAppUtils.getInstance().apkUrl(..).updateTitle(..).updateContent(..).uiConfig(..)
 * .updateConfig(..).update(). init(application) must have run first (in Application.onCreate),
 * so that the dialog has an activity to show over. The custom layout holds the views
 * tv_update_title, tv_update_content, btn_update_sure and btn_update_cancel.
 */
public class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    /** The resumed activity, if any. */
    private static Activity currentActivity;

    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UiConfig uiConfig;
    private UpdateConfig updateConfig;

    /** Starts following which activity is in front; call once from Application.onCreate. */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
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
                if (currentActivity == activity) {
                    currentActivity = null;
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

    /** Shows the update dialog over the activity in front (the callers always give a CUSTOM layout). */
    public void update() {
        final Activity activity = currentActivity;
        // Unlike the library, which has built-in layouts, any type but CUSTOM shows nothing here.
        if (activity == null || !"CUSTOM".equals(uiConfig.getUiType())) {
            Log.w("UpdateAppUtils", "no activity in front or no custom layout: update dialog not shown");
            return;
        }
        final String url = apkUrl;
        final boolean force = updateConfig.isForce();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(uiConfig.getCustomLayoutId());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(!force);
        ((TextView) find(dialog, "tv_update_title")).setText(updateTitle);
        ((TextView) find(dialog, "tv_update_content")).setText(updateContent);
        find(dialog, "btn_update_sure").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The library downloads and installs the apk itself; this stub only hands the
                    // url to the system.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.w("UpdateAppUtils", "no app can open " + url, e);
                }
                // A forced update keeps the dialog up: the old version is not to be used.
                if (!force) {
                    dialog.dismiss();
                }
            }
        });
        View cancel = find(dialog, "btn_update_cancel");
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** A view of the custom layout, by id name. */
    private static View find(Dialog dialog, String idName) {
        Context c = dialog.getContext();
        return dialog.findViewById(c.getResources().getIdentifier(idName, "id", c.getPackageName()));
    }
}
