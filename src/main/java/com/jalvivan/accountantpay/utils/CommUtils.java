package com.jalvivan.accountantpay.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalvivan.accountantpay.bean.MarketPkgsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Device, package and login helpers.
 */
public class CommUtils {

    /**
     * Whether the user signed in with an account (the "isLogin" flag; the device login does not
     * set it).
     */
    public static boolean isLogin(Context context) {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(context, "Shared");
        return (boolean) mySharedPreferences.getValue("isLogin", false);
    }

    /**
     * The versionName of this app, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The package name of this app.
     */
    public static String getApkPkgName(Context context) {
        return context.getPackageName();
    }

    /**
     * The device id: ANDROID_ID, or a random UUID when the device has none.
     */
    public static String getUniqueID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString().replace("-", "");
        }
        return androidId;
    }

    /**
     * The height of the system status bar in px, 0 when unknown.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Whether there is a connected active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Keeps spaces out of the input and limits it to maxLength characters.
     */
    public static void setEditTextInhibitInputSpaceAndTextLength(EditText editText, int maxLength) {
        InputFilter noSpaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String input = source.subSequence(start, end).toString();
                if (input.contains(" ")) {
                    return input.replace(" ", "");
                }
                // null keeps the input as it is
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{noSpaceFilter, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * The installed app stores: every app that opens a "market://details?id=" link.
     */
    public static ArrayList<MarketPkgsBean> getInstalledMarketPkgs(Context context) {
        ArrayList<MarketPkgsBean> pkgs = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        List<String> seen = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String pkgName = info.activityInfo.packageName;
            if (seen.contains(pkgName)) {
                continue;
            }
            seen.add(pkgName);
            MarketPkgsBean bean = new MarketPkgsBean();
            bean.setPkgName(pkgName);
            bean.setAppName(info.loadLabel(pm).toString());
            bean.setAppIcon(info.loadIcon(pm));
            pkgs.add(bean);
        }
        return pkgs;
    }

    /**
     * Opens the store page of appPkg, in the store marketPkg when it is given.
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        if (TextUtils.isEmpty(appPkg)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
